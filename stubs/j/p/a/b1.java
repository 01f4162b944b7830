// Replacement for AgentWeb's WebChromeClient (shrunk to j.p.a.b1), which is not served: a WebChromeClient that
// also moves the wrapper's progress bar (hidden when the page has loaded).
package j.p.a;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class b1 extends WebChromeClient {

    ProgressBar indicator;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (indicator != null) {
            indicator.setProgress(newProgress);
            indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }
}
