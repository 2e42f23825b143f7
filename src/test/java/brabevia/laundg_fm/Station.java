/*
 * Gives each test a fresh temporary copy of the sample station folder, so files a test writes
 * never reach another test. before copies the tree and then starts the server; after closes the
 * server before the folder is deleted.
 */
package brabevia.laundg_fm;

import brabevia.laundg_fm.host.Host;
import brabevia.laundg_fm.host.StationServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;
import org.junit.rules.TemporaryFolder;

/** A test's own copy of the sample station folder, served by the station stand-in while the test runs. */
final class Station extends TemporaryFolder {
    Path folder;
    StationServer server;

    @Override
    protected void before() throws Throwable {
        super.before();
        folder = getRoot().toPath();
        Path sample = Paths.get("stubs/station").toAbsolutePath();
        try (Stream<Path> files = Files.walk(sample)) {
            // Files.walk yields each directory before its contents, so target directories exist
            // before files are copied into them. IOException is wrapped because the lambda cannot
            // throw it.
            files.forEach(from -> {
                try {
                    Path to = folder.resolve(sample.relativize(from).toString());
                    if (Files.isDirectory(from)) {
                        Files.createDirectories(to);
                    } else {
                        Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING);
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
        }
        server = Host.station(folder);
    }

    @Override
    protected void after() {
        server.close();
        super.after();
    }

    void write(String path, String text) throws IOException {
        Files.createDirectories(folder.resolve(path).getParent());
        Files.write(folder.resolve(path), text.getBytes(StandardCharsets.UTF_8));
    }

    boolean asked(String request) {
        // This is a prefix match: "GET /host" matches any path on that host, and a path without
        // its query matches the request that has one.
        return server.requests().stream().anyMatch(r -> r.startsWith(request));
    }
}
