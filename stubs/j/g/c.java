// Replacement for PRDownloader's OnPauseListener (shrunk to j.g.c), which is not served.
package j.g;

public interface c {
    void onPause();
}
