// Replacement for AgentWeb (shrunk to j.p.a.d), which is not served: a WebView in a given parent with a
// progress bar. new d.b(activity).a(parent, layoutParams) starts the builder (d.c), a(colour) sets the
// bar's colour, field a.e the chrome client (j.p.a.b1), a() makes the web view (d.e_2); its b() sets it up
// (JavaScript, DOM storage, links open inside), a(url) loads the page and gives the d: field c = the
// creator (j.p.a.f0, whose l is the WebView), a() = back (true when the WebView went back a page).
package j.p.a;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

public class d {

    /** The library's static, read once before building; no meaning of its own here. */
    public static int w;

    public final f0 c;

    d(f0 creator) {
        this.c = creator;
    }

    /**
     * Only steps the WebView back a page, whereas AgentWeb's back() first lets a full-screen video
     * leave full screen.
     */
    public boolean a() {
        if (c.l.canGoBack()) {
            c.l.goBack();
            return true;
        }
        return false;
    }

    /** AgentBuilder. */
    public static class b {
        final Activity activity;
        ViewGroup parent;
        ViewGroup.LayoutParams params;
        public b1 e;

        public b(Activity activity) {
            this.activity = activity;
        }

        public c a(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return new c(this);
        }
    }

    /** CommonBuilder. */
    public static class c {
        public final b a;
        int color = Color.parseColor("#1aad19");

        c(b builder) {
            this.a = builder;
        }

        public c a(int color) {
            this.color = color;
            return this;
        }

        public e_2 a() {
            return new e_2(new f0(a.activity, a.parent, a.params, color), a.e == null ? new b1() : a.e);
        }
    }

    /** PreAgentWeb. */
    public static class e_2 {
        final f0 creator;
        final b1 chrome;

        e_2(f0 creator, b1 chrome) {
            this.creator = creator;
            this.chrome = chrome;
        }

        public e_2 b() {
            WebSettings settings = creator.l.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            chrome.indicator = creator.indicator;
            creator.l.setWebChromeClient(chrome);
            creator.l.setWebViewClient(new WebViewClient());
            return this;
        }

        public d a(String url) {
            if (url != null && !url.isEmpty()) {
                creator.l.loadUrl(url);
            }
            return new d(creator);
        }
    }
}
