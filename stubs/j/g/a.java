// Replacement for PRDownloader's Error (shrunk to j.g.a), which is not served: why a download failed.
package j.g;

public class a {
    /** The failure: the connection's or the file's exception. */
    public final Exception cause;

    public a(Exception cause) {
        this.cause = cause;
    }
}
