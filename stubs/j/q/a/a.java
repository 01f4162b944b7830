// Replacement for the HttpRequest of Kongzue BaseOkHttp v3 (shrunk to j.q.a.a), which is not served.
// f(context, url) builds a request, d adds a header, e a parameter, k is the response listener;
// h() sends it as GET (parameters in the query), i() as a POST form. The request runs with
// HttpURLConnection on a background thread (so a plain-HTTP URL goes through the JVM's
// http.proxyHost / http.proxyPort when set) and k hears the text on the main thread, or (null, error).
// The app registers its interceptors in headerInterceptor / parameterInterceptor when it starts.
package j.q.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import j.q.a.d.c;
import j.q.a.e.f_2;

public class a {

    /** Sees every request's headers before it is sent (BaseOkHttp.headerInterceptListener). */
    public static j.q.a.d.a headerInterceptor;
    /** Sees every request's parameters before it is sent (BaseOkHttp.parameterInterceptListener). */
    public static j.q.a.d.b<f_2> parameterInterceptor;

    public c k;

    private final Context context;
    private final String url;
    private final f_2 headers = new f_2();
    private final f_2 parameters = new f_2();

    private a(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public static a f(Context context, String url) {
        return new a(context, url);
    }

    public a d(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public a e(String name, Object value) {
        parameters.put(name, value);
        return this;
    }

    public void h() {
        send(false);
    }

    public void i() {
        send(true);
    }

    private void send(final boolean post) {
        final f_2 heads = headerInterceptor == null ? headers : headerInterceptor.a(context, url, headers);
        final f_2 params = parameterInterceptor == null ? parameters : parameterInterceptor.a(context, url, parameters);
        final c listener = k;
        final Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String text = null;
                Exception error = null;
                try {
                    text = fetch(post, heads, params);
                } catch (Exception e) {
                    error = e;
                }
                final String response = text;
                final Exception failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResponse(response, failure);
                        }
                    }
                });
            }
        }, "http-request");
        thread.setDaemon(true);
        thread.start();
    }

    private String fetch(boolean post, f_2 heads, f_2 params) throws IOException {
        StringBuilder query = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        }
        String target = url;
        if (!post && query.length() > 0) {
            target += (url.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(escape(target)).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (heads != null) {
                for (Map.Entry<String, Object> entry : heads.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            if (post) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(query.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " for " + target);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                return new String(bytes.toByteArray(), charsetOf(connection.getContentType()));
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Percent-encodes what a request line can't carry (spaces, quotes, non-ASCII), as OkHttp does. */
    private static String escape(String url) {
        StringBuilder sb = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xff;
            if (c <= 0x20 || c >= 0x7f || c == '"' || c == '<' || c == '>') {
                sb.append(String.format("%%%02X", c));
            } else {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }

    private static Charset charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    try {
                        return Charset.forName(part.substring(8).replace("\"", "").trim());
                    } catch (Exception ignored) {
                        // an unknown charset name falls back to UTF-8
                    }
                }
            }
        }
        return StandardCharsets.UTF_8;
    }
}
