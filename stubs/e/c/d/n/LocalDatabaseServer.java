/* Stand-in for the Firebase Realtime Database's server, for runs and tests on this machine: a
 * small HTTP server on 127.0.0.1 that answers the database's REST reads, GET /<path>.json, from
 * a JSON data file (stubs/database.json). */
package e.c.d.n;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Answers every /<path>.json request, whatever its method, by rereading the data file and walking
 * its keys, with null for a missing key as the REST API gives; query parameters and auth, which
 * that API uses, are ignored.
 */
public final class LocalDatabaseServer {
    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body;
            int status = 200;
            if (!path.endsWith(".json")) {
                status = 404;
                body = "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
            } else {
                Object node;
                try {
                    node = new JSONTokener(Files.readString(data)).nextValue();
                } catch (Exception e) {
                    throw new IOException(e);
                }
                for (String key : path.substring(0, path.length() - ".json".length()).split("/")) {
                    if (!key.isEmpty()) {
                        node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
                    }
                }
                body = (node == null ? "null" : JSONObject.wrap(node) instanceof String
                        ? JSONObject.quote((String) node) : String.valueOf(node)).getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
