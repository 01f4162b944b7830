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
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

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
 * answered over TLS with a throwaway certificate that the JVM trusts until close(). Nothing leaves
 * the machine: an address with no page gets 404.
 */
final class LocalWeb implements Closeable {

    private static final String[] PROPS = {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort",
            "http.nonProxyHosts"};
    private static SSLContext serverTls;

    /** Every address asked for, in order. */
    final List<String> asked = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> pages = new ConcurrentHashMap<>();
    private final Map<String, String> types = new ConcurrentHashMap<>();
    private final String[] saved = new String[PROPS.length];
    private final SSLSocketFactory savedFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
    private final HostnameVerifier savedVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
    private final ServerSocket server;

    LocalWeb() throws Exception {
        tls();
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        for (int i = 0; i < PROPS.length; i++) {
            saved[i] = System.getProperty(PROPS[i]);
        }
        String port = String.valueOf(server.getLocalPort());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        System.setProperty("http.nonProxyHosts", "");
        SSLContext trusting = SSLContext.getInstance("TLS");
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
        accept.setDaemon(true);
        accept.start();
    }

    /** Serves body under the full address (scheme, host, path and query). */
    LocalWeb page(String url, String type, byte[] body) {
        pages.put(url, body);
        types.put(url, type);
        return this;
    }

    LocalWeb page(String url, String text) {
        return page(url, "text/html; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private void answer(Socket socket) {
        try (Socket plain = socket) {
            InputStream in = plain.getInputStream();
            String[] request = readHead(in).split(" ");
            if (request[0].equals("CONNECT")) {
                plain.getOutputStream().write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                plain.getOutputStream().flush();
                SSLSocket tls = (SSLSocket) tls().getSocketFactory().createSocket(plain, "localhost", plain.getPort(), true);
                tls.setUseClientMode(false);
                String host = request[1].replace(":443", "");
                respond("https://" + host + readHead(tls.getInputStream()).split(" ")[1], tls.getOutputStream());
                tls.close();
            } else {
                respond(request[1], plain.getOutputStream());
            }
        } catch (Exception ignored) {
            // a client that went away
        }
    }

    private void respond(String url, OutputStream out) throws IOException {
        asked.add(url);
        byte[] body = pages.get(url);
        String head = body == null ? "HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n"
                : "HTTP/1.1 200 OK\r\nContent-Type: " + types.get(url) + "\r\nContent-Length: " + body.length + "\r\n";
        out.write((head + "Connection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        if (body != null) {
            out.write(body);
        }
        out.flush();
    }

    /** The request line; the headers after it are read and dropped. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        String first = null;
        for (int c; (c = in.read()) != -1; ) {
            if (c == '\n') {
                String text = line.toString(StandardCharsets.UTF_8).trim();
                if (text.isEmpty()) {
                    break;
                }
                if (first == null) {
                    first = text;
                }
                line.reset();
            } else {
                line.write(c);
            }
        }
        return first;
    }

    /** The server side's TLS, with a key pair keytool makes once per run. */
    private static synchronized SSLContext tls() throws Exception {
        if (serverTls == null) {
            File store = File.createTempFile("localweb", ".p12");
            store.delete();
            store.deleteOnExit();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "local", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=localhost", "-validity", "2",
                    "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "localweb",
                    "-keypass", "localweb").redirectErrorStream(true).start();
            keytool.getInputStream().readAllBytes();
            keytool.waitFor();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, "localweb".toCharArray());
            }
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, "localweb".toCharArray());
            serverTls = SSLContext.getInstance("TLS");
            serverTls.init(factory.getKeyManagers(), null, null);
        }
        return serverTls;
    }

    @Override
    public void close() throws IOException {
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
