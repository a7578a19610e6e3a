/*
 * Builds a plain vertical layout of a status line and four buttons, attaches the dialog fragments
 * with no container, and tracks the VPN state broadcasts in the status text. Two collectors on the
 * config flow are given checkUserEnabled and errorDialogEnabled, the flags that gate the CHECK
 * USER button and the auth-failure error dialog. Connect and disconnect go to DtVpnService as
 * START and STOP intents, with the system VPN consent screen first when required. The receiver and
 * coroutine scope are created in onCreate and released in onDestroy.
 */
package com.dtunnel.presenter;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dispatch.CallbackHandler;
import app.ui.clipboard.ClipboardHolder;
import app.ui.clipboard.CopyOnLongClickListener;
import app.vpn.messages.MessageType;

import com.dtunnel.DtApplication;
import com.sshlib.service.DtVpnService;

import event.DialogEvent;

import features.ConfigRepository;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import ui.AboutFragment;
import ui.ConfigImportFragment;
import ui.ErrorDialogFragment;
import ui.MessageFragment;
import ui.ScopedFragment;
import ui.UpdateFragment;
import ui.UserCheckFragment;

import vpnconfig.VpnConfig;

// The launcher: hosts the dialog fragments, starts and stops the VPN, shows the VPN state broadcasts
public class MainActivity extends Activity implements i3.ClipboardOwner {
    /**
     * Request code for the consent screen, checked again in onActivityResult.
     */
    private static final int REQUEST_VPN = 1;

    public final Ref.BooleanRef checkUserEnabled = new Ref.BooleanRef();
    public final AtomicBoolean errorDialogEnabled = new AtomicBoolean();
    /**
     * Replay of one with DROP_OLDEST means tryEmit always succeeds: a second event sent before
     * collection replaces the first, and a collector that starts later still receives the latest
     * one.
     */
    public final MutableSharedFlow<DialogEvent> aboutEvents = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);
    public final MutableSharedFlow<DialogEvent> errorEvents = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);
    public VpnConfig vpnConfig;
    public String lastState;
    public TextView status;
    public UserCheckFragment userCheck;
    /**
     * Main.immediate runs collectors on the UI thread, and runs them at once when the caller is
     * already on it; onDestroy cancels this scope.
     */
    private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().getImmediate());

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("type");
            String data = intent.getStringExtra("data");
            Log.i("MainActivity", type + (data != null ? " " + data : ""));
            // A ping result only appends the latency to the last state's text and leaves lastState
            // alone, so the next state broadcast replaces the whole line.
            if (MessageType.MSG_PING_RESULT.name().equals(type)) {
                status.setText(lastState + " (" + data + " ms)");
                return;
            }
            // Every other type, known or not, becomes both the new lastState and the status text.
            lastState = type;
            status.setText(type);
            // The error dialog event is emitted only for auth failure, and only while
            // errorDialogEnabled is set.
            if (MessageType.MSG_STATE_AUTH_FAILED.name().equals(type) && errorDialogEnabled.get()) {
                errorEvents.tryEmit(new DialogEvent());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        status = new TextView(this);
        status.setOnLongClickListener(new CopyOnLongClickListener(new ClipboardHolder(new ClipboardHolder.Binding(status)), this));
        layout.addView(status);
        addButton(layout, "CONNECT", this::startVpn);
        addButton(layout, "DISCONNECT", this::stopVpn);
        addButton(layout, "CHECK USER", this::checkUser);
        addButton(layout, "ABOUT", this::showAbout);
        setContentView(layout);

        ConfigRepository config = DtApplication.get(ConfigRepository.class);
        // Both collectors are given the activity scope, which onDestroy cancels.
        ScopedFragment.collect(scope, config.getConfig(), new CallbackHandler(2, checkUserEnabled), true);
        ScopedFragment.collect(scope, config.getConfig(), new CallbackHandler(5, errorDialogEnabled), true);
        IntentFilter filter = new IntentFilter(MessageType.ACTION);
        // Android 13 added the export flag for runtime receivers. RECEIVER_NOT_EXPORTED stops
        // other apps from reaching this receiver, and older releases only take the two-argument
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        // Kept in a field because checkUser shows this fragment's dialog directly.
        userCheck = new UserCheckFragment();
        // Each fragment is added without a container and tagged with its simple class name;
        // commitNow attaches them all before onCreate returns.
        Fragment[] fragments = {new MessageFragment(), new UpdateFragment(), userCheck, new ConfigImportFragment(), new AboutFragment(), new ErrorDialogFragment()};
        android.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (Fragment f : fragments) {
            transaction.add(f, f.getClass().getSimpleName());
        }
        transaction.commitNow();
    }

    private void addButton(LinearLayout layout, String text, Runnable action) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(v -> action.run());
        layout.addView(button);
    }

    // Starts the VPN with the imported config; asks for VPN consent first when needed.
    public void startVpn() {
        VpnConfig c = vpnConfig;
        if (c == null) {
            status.setText("NO CONFIG");
            return;
        }
        // prepare returns null once the user has consented. Otherwise the consent screen is
        // launched, and onActivityResult calls startVpn again on RESULT_OK.
        Intent consent = VpnService.prepare(this);
        if (consent != null) {
            startActivityForResult(consent, REQUEST_VPN);
            return;
        }
        // The connection details travel as extras, and ping is always requested. DtVpnService
        // reads these same keys and uses port 22 when the port is missing.
        startService(new Intent(this, DtVpnService.class).setAction(DtVpnService.ACTION_START).putExtra("host", c.host)
                .putExtra("port", c.port).putExtra("user", c.username).putExtra("password", c.password).putExtra("ping", true));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A refused consent, or any other request code, does nothing and leaves the VPN down.
        if (requestCode == REQUEST_VPN && resultCode == RESULT_OK) {
            startVpn();
        }
    }

    public void stopVpn() {
        // Stop also goes through startService, so the running service handles its own STOP action.
        startService(new Intent(this, DtVpnService.class).setAction(DtVpnService.ACTION_STOP));
    }

    public void checkUser() {
        // BooleanRef starts false, so the button does nothing until something sets
        // checkUserEnabled.
        if (checkUserEnabled.element) {
            userCheck.dialog.show();
        }
    }

    public void showAbout() {
        // The event sits in the replay slot, so a collector that subscribes later still receives
        // it.
        aboutEvents.tryEmit(new DialogEvent());
    }

    @Override
    protected void onDestroy() {
        // The receiver and the scope were both created in onCreate, and both would outlive the
        // activity if they were not released here.
        unregisterReceiver(receiver);
        CoroutineScopeKt.cancel(scope, null);
        super.onDestroy();
    }
}
