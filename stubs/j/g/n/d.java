// Replacement for PRDownloader's DownloadRequestBuilder (shrunk to j.g.n.d), which is not served:
// what to fetch and where to save it.
package j.g.n;

public class d {
    final String url;
    final String dir;
    final String name;

    public d(String url, String dir, String name) {
        this.url = url;
        this.dir = dir;
        this.name = name;
    }
}
