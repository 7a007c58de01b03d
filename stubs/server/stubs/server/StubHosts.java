// Stands in for the name lookup of the app's servers: https URLs on app.example and
// weather.service.example open plain http connections to the local StubServer; every other URL
// goes to the JDK's own handlers.
package stubs.server;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.List;

public final class StubHosts extends URLStreamHandler implements URLStreamHandlerFactory {
    // A system property, so the port is one per JVM even when tests load this class in more than
    // one class loader; the factory reads it on every connection.
    static final String PORT = "stubs.server.port";
    static final List<String> HOSTS = List.of("app.example", "weather.service.example");

    // Made before the factory is set, so it holds the JDK's https handler; URLs built on it keep it.
    public final URL jdkHttps;

    StubHosts(URL jdkHttps) {
        this.jdkHttps = jdkHttps;
    }

    // The JVM takes one factory only: the first call sets it, later calls only move the port.
    public static synchronized void install(int port) throws MalformedURLException {
        boolean first = System.getProperty(PORT) == null;
        System.setProperty(PORT, String.valueOf(port));
        if (first) {
            URL.setURLStreamHandlerFactory(new StubHosts(new URL("https://localhost/")));
        }
    }

    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        return "https".equals(protocol) ? this : null;
    }

    public URL target(URL url) throws MalformedURLException {
        if (HOSTS.contains(url.getHost())) {
            return new URL("http", "127.0.0.1", Integer.getInteger(PORT), url.getFile());
        }
        return new URL(jdkHttps, url.toExternalForm());
    }

    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        return target(url).openConnection();
    }

    @Override
    protected URLConnection openConnection(URL url, Proxy proxy) throws IOException {
        return target(url).openConnection(proxy);
    }

    @Override
    protected int getDefaultPort() {
        return 443;
    }
}
