// No-op stand-in for Baidu Mobile Stat internals (j.c.b, as the shrinker named them): analytics are not rebuilt.
package j.c.b;

public enum v {
    TRACK_ALL
}
