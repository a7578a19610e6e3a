/*
 * Runs the SSH-based VPN as a VpnService driven by START and STOP intents, sharing its state
 * through the VpnServiceManager singleton. START builds a ConnectionConfig from the extras,
 * installs a new VpnConnectionManager, watches non-VPN internet networks and launches connectVpn
 * on an IO supervisor scope. applyConfig establishes the TUN interface and sends its descriptor to
 * a local socket path. STOP clears the active flag, cancels the connect job, drops the SSH link
 * and the network callback, and then runs disconnectVpn once the connect job has ended. When that
 * finishes, the notification is refreshed, the TUN is closed and the service stops itself.
 */
package com.sshlib.service;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import app.net.socket.FileDescriptorSendCoroutineKt;
import app.vpn.connection.ConnectionConfig;
import app.vpn.connection.Logger;
import app.vpn.connection.State;
import app.vpn.connection.TunnelOptions;
import app.vpn.connection.VpnConnectionManager;
import app.vpn.connection.VpnServiceHolder;
import app.vpn.control.ServiceFactory;
import app.vpn.control.VpnConnectCoroutineKt;
import app.vpn.control.VpnDisconnectCoroutineKt;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

public class DtVpnService extends VpnService implements VpnServiceHolder {
    public static final String ACTION_START = "START";
    public static final String ACTION_STOP = "STOP";

    /**
     * With SupervisorJob, a failed child such as the descriptor sender does not cancel the connect
     * or disconnect jobs; onDestroy cancels the whole scope.
     */
    private final CoroutineScope scope =
            CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
    /**
     * The logger lives in the manager singleton, so its lines are shared by every service instance
     * in the process.
     */
    private final Logger logger = VpnServiceManager.INSTANCE.getResolver();
    private ConnectivityManager connectivity;
    private ConnectivityManager.NetworkCallback networkCallback;
    private Job connectJob;
    private ParcelFileDescriptor tun;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers this instance for showNotification, which does nothing while no service is
        // set.
        VpnServiceManager.INSTANCE.setService(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which the system passes when it restarts a sticky service, matches
        // neither START nor STOP and is ignored.
        String action = intent == null ? null : intent.getAction();
        if (ACTION_STOP.equals(action)) {
            stopVpn();
            return START_NOT_STICKY;
        }
        // START is ignored while the manager is active or an earlier connect job is still running,
        // so repeated taps do not start a second connection.
        if (ACTION_START.equals(action) && !VpnServiceManager.INSTANCE.getActive()
                && (connectJob == null || !connectJob.isActive())) {
            startVpn(intent);
        }
        // START_STICKY asks the system to recreate the service after a kill; the restart then
        // arrives here with a null intent.
        return START_STICKY;
    }

    private void startVpn(Intent intent) {
        VpnServiceManager m = VpnServiceManager.INSTANCE;
        // A missing port gives 22 and a missing ping gives false. Host, user and password have no
        // default, and Kotlin's non-null parameter checks reject a null one with an exception.
        ConnectionConfig config = new ConnectionConfig(intent.getStringExtra("host"), intent.getIntExtra("port", 22),
                intent.getStringExtra("user"), intent.getStringExtra("password"), intent.getBooleanExtra("ping", false));
        m.setConfig(config);
        VpnConnectionManager tunnel = new VpnConnectionManager(this, logger, config);
        m.setTunnel(tunnel);
        connectivity = (ConnectivityManager) new ServiceFactory(0, this).create();
        // The tunnel's network check reads the active network on every call rather than caching
        // it.
        tunnel.setNetworkStatus(() -> connectivity.getActiveNetwork() != null);
        networkCallback = (ConnectivityManager.NetworkCallback) new ServiceFactory(1, this).create();
        // The request asks for internet-capable networks that are not VPNs, so the callback
        // follows the physical network and never this VPN itself.
        connectivity.registerNetworkCallback(new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN).build(), networkCallback);
        // State is set and the notification shown before the connect job starts, so the
        // notification already reads CONNECTING.
        m.setState("CONNECTING");
        m.showNotification();
        // The job handle is kept so that a later START can be refused and STOP can cancel it.
        connectJob = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, cont) -> VpnConnectCoroutineKt.connectVpn(this, cont));
    }

    private void stopVpn() {
        VpnServiceManager m = VpnServiceManager.INSTANCE;
        // active is cleared first, so loops that poll it, such as the traffic monitor, end at
        // their next check.
        m.setActive(false);
        if (connectJob != null) connectJob.cancel(null);
        VpnConnectionManager tunnel = m.getTunnel();
        if (tunnel != null) {
            // Runs on the calling thread, before either coroutine starts.
            tunnel.setState(State.STOPPED);
            tunnel.getSshClient().disconnect();
        }
        // The field is nulled after unregistering, so a second stop, such as onRevoke after a user
        // STOP, does not unregister the same callback twice.
        if (networkCallback != null) {
            connectivity.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
        // LAZY leaves the disconnect job idle until it is started below.
        Job job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.LAZY,
                (s, cont) -> VpnDisconnectCoroutineKt.disconnectVpn(this, cont));
        // Runs however the disconnect job ends, including cancellation by onDestroy; it refreshes
        // the notification, closes the TUN and stops the service.
        job.invokeOnCompletion(cause -> {
            m.showNotification();
            closeTun();
            stopSelf();
            return Unit.INSTANCE;
        });
        // Disconnects once the connect job has ended, so its last messages come before the stop message.
        if (connectJob == null) job.start();
        else connectJob.invokeOnCompletion(cause -> {
            job.start();
            return Unit.INSTANCE;
        });
    }

    public void applyConfig(ConnectionConfig config) throws IOException {
        TunnelOptions options = config.options();
        ParcelFileDescriptor fd = new Builder()
                .setSession(config.getHost())
                .addAddress(InetAddress.getByName(options.getAddress()), options.getPrefix())
                .addRoute(InetAddress.getByName(options.getRoute()), 0)
                .establish();
        // establish returns null when the app is not prepared for VPN, for example after the
        // user's consent was revoked.
        if (fd == null) throw new IllegalStateException("VPN interface not established");
        // The swap is synchronized with closeTun, so any earlier interface is closed before the
        // new one is stored and a concurrent stop sees one or the other.
        synchronized (this) {
            closeTun();
            tun = fd;
        }
        // The descriptor is sent to sock_path in the app's files directory on its own coroutine,
        // so applyConfig returns without waiting for it.
        String socketPath = new File(getFilesDir(), "sock_path").getAbsolutePath();
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, cont) -> FileDescriptorSendCoroutineKt.sendFileDescriptor(socketPath, fd.getFileDescriptor(), cont));
    }

    /**
     * Close failures are swallowed and tun is cleared either way, so a second call finds null and
     * does nothing.
     */
    private synchronized void closeTun() {
        try {
            if (tun != null) tun.close();
        } catch (Exception ignored) {
        }
        tun = null;
    }

    @Override
    public void onRevoke() {
        stopVpn();
    }

    @Override
    public void onDestroy() {
        // Cancelling the scope also cancels a pending disconnect job, and that job's completion
        // handler still runs.
        CoroutineScopeKt.cancel(scope, null);
        closeTun();
        super.onDestroy();
    }
}
