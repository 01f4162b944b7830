package com.ralverel.tool;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Answers the tools' requests on loopback while open: plain-HTTP addresses come here through the JVM's
 * http.proxyHost / http.proxyPort, https ones through a URL handler that sends them here as plain HTTP
 * (a local server can't answer TLS for another host). An address with no answer gets 404; nothing
 * reaches the internet.
 */
final class LoopbackWeb implements AutoCloseable {

    private static final String PORT = "loopbackweb.port";
    private static final String[] PROXY = {"http.proxyHost", "http.proxyPort"};

    static {
        try {
            // the JDK's own https handler, for whenever no LoopbackWeb is open
            final URL jdkHttps = new URL("https://localhost/");
            URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    String port = System.getProperty(PORT);
                    if (port == null) {
                        return new URL(jdkHttps, url.toExternalForm()).openConnection();
                    }
                    URLConnection local = new URL("http", "127.0.0.1", Integer.parseInt(port), url.getFile()).openConnection();
                    local.setRequestProperty("X-Https-Host", url.getHost());
                    return local;
                }
            });
        } catch (IOException | Error alreadySet) {
            // a second test class loader: the handler the first one set reads the same property
        }
    }

    /** Each request as "METHOD url" (with " body" for a POST), in order. */
    final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final String[] saved = new String[PROXY.length];
    private final HttpServer server;

    LoopbackWeb() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String host = exchange.getRequestHeaders().getFirst("X-Https-Host");
            String url = (host == null ? "" : "https://" + host) + exchange.getRequestURI();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestMethod() + " " + url + (body.isEmpty() ? "" : " " + body));
            String answer = answers.get(exchange.getRequestURI().getPath());
            byte[] bytes = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String port = String.valueOf(server.getAddress().getPort());
        for (int i = 0; i < PROXY.length; i++) {
            saved[i] = System.getProperty(PROXY[i]);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty(PORT, port);
    }

    /** Answers requests for this path (any host) with the text. */
    LoopbackWeb answer(String path, String text) {
        answers.put(path, text);
        return this;
    }

    /** Runs the main looper until done holds, for at most five seconds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty(PORT);
        for (int i = 0; i < PROXY.length; i++) {
            if (saved[i] == null) {
                System.clearProperty(PROXY[i]);
            } else {
                System.setProperty(PROXY[i], saved[i]);
            }
        }
    }
}
