// Stand-in for the web site the app reads (see README).
package site;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the web site the app reads: serves the pages, images and affils JSON under
 * stubs/site on this machine, at the address the app's string resources name.
 */
public final class SiteServer {
  public static final int PORT = 8089;
  private static HttpServer server;

  private SiteServer() {}

  /** Starts serving, unless this run already does. */
  public static synchronized void start() throws IOException {
    if (server != null) return;
    Path root = Paths.get("stubs/site").toAbsolutePath().normalize();
    try {
      server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
    } catch (BindException e) {
      return; // another sandbox of this test run serves it already
    }
    server.createContext("/", exchange -> {
      Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
      byte[] body = file.startsWith(root) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
      String name = file.toString();
      exchange.getResponseHeaders().set("Content-Type", name.endsWith(".html") ? "text/html; charset=utf-8"
          : name.endsWith(".json") ? "application/json; charset=utf-8" : "image/png");
      exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
      if (body != null) exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
  }
}
