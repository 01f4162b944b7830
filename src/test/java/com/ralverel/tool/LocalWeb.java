/*
 * Lets tests serve made-up pages to code that uses the JVM's own HTTP stack, without a network.
 * The constructor points the proxy properties and the HttpsURLConnection defaults here and starts
 * an accept thread. Each connection gets its own thread running answer(), which serves it directly
 * or first turns a CONNECT into TLS. respond() then records the request in requests and picks the
 * page from the shared maps. Tests add pages before making requests and call close() at the end,
 * which puts back every global it changed.
 */
package com.ralverel.tool;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Pages made for a test, served on loopback: while it is open the JVM's http and https proxies point
 * here. A plain-HTTP request comes as a proxy request; an https one as CONNECT, after which it is
 * answered over TLS with a throwaway certificate that the JVM trusts until close(). A page is found by
 * its full address, else by its path (any host, any query), else by otherwise; an address with no page
 * gets 404, and a HEAD request the page's head alone. Nothing leaves the machine.
 */
final class LocalWeb implements Closeable {

    /**
     * Every global proxy setting the constructor overwrites; close() restores each one, clearing
     * those that were unset before.
     */
    private static final String[] PROPS = {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort",
            "http.nonProxyHosts"};
    private static final String HTML = "text/html; charset=utf-8";
    /**
     * Built once by tls() and shared by all instances, so keytool runs once per JVM.
     */
    private static SSLContext serverTls;

    /** Each request as "METHOD url" (with " body" when it has one), in order. */
    final List<String> requests = new CopyOnWriteArrayList<>();
    /** The page of a path no page is given for (decoded, without host and query); null for 404. */
    Function<String, String> otherwise = path -> null;
    /**
     * Both maps use the same key, full address or path, and are concurrent because answer threads
     * read them while the test may still add pages.
     */
    private final Map<String, byte[]> pages = new ConcurrentHashMap<>();
    private final Map<String, String> types = new ConcurrentHashMap<>();
    /**
     * Old property values, indexed like PROPS; null means the property was unset.
     */
    private final String[] saved = new String[PROPS.length];
    /**
     * Read before the constructor replaces the defaults, so close() can put them back.
     */
    private final SSLSocketFactory savedFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
    private final HostnameVerifier savedVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
    private final ServerSocket server;

