// Replacement for PRDownloader's OnProgressListener (shrunk to j.g.d), which is not served.
package j.g;

public interface d {
    void a(g_2 progress);
}
