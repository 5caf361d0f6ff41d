/*
 * Starts a local prosody XMPP server from a config written into a temp directory, then uses the IM
 * web service to connect an external component to it. A wrong shared secret must fail, and the
 * right one must authenticate, which is checked in prosody's log, and enable XMPP. Pointing the
 * component at a port with no listener must fail and disable XMPP again. The helpers pick a free
 * port, poll until prosody accepts connections, and require that configuring throws
 * ComponentException. The process is stopped and the temp directory removed in finally, whatever
 * the outcome.
 */
package com.cytaza.community.webservices.server;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cytaza.community.webservices.IMService;
import com.cytaza.community.xmpp.IMSettingsUtils;

import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Test;
import org.xmpp.component.ComponentException;

/**
 * Runs against a prosody of its own (installed by .ci/run), on loopback with a component for "localhost".
 */
public class IMServiceTest {

    @Test
    public void connectsTheComponentToProsody() throws Exception {
        Path dir = Files.createTempDirectory("im-prosody");
        Path log = dir.resolve("prosody.log");
        int port = freePort();
        // Client and server-to-server ports are left empty, so prosody listens only for components
        // on loopback. The component_secret here must match the secret later set through
        // updateSharedSecret.
        Files.writeString(dir.resolve("prosody.cfg.lua"), String.join("\n",
                "data_path = '" + dir + "'", "run_as_root = true", "log = { info = '" + log + "' }",
                "c2s_ports = {}", "s2s_ports = {}", "component_interfaces = { '127.0.0.1' }",
                "component_ports = { " + port + " }", "VirtualHost 'server.localhost'",
                "Component 'localhost'", "  component_secret = 'im-secret'", ""));
        // Prosody's output goes to a file inside dir, so it is deleted with the rest of the
        // directory in the finally block.
        Process prosody = new ProcessBuilder("prosody", "--config", dir.resolve("prosody.cfg.lua").toString())
                .redirectErrorStream(true).redirectOutput(dir.resolve("prosody.out").toFile()).start();
        try {
            // Prosody starts asynchronously, and configuring the component before it listens would
            // fail for the wrong reason.
            waitForPort(port);
            IMService im = TestServer.client(IMService.class);
            im.updateSharedSecret("wrong");
            configureFails(im, port);
            im.updateSharedSecret("im-secret");
            im.configureComponent("localhost", List.of("127.0.0.1"), port);
            assertTrue(IMSettingsUtils.isXMPPEnabled());
            // The whole log serves as the failure message, so a missing authentication line can be
            // diagnosed.
            assertTrue(Files.readString(log), Files.readString(log).contains("External component successfully authenticated"));

            // A newly picked free port has no listener, so the connection fails and the enabled
            // state from the previous step is cleared.
            configureFails(im, freePort());
            assertFalse(IMSettingsUtils.isXMPPEnabled());
            im.testCredentials();
            assertNotEquals(im.generateNonce(), im.generateNonce());
        }
        finally {
            prosody.destroy();
            prosody.waitFor();
            try (Stream<Path> files = Files.walk(dir)) {
                // Reverse order visits children before their parent directory, so each directory
                // is already empty when its turn comes.
                files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
            }
        }
    }

    /**
     * Fails the test unless configuring the component at this port throws ComponentException; any
     * other exception propagates to the caller.
     */
    private static void configureFails(IMService im, int port) throws Exception {
        try {
            im.configureComponent("localhost", List.of("127.0.0.1"), port);
            fail();
        }
        catch (ComponentException expected) {
        }
    }

    /**
     * Binding to port 0 lets the operating system choose a free port. The socket is closed on
     * return, so the port is only likely, not certain, to still be free when used.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * Tries to connect every 100 ms and rethrows the last error when attempt i == 100 fails. That
     * is 101 attempts, or about ten seconds at most.
     */
    private static void waitForPort(int port) throws Exception {
        for (int i = 0; ; i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return;
            }
            catch (Exception e) {
                if (i == 100) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }
}
