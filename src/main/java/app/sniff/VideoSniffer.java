/*
 * Tries each SuffixRules suffix in order and returns a SniffingVideo for the first suffix
 * contained in the address whose fetched MIME type mentions "video" or "mpegurl", or null if none
 * does. A fetch is made for every suffix that matches the text.
 */
package app.sniff;

import android.view.View;

import util.net.MediaTypes;

public class VideoSniffer implements SuffixRules {
    public SniffingVideo sniff(View view, String url) {
        SniffingVideo sniffingVideo = null;
        for (String suffix : SUFFIXES) {
            if (url.contains(suffix)) {
                boolean redirect = false;
                if (url.contains("=")) {
                    String[] contents = url.split("=");
                    // an http address after '=' that ends with the suffix is taken as the real address
                    if (contents.length > 1 && contents[1].startsWith("http")) {
                        int start = contents[1].lastIndexOf(suffix);
                        int nextMarkIndex = contents[1].length() - suffix.length();
                        if (start == nextMarkIndex) {
                            redirect = true;
                        }
                    }
                    if (redirect) {
                        // The replaced address carries over to later suffixes in the loop.
                        url = contents[1];
                    }
                }
                Object[] obj = MediaTypes.fetchContentInfo(url);
                // Index 0 is read as the length and index 1 as the MIME type.
                int videoLength = (int) obj[0];
                String mimeType = (String) obj[1];
                if (mimeType.contains("video") || mimeType.contains("mpegurl")) {
                    sniffingVideo = new SniffingVideo(url, suffix, videoLength, mimeType);
                    break;
                }
            }
        }
        return sniffingVideo;
    }
}
