// Replacement for PRDownloader's OnStartOrResumeListener (shrunk to j.g.e_2), which is not served.
package j.g;

public interface e_2 {
    void a();
}
