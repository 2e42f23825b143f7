package brabevia.laundg_fm.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * Stand-in for the station's servers (playlist and ad JSON, podcast RSS JSON, images, tracks,
 * statistics and support scripts, live streams). A small HTTP server on 127.0.0.1 that serves a
 * data folder laid out as host/path: GET /host/path answers the file at folder/host/path, or
 * 404. The live-stream paths the app names (main320, *32.aac, *128) are endless ICY streams:
 * folder/live/stream.mp3 in a loop and, when the client sends "Icy-MetaData: 1", a
 * StreamTitle='...'; block every icy-metaint bytes whose text is folder/live/title.txt, read
 * anew for each block. Every request line is recorded.
 */
public final class StationServer implements Closeable {
    static final int METAINT = 8192;
    private static final Pattern LIVE = Pattern.compile(".*/(main320|\\w+32\\.aac|\\w+128)$");

    private final Path folder;
    private final HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    public StationServer(Path folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "station");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The request lines ("GET /host/path?query") received so far. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        try {
            if (LIVE.matcher(path).matches()) {
                live(exchange);
                return;
            }
            Path file = folder.resolve(path.substring(1)).normalize();
            if (!file.startsWith(folder) || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = Files.readAllBytes(file);
            String type = Files.probeContentType(file);
            exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        } finally {
            exchange.close();
        }
    }

    private void live(HttpExchange exchange) throws IOException {
        byte[] audio = Files.readAllBytes(folder.resolve("live/stream.mp3"));
        boolean icy = "1".equals(exchange.getRequestHeaders().getFirst("Icy-MetaData"));
        exchange.getResponseHeaders().set("Content-Type", "audio/mpeg");
        if (icy) {
            exchange.getResponseHeaders().set("icy-metaint", String.valueOf(METAINT));
        }
        exchange.sendResponseHeaders(200, 0);
        OutputStream out = exchange.getResponseBody();
        int at = 0;
        try {
            while (true) {
                byte[] chunk = new byte[METAINT];
                for (int i = 0; i < METAINT; i++) {
                    chunk[i] = audio[at];
                    at = (at + 1) % audio.length;
                }
                out.write(chunk);
                if (icy) {
                    out.write(metadata(new String(Files.readAllBytes(folder.resolve("live/title.txt")), StandardCharsets.UTF_8).trim()));
                }
                out.flush();
                // The pause alone gives 8192 bytes per 50 ms, about 160 KB/s, while a real live
                // stream arrives only as fast as it plays.
                Thread.sleep(50);
            }
        } catch (IOException | InterruptedException closedByClient) {
            // the listener went away
        }
    }

    /** One ICY metadata block: a length byte (in 16-byte units), then the padded text. */
    static byte[] metadata(String title) {
        byte[] text = ("StreamTitle='" + title + "';").getBytes(StandardCharsets.UTF_8);
        int units = (text.length + 15) / 16;
        byte[] block = new byte[1 + units * 16];
        block[0] = (byte) units;
        System.arraycopy(text, 0, block, 1, text.length);
        return block;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
