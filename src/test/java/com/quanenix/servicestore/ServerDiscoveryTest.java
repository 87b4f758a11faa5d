/*
 * Tests that a user name in e-mail form makes the app find its server through DNS: a local dnsmasq
 * serves one TXT record, and dnsjava is pointed at it. Dns is opened in try-with-resources, so the
 * process is stopped and the resolver setting cleared even when a test fails. The first test logs
 * in through the address found. The second checks that a cancelled ConfigurationBo lookup reports
 * nothing, while a later lookup still answers.
 */
package com.quanenix.servicestore;

import android.view.View;
import android.widget.CheckBox;

import com.quanenix.servicestore.core.app.CoreActivity;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.loading.bo.ConfigurationBo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xbill.DNS.ResolverConfig;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.InputStreamReader;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import static com.quanenix.servicestore.DrawerTest.field;
import static com.quanenix.servicestore.DrawerTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Finding the server from the domain of an e-mail user name: the TXT record of ross.<domain>. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ServerDiscoveryTest extends FreshInstall {

    @Test
    public void emailUserNameFillsTheServerFieldAndLogsIn() throws Exception {
        try (Dns dns = new Dns("example.com", App.serverAddress())) {
            CoreActivity a = start();
            App.type(a, R.id.fll_username, "alice@example.com");
            App.type(a, R.id.fll_password, "alice123");
            App.waitFor("the server's settings", () -> a.findViewById(R.id.btn_login).isEnabled() && !App.shows(a, "Loading"));
            assertEquals("127.0.0.1:" + App.server().getPort(), field(a, R.id.fll_server));
            assertEquals(View.VISIBLE, a.findViewById(R.id.fll_server).getVisibility());
            assertFalse("an http:// record turns SSL off", ((CheckBox) a.findViewById(R.id.cb_ssl)).isChecked());
            App.click(a, R.id.btn_login);
            DrawerTest.waitForServices(a);
        }
    }

    @Test
    public void cancelledLookupAnswersNothing() throws Exception {
        try (Dns dns = new Dns("example.com", App.serverAddress())) {
            start();
            // Each handler adds "name url" to this list, so the list shows which lookup answered
            // and with what.
            List<String> answers = new ArrayList<>();
            ConfigurationBo configurationBo = new ConfigurationBo();
            configurationBo.searchDnsEntry("example.com", answer("cancelled", answers));
            // Cancels right after the first lookup starts, before it can answer.
            configurationBo.cancelLoading();
            // One thread runs the lookups in turn, so once the next one answers the first is done.
            configurationBo.searchDnsEntry("example.com", answer("next", answers));
            App.waitFor("the next lookup", () -> !answers.isEmpty());
            // Exactly one entry, from the second lookup, is expected; anything from the first
            // would show up here as "cancelled ...".
            assertEquals("[next " + App.serverAddress() + "]", answers.toString());
        }
    }

    /**
     * Handler that tags each successful answer with a name before adding it to the shared list.
     */
    private static RequestHandler<String> answer(String name, List<String> answers) {
        return new RequestHandler<String>() {
            @Override
            public void onSuccess(String url) {
                answers.add(name + " " + url);
            }
        };
    }

    /**
     * A DNS server on 127.0.0.1 (Debian's dnsmasq) that answers the TXT record ross.<domain>,
     * and dnsjava pointed at it through its dns.server setting.
     */
    static final class Dns implements Closeable {
        private final Process dnsmasq;

        Dns(String domain, String url) throws Exception {
            int port;
            // Binding port 0 on loopback lets the system pick a free UDP port; the socket closes
            // at the end of the block, so dnsmasq can bind that port.
            try (DatagramSocket probe = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
                port = probe.getLocalPort();
            }
            dnsmasq = new ProcessBuilder("/usr/sbin/dnsmasq", "--no-daemon", "--no-resolv", "--no-hosts",
                    "--bind-interfaces", "--listen-address=127.0.0.1", "--port=" + port, "--pid-file",
                    "--txt-record=ross." + domain + "," + url).redirectErrorStream(true).start();
            // Output and errors are merged. Lines are echoed until one contains "started" or the
            // stream ends; if dnsmasq quit early, the stream ends and the assertion below fails.
            BufferedReader log = new BufferedReader(new InputStreamReader(dnsmasq.getInputStream()));
            for (String line; (line = log.readLine()) != null && !line.contains("started"); )
                System.out.println(line);
            assertTrue("dnsmasq runs", dnsmasq.isAlive());
            // dnsjava reads the dns.server property, and refresh makes ResolverConfig load its
            // settings again so that it uses the local server.
            System.setProperty("dns.server", "127.0.0.1:" + port);
            ResolverConfig.refresh();
        }

        @Override
        public void close() {
            // Undoes the constructor: stops the process, removes the property and refreshes again,
            // so later lookups go back to the system's resolver settings.
            dnsmasq.destroy();
            System.clearProperty("dns.server");
            ResolverConfig.refresh();
        }
    }
}
