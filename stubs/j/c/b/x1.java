// No-op stand-in for Baidu Mobile Stat internals (j.c.b, as the shrinker named them): analytics are not rebuilt.
package j.c.b;

public class x1 {
    public static final x1 G = new x1();
    public String l;
    public String v;
    public boolean w;
}
