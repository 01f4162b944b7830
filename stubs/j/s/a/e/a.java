// Replacement for EasyFloat's ShowPattern (shrunk to j.s.a.e.a), which is not served.
package j.s.a.e;

/**
 * Lacks EasyFloat's FOREGROUND and BACKGROUND patterns.
 */
public enum a {
    /** A window of the current activity. */
    CURRENT_ACTIVITY,
    /** A system overlay, shown over every app (needs the overlay permission). */
    ALL_TIME
}
