package store;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app store's details pages, which no machine here reaches: an HTTP server on
 * 127.0.0.1 that serves, for each package its caller gives a version, a page whose eighth
 * ".hAyfc .htlgb" element holds that version, and 404 for any other package.
 */
public class StandInStore {
    public static final String[] FACTS = {"Updated", "Size", "Installs", "Requires Android",
            "Content rating", "Interactive elements", "In-app products", "Current version", "Offered by"};
    public final Map<String, String> versions = new ConcurrentHashMap<>();
    public final HttpServer server;

    public StandInStore() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/details", this::serve);
        server.start();
    }

    /** The store address up to the package name, as the app's store setting takes it. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/details?id=";
    }

    public void stop() {
        server.stop(0);
    }

    void serve(HttpExchange exchange) throws IOException {
        String id = "";
        for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
            if (pair.startsWith("id=")) {
                id = pair.substring(3);
            }
        }
        String version = versions.get(id);
        StringBuilder page = new StringBuilder("<html><body><h1>").append(id).append("</h1>");
        for (int i = 0; version != null && i < FACTS.length; i++) {
            page.append("<div class=\"hAyfc\"><div class=\"BgcNfc\">").append(FACTS[i])
                    .append("</div><span class=\"htlgb\">").append(i == 7 ? version : "fact " + i)
                    .append("</span></div>");
        }
        byte[] body = page.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(version == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
