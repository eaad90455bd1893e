// Stand-in for the app's remote config server (serves stubs/config over local HTTP).
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConfigServer {
    private static HttpServer server;
    private static String url;
    private static volatile boolean failing;
    private static final AtomicInteger requests = new AtomicInteger();

    private ConfigServer() {}

    /** Starts the server once; returns the config URL. */
    public static synchronized String start() {
        if (server != null) return url;
        try {
            String prop = System.getProperty("macrored.json_url");
            URI uri = prop == null ? null : URI.create(prop);
            int port = uri == null || uri.getPort() < 0 ? 0 : uri.getPort();
            String path = uri == null || uri.getPath().isEmpty() ? "/config.json" : uri.getPath();
            // Binds to loopback only, so unlike the remote config server it imitates, only this
            // machine can reach it.
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            String base = "http://127.0.0.1:" + s.getAddress().getPort();
            Path dir = Paths.get(System.getProperty("macrored.stubs", "stubs"));
            s.createContext("/", ex -> handle(ex, path, base, dir));
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "config-server");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread inherits daemon status from the thread that starts it.
            Thread starter = new Thread(s::start, "config-server-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
            url = base + path;
            if (prop == null) System.setProperty("macrored.json_url", url);
            return url;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("config server failed to start", e);
        }
    }

    /** While true the config path answers HTTP 500. */
    public static void setFailing(boolean fail) {
        failing = fail;
    }

    /** Number of config requests received so far. */
    public static int configRequests() {
        return requests.get();
    }

    private static void handle(HttpExchange ex, String path, String base, Path dir) throws IOException {
        try {
            String p = ex.getRequestURI().getPath();
            if (p.equals(path)) {
                requests.incrementAndGet();
                if (failing) {
                    send(ex, 500, "text/plain", "server error".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String json = new String(Files.readAllBytes(dir.resolve("config/config.json")),
                        StandardCharsets.UTF_8).replace("{base}", base);
                send(ex, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (p.startsWith("/images/")) {
                String name = p.substring(8);
                Path f = dir.resolve("config/images").resolve(name);
                if (!name.isEmpty() && !name.contains("/") && !name.contains("..") && Files.isRegularFile(f)) {
                    send(ex, 200, "image/png", Files.readAllBytes(f));
                    return;
                }
            }
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server alone until the process is killed. */
    public static void main(String[] args) throws InterruptedException {
        System.out.println(start());
        Thread.currentThread().join();
    }
}
