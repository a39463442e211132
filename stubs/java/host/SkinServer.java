// Stand-in for the mod's skin server (not served here): stores uploaded skin PNGs and skin data JSON in a folder,
// over HTTP on 127.0.0.1.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Executors;

public final class SkinServer {
    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("Skin server on http://127.0.0.1:" + server.getAddress().getPort() + " storing in " + Path.of(args[1]).toAbsolutePath());
    }

    /** Starts the server on 127.0.0.1 (port 0: any free port, see getAddress().getPort()). */
    public static HttpServer start(int port, Path dir) throws IOException {
        Files.createDirectories(dir);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ex -> {
            try (ex) {
                handle(ex, dir);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    private static void handle(HttpExchange ex, Path dir) throws IOException {
        String path = ex.getRequestURI().getPath();
        boolean post = ex.getRequestMethod().equals("POST");
        String name = post ? ex.getRequestHeaders().getFirst("Filename") + (path.startsWith("/data/") ? ".json" : ".png") : path.substring(path.indexOf('/', 1) + 1);
        boolean known = post ? path.equals("/upload/") || path.equals("/data/") : path.startsWith("/skins/") || path.startsWith("/data/");
        if (!known || !name.matches("[A-Za-z0-9_-]+\\.(png|json)")) {
            ex.sendResponseHeaders(400, -1);
        } else if (post) {
            Files.write(dir.resolve(name), ex.getRequestBody().readAllBytes());
            ex.sendResponseHeaders(200, -1);
        } else if (Files.isRegularFile(dir.resolve(name))) {
            byte[] body = Files.readAllBytes(dir.resolve(name));
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
        } else {
            ex.sendResponseHeaders(404, -1);
        }
    }
}
