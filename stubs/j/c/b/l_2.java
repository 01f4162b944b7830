// No-op stand-in for Baidu Mobile Stat internals (j.c.b, as the shrinker named them): analytics are not rebuilt.
package j.c.b;

import android.content.Context;

public class l_2 {
    private static final l_2 INSTANCE = new l_2();
    public final x1 a_4 = new x1();

    public static l_2 o() {
        return INSTANCE;
    }

    public String e(Context context) {
        return "";
    }
}
