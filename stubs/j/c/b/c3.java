// No-op stand-in for Baidu Mobile Stat internals (j.c.b, as the shrinker named them): analytics are not rebuilt.
package j.c.b;

public class c3 {
    public static final c3 b = new c3();
    public boolean a;
}
