// Replacement for PRDownloader's DownloadRequest (shrunk to j.g.n.a), which is not served: new a(builder),
// the listeners k (progress), m (start) and n (pause), then d(listener) starts the download. The file is
// fetched with HttpURLConnection on a background thread into dir/name (the folder is made when missing;
// a failed download leaves no file); every listener is called on the main thread.
package j.g.n;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import j.g.b;
import j.g.c;
import j.g.e_2;
import j.g.g_2;

public class a {

    public j.g.d k;
    public e_2 m;
    /**
     * Kept but never called, as this request cannot be paused, unlike PRDownloader, whose pause
     * reports here.
     */
    public c n;

    private final d request;

    public a(d request) {
        this.request = request;
    }

    /**
     * Returns nothing, whereas PRDownloader's start gives back the download id used to pause,
     * resume or cancel; none of those exist here.
     */
    public void d(final b listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        final e_2 start = m;
        final j.g.d progress = k;
        if (start != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    start.a();
                }
            });
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(request.dir, request.name);
                try {
                    download(file, main, progress);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.a();
                            }
                        }
                    });
                } catch (final Exception e) {
                    file.delete();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.b(new j.g.a(e));
                            }
                        }
                    });
                }
            }
        }, "download");
        thread.setDaemon(true);
        thread.start();
    }

    private void download(File file, Handler main, final j.g.d progress) throws IOException {
        HttpURLConnection connection = open(request.url);
        try {
            final long total = connection.getContentLength();
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("Cannot make " + dir);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                long shown = 0;
                for (int count; (count = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, count);
                    done += count;
                    long now = SystemClock.uptimeMillis();
                    if (progress != null && now - shown >= 100) {
                        shown = now;
                        post(main, progress, done, total);
                    }
                }
                if (progress != null) {
                    post(main, progress, done, total);
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Opens the URL, following up to ten redirects, also between http and https. */
    private static HttpURLConnection open(String url) throws IOException {
        for (int redirects = 0; ; redirects++) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.setInstanceFollowRedirects(false);
            int code = connection.getResponseCode();
            if (code >= 300 && code < 400 && connection.getHeaderField("Location") != null && redirects < 10) {
                url = new URL(new URL(url), connection.getHeaderField("Location")).toString();
                connection.disconnect();
                continue;
            }
            if (code >= 400) {
                connection.disconnect();
                throw new IOException("HTTP " + code + " for " + url);
            }
            return connection;
        }
    }

    private static void post(Handler main, final j.g.d progress, final long done, final long total) {
        main.post(new Runnable() {
            @Override
            public void run() {
                progress.a(new g_2(done, total));
            }
        });
    }
}
