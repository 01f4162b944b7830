// No-op stand-in for Baidu Mobile Stat internals (j.c.b, as the shrinker named them): analytics are not rebuilt.
package j.c.b;

import android.util.Log;

public class j3 {
    public static final j3 a = new j3();

    public void b(int priority, String message) {
        Log.println(priority, "BaiduStat", message);
    }
}
