package brabevia.laundg_fm.host;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * JVM-wide java.net.URL handler for http/https: any host other than 127.0.0.1 is rewritten to
 * http://127.0.0.1:${urlrewrite.port}/<host><path>. URL.setURLStreamHandlerFactory can run once per JVM,
 * while Robolectric loads this class once per sandbox, so the port is read from a system property.
 */
public final class UrlRewrite {
  public static synchronized void install(int port) throws IOException {
    System.setProperty("urlrewrite.port", String.valueOf(port));
    if (System.getProperty("urlrewrite.installed") != null) return;
    // URLs made before the factory is set keep the JDK's own handlers; new URL(context, spec) inherits them.
    URL jdkHttp = new URL("http://127.0.0.1/");
    URL jdkHttps = new URL("https://127.0.0.1/");
    URL.setURLStreamHandlerFactory(protocol -> {
      if (!protocol.equals("http") && !protocol.equals("https")) return null;
      return new URLStreamHandler() {
        @Override protected URLConnection openConnection(URL u) throws IOException {
          return openConnection(u, null);
        }
        @Override protected URLConnection openConnection(URL u, Proxy p) throws IOException {
          URL target;
          if ("127.0.0.1".equals(u.getHost())) {
            target = new URL(u.getProtocol().equals("https") ? jdkHttps : jdkHttp, u.toExternalForm());
          } else {
            // Other https hosts are fetched over plain http, whereas the JDK handler would open
            // TLS to the named host.
            target = new URL(jdkHttp, "http://127.0.0.1:" + System.getProperty("urlrewrite.port") + "/"
                + u.getHost() + u.getFile());
          }
          return p == null ? target.openConnection() : target.openConnection(p);
        }
        @Override protected InetAddress getHostAddress(URL u) { return null; } // no DNS in equals/hashCode
      };
    });
    System.setProperty("urlrewrite.installed", "true");
  }
}
