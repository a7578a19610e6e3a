/*
 * End-to-end Robolectric tests of a VPN started from MainActivity through DtVpnService, mostly
 * against a loopback SSH server. Shadows count socket protects and record underlying networks,
 * optionally drop the SSH client while the interface is established, and log everything the
 * service sends over a LocalSocket into the static sent string. start() resets that state,
 * approves VPN consent and runs the queued service intent; the @After stop() then stops the VPN
 * and waits for MSG_STATE_STOP_SUCCESS. Assertions compare the broadcast state sequence, manager,
 * notification and tunnel states, all joined into single strings.
 */
package app.vpn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.*;
import android.os.ParcelFileDescriptor;
import app.compat.CompatHelper;
import app.vpn.connection.VpnConnectionManager;
import app.vpn.control.VpnServiceCallback;
import com.dtunnel.presenter.MainActivity;
import com.sshlib.service.DtVpnService;
import com.sshlib.service.VpnServiceManager;
import java.io.*;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.*;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowVpnService;
import sshserver.LoopbackSshServer;
import testing.TestApp;
import vpnconfig.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, shadows = {VpnTest.DropTun.class, VpnTest.Vpn.class, VpnTest.Sock.class})
public class VpnTest {
    // Placeholders are filled in order: mode, proxy port and password.
    static final String JSON = "{\"name\":\"L\",\"mode\":\"%s\",\"openvpn\":\"c\",\"payload\":\"GET [a,b]\",\"sni\":\"s\","
            + "\"tls_version\":\"t\",\"proxy\":{\"host\":\"127.0.0.1\",\"port\":%d},\"auth\":{\"username\":\"u\",\"password\":\"%s\"},"
            + "\"dns_server\":{\"dns1\":\"1.1.1.1\",\"dns2\":\"8.8.8.8\"}}";
    // Log of the shadowed LocalSocket: "c" for each connect attempt, then the address's file name,
    // the validity of the first fd sent, and each written byte in decimal.
    static volatile String sent;
    static volatile boolean drop;
    static volatile int protects;
    // Last array passed to setUnderlyingNetworks; the connect test expects null here after the
    // network is lost.
    static Network[] underlying;
    LoopbackSshServer ssh;
    MainActivity a;
    DtVpnService s;
    Intent i;
    ConnectivityManager cm;

    @Implements(VpnService.class)
    public static class Vpn extends ShadowVpnService {
        /**
         * Every socket protect succeeds and is counted.
         */
        @Implementation protected boolean protect(Socket s) { protects++; return true; }
        @Implementation protected boolean setUnderlyingNetworks(Network[] n) { underlying = n; return true; }
    }

    // The SSH connection drops while the VPN interface is set up.
    @Implements(VpnService.Builder.class)
    public static class DropTun extends TestApp.Tun {
        @Implementation protected ParcelFileDescriptor establish() throws Exception {
            // With drop set, the tunnel's SSH client is disconnected just before the interface is
            // established.
            if (drop) VpnServiceManager.INSTANCE.getTunnel().getSshClient().disconnect();
            return super.establish();
        }
    }

    @Implements(LocalSocket.class)
    public static class Sock {
        @Implementation protected void connect(LocalSocketAddress a) throws IOException {
            // The first two connects fail: sent goes "" to "c" (length 1) and then "cc" (length
            // 2), and only the third attempt, at "ccc", succeeds; the connect test expects
            // "cccsock_pathtrue42".
            if ((sent += "c").length() < 3) throw new IOException();
            sent += new File(a.getName()).getName();
        }
        @Implementation protected void setFileDescriptorsForSend(FileDescriptor[] f) { sent += f[0].valid(); }
        @Implementation protected OutputStream getOutputStream() { return new OutputStream() { public void write(int b) { sent += b; } }; }
        @Implementation protected void close() {}
    }

    List<String> broadcasts() {
        List<Intent> l = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        synchronized (l) {
            // The list is locked while it is streamed; substring(4) drops a four-character prefix
            // from each broadcast's type extra, and a broadcast without that extra would throw
            // here.
            return l.stream().map(i -> i.getStringExtra("type").substring(4)).collect(Collectors.toList());
        }
    }

    long count(String type) {
        return Collections.frequency(broadcasts(), type);
    }

    static VpnConfig parse(String mode, int port, String password) {
        // The SSL flag follows the mode, so both OVPN_SSL_PROXY and OVPN_SSL pass true.
        return CompatHelper.parseVpnConfig(String.format(JSON, mode, port, password), mode.contains("SSL"));
    }

