// No-op stand-in for Baidu Mobile Stat internals (j.c.b, as the shrinker named them): analytics are not rebuilt.
package j.c.b;

import android.content.Context;

public class z {
    public static boolean a;

    public static boolean a(Context context) {
        return false;
    }

    public static boolean b(Context context, String from) {
        return false;
    }
}
