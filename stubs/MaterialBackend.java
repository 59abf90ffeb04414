// Stand-in for the app's backend, which cannot be had here: it serves the cell materials it is
// given, one JSON file each in a folder, over HTTP on this machine. The file <name>.json is served
// at http://127.0.0.1:<port>/materials/<name>, the material's resource URI; any other path is 404.
// Start: java stubs/MaterialBackend.java <folder> [port, 8089 by default]
package stubs;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public final class MaterialBackend {

    private MaterialBackend() {
    }

    /** Starts serving the folder's materials; port 0 takes a free one. */
    public static HttpServer start(Path folder, int port) throws IOException {
        Path root = folder.toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/materials/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/materials/".length());
            Path file = root.resolve(name + ".json").normalize();
            boolean found = file.getParent().equals(root) && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : "{\"error\":\"not found\"}".getBytes();
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Path.of(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8089);
        System.out.println("Serving " + args[0] + " at http://127.0.0.1:" + server.getAddress().getPort() + "/materials/<name>");
    }
}
