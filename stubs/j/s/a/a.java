// Replacement for EasyFloat 2.0 (shrunk to j.s.a.a), which is not served: the floating-window entry point.
// a(dragEnable) turns dragging of the shown window on or off; a_2 is its Builder: field a = the window's
// settings (j.s.a.d.a), field b = the context, b(reason) reports a failed creation, c() shows the window
// (a WindowManager overlay, see j.s.a.c.d.b).
package j.s.a;

import android.content.Context;
import android.util.Log;

public class a {

    public static void a(boolean dragEnable) {
        j.s.a.c.d.b.setDragEnable(dragEnable);
    }

    public static class a_2 {
        public final j.s.a.d.a a = new j.s.a.d.a();
        public final Context b;

        public a_2(Context context) {
            this.b = context;
        }

        public void b(String reason) {
            // Only logs, whereas EasyFloat also reports the failure to the window's createdResult
            // callback.
            Log.w("EasyFloat", reason);
        }

        public void c() {
            j.s.a.c.d.b.create(b, a, this);
        }
    }
}
