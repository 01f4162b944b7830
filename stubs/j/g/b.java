// Replacement for PRDownloader's OnDownloadListener (shrunk to j.g.b), which is not served.
package j.g;

public interface b {
    /** The file is complete. */
    void a();

    /** The download failed. */
    void b(a error);
}
