// No-op stand-in for Baidu Mobile Stat internals (j.c.b, as the shrinker named them): analytics are not rebuilt.
package j.c.b;

public class b4 {
    public static boolean c;

    public static void a() {
    }
}
