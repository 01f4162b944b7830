package j.m.a;

/**
 * The app's own helpers that the shrinker moved here.
 */
public class k_2 {
    /** Set once the ad SDK has been initialised in this process. */
    public static boolean a_4;
}
