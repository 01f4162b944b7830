// No-op stand-in for Baidu Mobile Stat internals (j.c.b, as the shrinker named them): analytics are not rebuilt.
package j.c.b;

public class s2 {
    public static final s2 y = new s2();
    public v f;
}
