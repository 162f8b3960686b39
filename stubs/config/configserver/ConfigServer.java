/*
 * Stand-in for the app's remote configuration server, which cannot be had here. It answers
 * GET /v1/config/{params} with the stored configuration {params}.json from its data folder, and
 * 404 for params it has no file for. It binds to the loopback address only. Run on its own:
 *   java stubs/config/configserver/ConfigServer.java [port, 0 for a free one] [data folder]
 */
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ConfigServer {

    private static final String CONFIG_PATH = "/v1/config/";

    private final HttpServer server;

    public ConfigServer(int port, Path data) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(CONFIG_PATH, exchange -> {
            String params = exchange.getRequestURI().getPath().substring(CONFIG_PATH.length());
            Path file = data.resolve(params + ".json");
            int status = 404;
            byte[] body = ("{\"status\":false,\"error\":\"No configuration for " + params + "\"}").getBytes();
            if (!params.isEmpty() && !params.contains("/") && Files.isRegularFile(file)) {
                status = 200;
                body = Files.readAllBytes(file);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The address to point the app at, with the trailing slash the app's own address has. */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/config/data");
        System.out.println("Config server stand-in at " + new ConfigServer(port, data).url());
    }
}
