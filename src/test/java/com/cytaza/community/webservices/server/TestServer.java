package com.cytaza.community.webservices.server;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;
import java.util.Properties;

import javax.jws.WebService;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.mortbay.jetty.Server;

/**
 * Starts the real server once per test run, on a free port with the shipped settings, and calls
 * it as a user would: through a CXF client proxy of a service interface, or over plain HTTP.
 */
public class TestServer {

    public static final String ADMIN;
    public static final String ADMIN_PASSWORD;
    /**
     * This is set once, inside the synchronized base().
     */
    private static String base;

    static {
        Properties settings = new Properties();
        try (InputStream in = TestServer.class.getResourceAsStream("/community.properties")) {
            // A missing resource makes load fail with a NullPointerException, which is wrapped
            // below.
            settings.load(in);
        }
        catch (Exception e) {
            // Failing here fails class initialization, so every test that uses TestServer errors.
            throw new IllegalStateException(e);
        }
        ADMIN = settings.getProperty(SystemPropertiesServiceImpl.ADMIN_USERNAME);
        ADMIN_PASSWORD = settings.getProperty(SystemPropertiesServiceImpl.ADMIN_PASSWORD);
    }

    /**
     * Returns the server's base address, e.g. http://localhost:12345/rpc, starting it on first use.
     */
    public static synchronized String base() throws Exception {
        if (base == null) {
            // Port 0 lets the operating system pick a free port. The real port is read back from
            // the first connector.
            Server server = WebServicesServer.start(0);
            base = "http://localhost:" + server.getConnectors()[0].getLocalPort() + "/rpc";
        }
        return base;
    }

    /**
     * A SOAP client of the service, calling as the administrator.
     */
    public static <T> T client(Class<T> type) throws Exception {
        return client(type, ADMIN, ADMIN_PASSWORD);
    }

    public static <T> T client(Class<T> type, String username, String password) throws Exception {
        JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
        factory.setServiceClass(type);
        // The address is /soap/ followed by the serviceName from @WebService. An interface without
        // that annotation fails here.
        factory.setAddress(base() + "/soap/" + type.getAnnotation(WebService.class).serviceName());
        factory.setUsername(username);
        factory.setPassword(password);
        return type.cast(factory.create());
    }

    /**
     * Sends a plain HTTP request to a path below /rpc, with Basic credentials unless username is
     * null, and returns the connection for its status and body.
     */
    public static HttpURLConnection http(String method, String path, String username, String password, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(base() + path).openConnection();
        connection.setRequestMethod(method);
        if (username != null) {
            // Basic credentials are user:password in UTF-8 and Base64, e.g. "a:b" becomes "YTpi".
            String credentials = Base64.getEncoder().encodeToString((username + ":" + password).getBytes("UTF-8"));
            connection.setRequestProperty("Authorization", "Basic " + credentials);
        }
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
        }
        return connection;
    }

    /**
     * Reads the body of a response, or of an error response.
     */
    public static String read(HttpURLConnection connection) throws Exception {
        // getInputStream throws for status 400 and above, so error bodies are read from
        // getErrorStream, which can be null.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            in.transferTo(out);
        }
        return out.toString("UTF-8");
    }
}
