// Replacement for PRDownloader's Progress (shrunk to j.g.g_2), which is not served.
package j.g;

public class g_2 {
    /** Bytes received so far. */
    public final long a_4;
    /** Size of the file in bytes, -1 when the server does not say. */
    public final long b;

    public g_2(long current, long total) {
        this.a_4 = current;
        this.b = total;
    }
}
