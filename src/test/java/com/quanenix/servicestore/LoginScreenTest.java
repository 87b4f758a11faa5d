/*
 * Drives the login screen: a login over HTTPS, the required-field messages, a refused password, an
 * unreachable server, an incompatible server, the hidden password, and settings without
 * MobileSecurity. Tests that change server state run a private MiddlewareServer and stop it in
 * finally; the rest use the shared one. TlsFront puts HTTPS in front of the plain server. It makes
 * a throwaway certificate with keytool and swaps the JVM's default HTTPS socket factory for one
 * that trusts it. Each accepted connection is piped both ways to the backend port, and close puts
 * the previous factory back.
 */
package com.quanenix.servicestore;

import android.support.v7.app.AlertDialog;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.quanenix.servicestore.core.app.CoreActivity;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import server.MiddlewareServer;

import static com.quanenix.servicestore.DrawerTest.field;
import static com.quanenix.servicestore.DrawerTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Logging in from the login screen, and the errors it checks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class LoginScreenTest extends FreshInstall {

    @Test
    public void logsInOverSslToServicesWithTheDrawer() throws Exception {
        // try-with-resources restores the default HTTPS factory and closes the front even if an
        // assertion fails.
        try (TlsFront https = new TlsFront(App.server().getPort())) {
            CoreActivity a = start();
            assertTrue("SSL starts on", ((android.widget.CheckBox) a.findViewById(R.id.cb_ssl)).isChecked());
            App.type(a, R.id.fll_username, "alice");
            // Typed without a scheme: with SSL on, the app builds the https address that the
            // getFullURL assertion checks.
            App.type(a, R.id.fll_server, "127.0.0.1:" + https.port());
            App.type(a, R.id.fll_password, "alice123");
            App.click(a, R.id.cb_remember_me);
            App.waitFor("the server's settings", () -> a.findViewById(R.id.btn_login).isEnabled() && !App.shows(a, "Loading"));
            App.click(a, R.id.btn_login);
            DrawerTest.waitForServices(a);
            assertTrue(App.shows(a, "Laptop"));
            assertEquals("https://127.0.0.1:" + https.port(),
                    com.quanenix.servicestore.data.DataManager.getInstance().getConfiguration().getFullURL());
            DrawerTest.openDrawer(a);
            assertTrue(App.texts(a.findViewById(R.id.fl_navigation_container)).containsAll(
                    java.util.Arrays.asList("Alice Adams", "alice", "Services", "Log out")));
        }
    }

    @Test
    public void emptyFieldsAreRequiredAndKeepLoginOff() throws Exception {
        CoreActivity a = start();
        App.type(a, R.id.fll_server, App.serverAddress());
        App.type(a, R.id.fll_username, "alice");
        // "Forgot your password?" is taken as the sign that the settings arrived; the password is
        // still empty, so its message shows.
        App.waitFor("the server's settings", () -> App.shows(a, "Forgot your password?"));
        assertTrue(App.shows(a, "Password is required"));
        assertFalse(a.findViewById(R.id.btn_login).isEnabled());
        App.type(a, R.id.fll_password, "alice123");
        // The name is cleared after the password is typed, so only the user name's required
        // message can apply.
        App.type(a, R.id.fll_username, "");
        assertTrue(App.shows(a, "User name is required"));
        assertFalse(a.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void refusedPasswordShowsItsMessageAndKeepsTheUser() throws Exception {
        CoreActivity a = start();
        DrawerTest.login(a, App.server(), "alice", "wrong", false);
        App.waitFor("the refusal", () -> App.shows(a, "The user name or password is not correct"));
        DrawerTest.dialogButton(AlertDialog.BUTTON_POSITIVE);
        App.waitFor("the login screen", () -> a.findViewById(R.id.btn_login) != null);
        assertEquals("alice", field(a, R.id.fll_username));
        assertEquals(null, DrawerTest.title(a));
    }

    @Test
    public void unreachableServerIsReportedAndKeepsLoginOff() throws Exception {
        int closed;
        // The port is taken from a socket that is closed at once, leaving a loopback port without
        // a listener for the app to try.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = s.getLocalPort();
        }
        CoreActivity a = start();
        App.type(a, R.id.fll_username, "alice");
        App.type(a, R.id.fll_password, "alice123");
        App.type(a, R.id.fll_server, "http://127.0.0.1:" + closed);
        App.type(a, R.id.fll_username, "alice");
        App.waitFor("the error", () -> App.shows(a, "The server could not handle the request"));
        assertFalse(App.shows(a, "Loading"));
        assertFalse(a.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void incompatibleServerShowsItsDialog() throws Exception {
        MiddlewareServer server = new MiddlewareServer(0, null).start();
        try {
            // Changed on this private server's state, so the shared server keeps its normal
            // versioning.
            server.state().with("Versioning").put("MinClientLevel", 8);
            CoreActivity a = start();
            App.type(a, R.id.fll_server, "http://127.0.0.1:" + server.getPort());
            App.type(a, R.id.fll_username, "alice");
            App.waitFor("the dialog", () -> App.shows(a, "This version of the app does not work with the server"));
            assertFalse(a.findViewById(R.id.btn_login).isEnabled());
        } finally {
            server.stop();
        }
    }

    @Test
    public void passwordFieldHidesThePassword() {
        CoreActivity a = start();
        EditText password = ((FloatingLabelLayout) a.findViewById(R.id.fll_password)).getEditText();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void settingsWithoutMobileSecurityTakeTheSpinnerDown() throws Exception {
        MiddlewareServer server = new MiddlewareServer(0, null).start();
        try {
            // Only MobileSecurity is removed from Settings. The spinner must still go away while
            // login stays off.
            server.state().with("Settings").remove("MobileSecurity");
            CoreActivity a = start();
            App.type(a, R.id.fll_server, "http://127.0.0.1:" + server.getPort());
            App.type(a, R.id.fll_username, "alice");
            App.waitFor("the spinner to go", () -> !App.shows(a, "Loading"));
            assertFalse(a.findViewById(R.id.btn_login).isEnabled());
        } finally {
            server.stop();
        }
    }

    /**
     * An HTTPS front for the replacement server, as a server with SSL on has: TLS with a fresh
     * self-signed certificate for 127.0.0.1, which the device is made to trust, passed through to
     * the plain HTTP server.
     */
    static final class TlsFront implements Closeable {
        private final ServerSocket socket;
        /**
         * Field initializers run before the constructor body, so this holds the factory in use
         * before it is replaced, and close restores it.
         */
        private final SSLSocketFactory previous = HttpsURLConnection.getDefaultSSLSocketFactory();

        TlsFront(int backendPort) throws Exception {
            Path dir = Files.createTempDirectory("tls");
            Path keys = dir.resolve("server.p12");
            // Runs the JDK's own keytool to make an RSA key pair with a self-signed certificate
            // for CN 127.0.0.1. The IP SAN is there because hostname checks on an address URL
            // match against it, and inheritIO shows the tool's output.
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keystore", keys.toString(), "-storetype", "PKCS12", "-storepass", "secret",
                    "-alias", "server", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1",
                    "-validity", "2").inheritIO().start();
            // A non-zero exit would leave no keystore to load, so the test stops here.
            assertEquals(0, keytool.waitFor());
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(keys)) {
                store.load(in, "secret".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store, "secret".toCharArray());
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Trust comes from the same store: the self-signed certificate is its own anchor.
            tmf.init(store);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            // JVM-wide: every HttpsURLConnection that uses the default factory now trusts this
            // certificate until close puts the previous one back.
            HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
            // Port 0 takes a free port, which port() reports. The socket listens on loopback only,
            // with a backlog of 50.
            socket = tls.getServerSocketFactory().createServerSocket(0, 50, InetAddress.getLoopbackAddress());
            // For each client, a new plain socket to the backend and two pipe threads, one per
            // direction. The loop ends when accept throws after close.
            Thread accept = new Thread(() -> {
                try {
                    while (true) {
                        Socket client = socket.accept();
                        Socket backend = new Socket(InetAddress.getLoopbackAddress(), backendPort);
                        pipe(client, backend);
                        pipe(backend, client);
                    }
                } catch (Exception closed) {
                    // the front was closed
                }
            });
            // Daemon threads, so a blocked accept or read cannot keep the JVM alive after the
            // tests.
            accept.setDaemon(true);
            accept.start();
        }

        private static void pipe(Socket from, Socket to) {
            Thread t = new Thread(() -> {
                try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
                    byte[] buf = new byte[8192];
                    // read returns -1 at end of stream, which ends the loop. Each chunk is
                    // flushed, so short HTTP messages pass on at once.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        out.flush();
                    }
                } catch (Exception ignored) {
                    // either side closed
                } finally {
                    // Closing both sockets also ends the thread copying the other way, whose read
                    // or write then fails.
                    try {
                        from.close();
                        to.close();
                    } catch (Exception ignored) {
                        // already closed
                    }
                }
            });
            t.setDaemon(true);
            t.start();
        }

        int port() {
            return socket.getLocalPort();
        }

        @Override
        public void close() throws java.io.IOException {
            // The previous factory is restored before the socket closes, so later HTTPS calls in
            // the JVM no longer trust this certificate.
            HttpsURLConnection.setDefaultSSLSocketFactory(previous);
            socket.close();
        }
    }
}
