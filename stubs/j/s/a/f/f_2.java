// Replacement for EasyFloat's OnInvokeView (shrunk to j.s.a.f.f_2), which is not served.
package j.s.a.f;

import android.view.View;

public interface f_2 {
    void a(View view);
}
