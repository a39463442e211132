// Stand-in for the mod's skin server (not served here): stores uploaded skin PNGs and skin data JSON in a folder over HTTP on 127.0.0.1.
package host;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

public final class SkinServer {
    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: SkinServer PORT STORAGE_DIR");
            System.exit(2);
        }
        HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("Skin server on http://127.0.0.1:" + server.getAddress().getPort() + " storing in " + Path.of(args[1]).toAbsolutePath());
    }

    /** Starts the server on 127.0.0.1 (port 0: any free port, see getAddress().getPort()); stop it with stop(0). */
    public static HttpServer start(int port, Path dir) throws IOException {
        Files.createDirectories(dir);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ex -> {
            try (ex) {
                handle(ex, dir);
            } catch (RuntimeException | IOException e) {
                System.err.println("SkinServer: " + ex.getRequestMethod() + " " + ex.getRequestURI() + ": " + e);
            }
        });
        server.start();
        return server;
    }

    private static void handle(HttpExchange ex, Path dir) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        switch (path) {
            case "/upload/", "/upload" -> store(ex, dir, ".png", method);
            case "/data/", "/data" -> store(ex, dir, ".json", method);
            default -> {
                if (path.startsWith("/skins/") && path.endsWith(".png")) serve(ex, dir, path.substring(7), "image/png", method);
                else if (path.startsWith("/data/") && path.endsWith(".json")) serve(ex, dir, path.substring(6), "application/json", method);
                else reply(ex, 404, "not found");
            }
        }
    }

    private static void store(HttpExchange ex, Path dir, String ext, String method) throws IOException {
        if (!method.equals("POST")) {
            reply(ex, 405, "POST only");
            return;
        }
        String name = ex.getRequestHeaders().getFirst("Filename");
        if (!valid(name)) {
            reply(ex, 400, "bad or missing Filename header");
            return;
        }
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        if (ext.equals(".json")) {
            try {
                JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (JsonParseException e) {
                reply(ex, 400, "body is not JSON");
                return;
            }
        }
        Path tmp = Files.createTempFile(dir, ".upload", ".tmp");
        Files.write(tmp, body);
        Files.move(tmp, dir.resolve(name + ext), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        reply(ex, 200, "stored " + name + ext);
    }

    private static void serve(HttpExchange ex, Path dir, String file, String type, String method) throws IOException {
        if (!method.equals("GET")) {
            reply(ex, 405, "GET only");
            return;
        }
        if (!valid(file)) {
            reply(ex, 400, "bad name");
            return;
        }
        Path p = dir.resolve(file);
        if (!Files.isRegularFile(p)) {
            reply(ex, 404, "not found");
            return;
        }
        byte[] body = Files.readAllBytes(p);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static boolean valid(String name) {
        return name != null && name.matches("[A-Za-z0-9_.-]+") && !name.contains(".."); // no separators, no parent steps
    }

    private static void reply(HttpExchange ex, int status, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