    LocalWeb() throws Exception {
        // The key pair is made before listening, so no connection waits on keytool.
        tls();
        // Port 0 takes any free port; binding to loopback keeps the server off other interfaces.
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        for (int i = 0; i < PROPS.length; i++) {
            saved[i] = System.getProperty(PROPS[i]);
        }
        String port = String.valueOf(server.getLocalPort());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        // An empty list means no host skips the proxy, not even localhost.
        System.setProperty("http.nonProxyHosts", "");
        SSLContext trusting = SSLContext.getInstance("TLS");
        // The checks are empty, so any certificate chain passes, including the one tls()
        // generates; the host name check below likewise accepts every name.
        trusting.init(null, new TrustManager[]{new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String type) {
            }

            public void checkServerTrusted(X509Certificate[] chain, String type) {
            }

            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }}, null);
        HttpsURLConnection.setDefaultSSLSocketFactory(trusting.getSocketFactory());
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> true);
        // The loop ends when close() closes the server socket and accept() throws.
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    new Thread(() -> answer(socket)).start();
                } catch (IOException closed) {
                    return;
                }
            }
        });
        // A daemon thread does not keep the JVM running after the tests.
        accept.setDaemon(true);
        accept.start();
    }

    /** Serves body under the full address (scheme, host, path and query), or under a path ("/...") for any host. */
    LocalWeb page(String url, String type, byte[] body) {
        // A later call with the same key replaces both the page and its type.
        pages.put(url, body);
        types.put(url, type);
        return this;
    }

    LocalWeb page(String url, String text) {
        return page(url, HTML, text.getBytes(StandardCharsets.UTF_8));
    }

    private void answer(Socket socket) {
        try (Socket plain = socket) {
            List<String> head = readHead(plain.getInputStream());
            String[] request = head.get(0).split(" ");
            if (request[0].equals("CONNECT")) {
                // The 200 reply completes the tunnel; after it the client starts TLS on the same
                // socket.
                plain.getOutputStream().write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                plain.getOutputStream().flush();
                // Wraps the accepted socket as the TLS server side; autoClose true means closing
                // tls also closes the plain socket.
                SSLSocket tls = (SSLSocket) tls().getSocketFactory().createSocket(plain, "localhost", plain.getPort(), true);
                tls.setUseClientMode(false);
                respond("https://" + request[1].replace(":443", ""), readHead(tls.getInputStream()), tls);
                tls.close();
            } else {
                // A proxied plain request already names its full address, so no origin is added.
                respond("", head, plain);
            }
        } catch (Exception ignored) {
            // a client that went away
        }
    }

    /** Answers the request whose head was read; origin is put before its target (https: scheme and host). */
    private void respond(String origin, List<String> head, Socket socket) throws IOException {
        String[] request = head.get(0).split(" ");
        String url = origin + request[1];
        int length = 0;
        for (String header : head) {
            if (header.toLowerCase(Locale.ROOT).startsWith("content-length:")) {
                // substring(15) skips the 15 characters of content-length:. A later such header
                // overrides an earlier one, and with none the length stays 0 and no body is read.
                length = Integer.parseInt(header.substring(15).trim());
            }
        }
        // readNBytes waits for exactly length bytes, or fewer at end of stream; the body is
        // recorded as UTF-8 text.
        String sent = new String(socket.getInputStream().readNBytes(length), StandardCharsets.UTF_8);
        requests.add(request[0] + " " + url + (sent.isEmpty() ? "" : " " + sent));

        String path = URLDecoder.decode(url.replaceFirst("^\\w+://[^/?#]*", "").replaceFirst("[?#].*", "")
                .replace("+", "%2B"), StandardCharsets.UTF_8);
        // A page under the full address wins over one under the path; the type is looked up with
        // the same key.
        String key = pages.containsKey(url) ? url : path;
        byte[] body = pages.get(key);
        String type = types.get(key);
        // otherwise is asked only when no page matched, and what it returns is always served as
        // HTML.
        if (body == null && otherwise.apply(path) != null) {
            body = otherwise.apply(path).getBytes(StandardCharsets.UTF_8);
            type = HTML;
        }
        OutputStream out = socket.getOutputStream();
        // Every reply closes the connection, so each socket carries one exchange; HEAD gets the
        // real Content-Length but no body.
        String status = body == null ? "HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n"
                : "HTTP/1.1 200 OK\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length + "\r\n";
        out.write((status + "Connection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        if (body != null && !request[0].equals("HEAD")) {
            out.write(body);
        }
        out.flush();
    }

    /** The request line and the headers after it, up to the blank line. */
    private static List<String> readHead(InputStream in) throws IOException {
        List<String> lines = new ArrayList<>();
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        // Reads one byte at a time so nothing past the blank line is consumed, since respond()
        // reads the body from the same stream.
        for (int c; (c = in.read()) != -1; ) {
            if (c == '\n') {
                // Trimming drops the carriage return of CRLF line endings.
                String text = line.toString(StandardCharsets.UTF_8).trim();
                if (text.isEmpty()) {
                    break;
                }
                lines.add(text);
                line.reset();
            } else {
                line.write(c);
            }
        }
        // If the stream ends before any line, the list is empty and the caller's get(0) throws,
        // which answer() swallows.
        return lines;
    }

    /** The server side's TLS, with a key pair keytool makes once per run. */
    private static synchronized SSLContext tls() throws Exception {
        if (serverTls == null) {
            // Only a fresh file name is wanted; the empty file is deleted so keytool writes the
            // store itself at that path.
            File store = File.createTempFile("localweb", ".p12");
            store.delete();
            store.deleteOnExit();
            // Runs keytool from the running Java installation to make a 2048-bit RSA key for
            // localhost, valid for two days.
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "local", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=localhost", "-validity", "2",
                    "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "localweb",
                    "-keypass", "localweb").redirectErrorStream(true).start();
            // Draining the merged output before waitFor keeps keytool from blocking on a full
            // pipe.
            keytool.getInputStream().readAllBytes();
            keytool.waitFor();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, "localweb".toCharArray());
            }
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, "localweb".toCharArray());
            serverTls = SSLContext.getInstance("TLS");
            // The server side needs only key managers; it asks for no client certificates.
            serverTls.init(factory.getKeyManagers(), null, null);
        }
        return serverTls;
    }

    @Override
    public void close() throws IOException {
        // Closing the server socket stops the accept loop; connections already being answered
        // finish on their own threads.
        server.close();
        for (int i = 0; i < PROPS.length; i++) {
            if (saved[i] == null) {
                System.clearProperty(PROPS[i]);
            } else {
                System.setProperty(PROPS[i], saved[i]);
            }
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(savedFactory);
        HttpsURLConnection.setDefaultHostnameVerifier(savedVerifier);
    }
}
