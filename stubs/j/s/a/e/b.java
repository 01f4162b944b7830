// Replacement for EasyFloat's SidePattern (shrunk to j.s.a.e.b), which is not served.
package j.s.a.e;

/**
 * Only two of EasyFloat's many side patterns.
 */
public enum b {
    /** The window stays where it is let go. */
    DEFAULT,
    /** When let go, the window moves to the nearer of the left and right edges. */
    RESULT_HORIZONTAL
}
