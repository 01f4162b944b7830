/*
 * Asks a server for a resource's size and type without downloading its body, using a HEAD request
 * with 10 s connect and read limits.
 */
package util.net;

import java.net.HttpURLConnection;
import java.net.URL;

/** What a media address holds, asked of its server with a HEAD request. */
public final class MediaTypes {
    private MediaTypes() {
    }

    /** {Integer length (-1 unknown), String content type ("" unknown or unreachable)}. */
    public static Object[] fetchContentInfo(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try {
                String type = connection.getContentType();
                // getContentLength gives -1 when the length is not known. getContentType sends the
                // request if it has not been sent yet.
                return new Object[]{connection.getContentLength(), type == null ? "" : type};
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return new Object[]{-1, ""};
        }
    }
}