    void start(VpnConfig c) {
        sent = "";
        protects = 0;
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        cm = a.getSystemService(ConnectivityManager.class);
        a.vpnConfig = c;
        // startVpn starts the consent activity; its result is fed back only after that, and only
        // then is a service intent queued.
        a.startVpn();
        ShadowVpnService.setPrepareResult(null);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, null);
        i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The queued intent is kept in i, so tests can deliver it again with a new start id.
        s = Robolectric.buildService(DtVpnService.class, i).create().startCommand(0, 1).get();
    }

    String notice() {
        // Reads the text of the service's notification, looked up by its fixed id.
        Notification n = shadowOf(a.getSystemService(NotificationManager.class)).getNotification(VpnServiceManager.NOTIFICATION_ID);
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @After
    public void stop() throws Exception {
        // drop is static, so it is cleared here before the next test.
        drop = false;
        // Tests that call stop() themselves set a to null, so this cleanup does not stop the VPN a
        // second time.
        if (a != null) {
            a.stopVpn();
            // The stop request queued by stopVpn is delivered to the same service instance, with
            // start id 2.
            s.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), 0, 2);
            assertTrue(TestApp.await(() -> "MSG_STATE_STOP_SUCCESS".equals(a.lastState)));
        }
        if (ssh != null) ssh.stop();
    }

    @Test
    public void connectsFromTheAppAndStops() throws Exception {
        ssh = new LoopbackSshServer(0, "u", "p");
        int port = ssh.start();
        ProxyVpnConfig c = (ProxyVpnConfig) parse("OVPN_PROXY", port, "p");
        SslProxyVpnConfig sp = (SslProxyVpnConfig) parse("OVPN_SSL_PROXY", port, "p");
        // The payload is kept verbatim in both proxy config types, and the SSL proxy config also
        // carries sni and tlsVersion.
        assertEquals("GET [a,b] s t GET [a,b]", c.payload + " " + sp.sni + " " + sp.tlsVersion + " " + sp.payload);
        start(c);
        // Both conditions are awaited together: the start-success state and the local socket's
        // last written byte, 42.
        assertTrue(TestApp.await(() -> "MSG_STATE_START_SUCCESS".equals(a.lastState) && sent.endsWith("42")));
        VpnConnectionManager t = VpnServiceManager.INSTANCE.getTunnel();
        new Socket("127.0.0.1", t.getSshSession().port).close();
        // Delivering the start intent again leaves the status showing the start state with a time
        // of two or more digits in milliseconds.
        s.onStartCommand(i, 0, 2);
        assertTrue(TestApp.await(() -> a.status.getText().toString().matches("MSG_STATE_START_SUCCESS \\(\\d\\d+ ms\\)")));
        ConnectivityManager.NetworkCallback cb = shadowOf(cm).getNetworkCallbacks().iterator().next();
        // onAvailable sets one underlying network and onLost resets it to null, as the expected
        // string shows.
        cb.onAvailable(cm.getActiveNetwork());
        String up = underlying.length + "";
        cb.onLost(cm.getActiveNetwork());
        // PING_RESULT broadcasts are filtered out of the sequence and only required to occur at
        // least once; exactly one socket is protected.
        assertEquals("STATE_STARTING,STATE_AUTH,STATE_AUTH_SUCCESS,STATE_START_SUCCESS true CONNECTED CONNECTED RUNNING 1 "
                        + "cccsock_pathtrue42 VpnServiceCallback 1 null",
                broadcasts().stream().filter(b -> !b.equals("PING_RESULT")).collect(Collectors.joining(",")) + " " + (count("PING_RESULT") > 0) + " " + VpnServiceManager.INSTANCE.getState() + " " + notice() + " " + t.getState() + " " + protects + " "
                        + sent + " " + cb.getClass().getSimpleName() + " " + up + " " + underlying);
        stop();
        // After stopping, the manager and the notification read DISCONNECTED, the tunnel is
        // STOPPED and no network callback remains registered.
        assertEquals("DISCONNECTED DISCONNECTED STOPPED 0", VpnServiceManager.INSTANCE.getState() + " " + notice() + " "
                + t.getState() + " " + shadowOf(cm).getNetworkCallbacks().size());
        a = null;
    }

    @Test
    public void waitsForNetworkAndTogglesAirplaneModeAfterThreeFailures() throws Exception {
        int port;
        // The port comes from a server socket that is closed right away, so every connection to it
        // fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the service reports STATE_NO_NETWORK; once the network is
        // restored it makes three STATE_STARTING attempts, protecting a socket for each, then
        // broadcasts AIRPLANE_MODE_TOGGLE while still CONNECTING.
        shadowOf(cm).setActiveNetworkInfo(null);
        start(parse("OVPN_PROXY", port, "p"));
        assertTrue(TestApp.await(() -> a.lastState != null));
        shadowOf(cm).setActiveNetworkInfo(info);
        assertTrue(TestApp.await(() -> count("AIRPLANE_MODE_TOGGLE") > 0));
        assertEquals("STATE_NO_NETWORK,STATE_NO_NETWORK,STATE_STARTING,STATE_STARTING,STATE_STARTING,AIRPLANE_MODE_TOGGLE 3 CONNECTING",
                String.join(",", broadcasts()) + " " + protects + " " + VpnServiceManager.INSTANCE.getState());
    }

    @Test
    public void wrongPasswordIsReportedAndStops() throws Exception {
        ssh = new LoopbackSshServer(0, "u", "p");
        // The server expects password "p" but the config sends "x", so authentication fails.
        start(parse("OVPN_PROXY", ssh.start(), "x"));
        assertTrue(TestApp.await(() -> "AUTH_ERROR".equals(VpnServiceManager.INSTANCE.getState()) && a.lastState != null
                && a.lastState.endsWith("FAILED")));
        // After the failure the notification reads AUTH_ERROR and the tunnel is STOPPED; the
        // @After stop() still runs.
        assertEquals("STATE_STARTING,STATE_AUTH,STATE_AUTH_FAILED AUTH_ERROR STOPPED", String.join(",", broadcasts())
                + " " + notice() + " " + VpnServiceManager.INSTANCE.getTunnel().getState());
    }

    @Test
    public void lostSessionIsNotAnnouncedAsConnected() throws Exception {
        ssh = new LoopbackSshServer(0, "u", "p");
        drop = true;
        // The session is dropped during establish, yet the local socket still sends its final
        // byte, which the test awaits.
        start(parse("OVPN_PROXY", ssh.start(), "p"));
        assertTrue(TestApp.await(() -> sent.endsWith("42")));
        stop();
        a = null;
        // STATE_START_SUCCESS never appears; the sequence goes from auth success straight to stop
        // success.
        assertEquals("STATE_STARTING,STATE_AUTH,STATE_AUTH_SUCCESS,STATE_STOP_SUCCESS", String.join(",", broadcasts()));
    }
}
