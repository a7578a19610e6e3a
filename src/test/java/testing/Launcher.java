/*
 * Runs the app under Robolectric against a run folder of JSON files, printing what a user would
 * see instead of asserting. Host stages the folder's config and labels into TestApp.dir before the
 * app's own onCreate runs. run() waits for the initial load, optionally stages a next config, and
 * optionally starts a loopback SSH server for the config in vpn.json and places that config on the
 * clipboard. It then starts the activity, prints the showing dialogs, connects and disconnects the
 * VPN when a server is running, and finally prints notification registrations and selected log
 * lines.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import com.dtunnel.DtApplication;
import com.dtunnel.presenter.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sshlib.service.DtVpnService;
import com.sshlib.service.VpnServiceManager;
import features.ConfigRepository;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVpnService;
import sshserver.LoopbackSshServer;
import ui.AlertDialogView;

// Runs the program under Robolectric: mvn -q test -Dtest=Launcher -Drun.dir=FOLDER (see README).
@RunWith(RobolectricTestRunner.class)
@Config(application = Launcher.Host.class, shadows = TestApp.Tun.class)
public class Launcher {
    /**
     * Resolved against the working directory once, when the class loads; without run.dir it uses
     * example/welcome.
     */
    static final File run = new File(System.getProperty("run.dir", "example/welcome")).getAbsoluteFile();

    // The host's part: the run folder's files are on the config server before the app starts.
    public static class Host extends TestApp {
        /**
         * Staging happens before super.onCreate, so the app's first load reads the run folder's
         * files; labels.json is flattened into key, value pairs, and any read or parse failure
         * becomes an IllegalStateException that fails app creation.
         */
        @Override
        public void onCreate() {
            try {
                copy("config.json", "config.json");
                java.util.List<String> labels = new java.util.ArrayList<>();
                for (Map.Entry<String, com.google.gson.JsonElement> e : json("labels.json").entrySet()) {
                    labels.add(e.getKey());
                    // getAsString accepts only primitive values, so a nested object or array in
                    // labels.json fails here.
                    labels.add(e.getValue().getAsString());
                }
                TestApp.writeLabels(labels.toArray(new String[0]));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigRepository config = DtApplication.get(ConfigRepository.class);
        // The app's own start loads the labels and the config.
        TestApp.await(() -> DtApplication.labelRepository.labels.getValue() != null && config.getConfig().getValue() != null);
        // Kept so the wait below can tell, by reference, when the staged next config has been
        // loaded.
        Object first = config.getConfig().getValue();
        boolean next = new File(run, "config.next.json").exists();
        if (next) {
            copy("config.next.json", "config.json"); // the server's next config, read by the app's next load
        }
        LoopbackSshServer ssh = null;
        if (new File(run, "vpn.json").exists()) {
            JsonObject vpn = json("vpn.json");
            JsonObject auth = vpn.getAsJsonObject("auth");
            // Port 0 lets the server pick a free port; start() returns it and it is written into
            // proxy.port, so the clipboard config points at this server.
            ssh = new LoopbackSshServer(0, auth.get("username").getAsString(), auth.get("password").getAsString());
            vpn.getAsJsonObject("proxy").addProperty("port", ssh.start());
            ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("vpn", vpn.toString()));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until at least one device registration request has reached the fake notification
        // service.
        TestApp.await(() -> !TestApp.notifications.requests.isEmpty());
        if (next) {
            // With a next config, waits for both a new config object and a shown dialog before
            // printing the screen.
            TestApp.await(() -> config.getConfig().getValue() != first && ShadowDialog.getLatestDialog() != null);
        }
        screen(next ? "after the server's config update" : "start");
        if (ssh != null) {
            // Presses the positive button of every AlertDialogView still showing, so no dialog is
            // left open when the VPN starts.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d instanceof AlertDialogView) ((AlertDialogView) d).positive.performClick();
            }
            ShadowVpnService.setPrepareResult(null); // the user has given VPN consent
            activity.startVpn();
            // startVpn only queues the service intent; runService delivers it to a new
            // DtVpnService.
            runService(app);
            // Waits for CONNECTED and for the status text that ends with the "ms)" time.
            TestApp.await(() -> "CONNECTED".equals(VpnServiceManager.INSTANCE.getState()) && activity.status.getText().toString().endsWith("ms)"));
            System.out.println("[status] " + activity.status.getText() + ", notification: " + VpnServiceManager.INSTANCE.getState());
            activity.stopVpn();
            // The stop request is delivered through another new service instance, built from the
            // next queued intent.
            runService(app);
            TestApp.await(() -> "MSG_STATE_STOP_SUCCESS".equals(activity.lastState));
            System.out.println("[status] " + activity.status.getText() + ", notification: " + VpnServiceManager.INSTANCE.getState());
            ssh.stop();
            System.out.println("VPN log: " + VpnServiceManager.INSTANCE.getResolver().getLines());
        }
        System.out.println("Devices saved on the notification service: " + TestApp.notifications.requests.size()
                + (TestApp.notifications.requests.isEmpty() ? "" : " (platform " + TestApp.notifications.requests.get(0).getPlatform() + ")"));
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only lines logged under the DI and MainActivity tags are printed.
            if (item.tag.equals("DI") || item.tag.equals("MainActivity")) System.out.println(item.tag + ": " + item.msg);
        }
    }

    void runService(Application app) {
        // Takes the next queued service intent, so each call consumes the one the previous
        // activity call produced.
        Intent intent = shadowOf(app).getNextStartedService();
        Robolectric.buildService(DtVpnService.class, intent).create().startCommand(0, 1);
    }

    void screen(String when) {
        System.out.println("== Screen, " + when + ":");
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs already dismissed are skipped; a dialog that is not an AlertDialogView
            // prints only its title.
            if (!d.isShowing()) continue;
            if (d instanceof AlertDialogView) {
                AlertDialogView a = (AlertDialogView) d;
                System.out.println("[dialog] " + a.title + " | " + a.message.getText() + " | " + a.details.getText() + " | button " + a.positive.getText());
            } else {
                System.out.println("[dialog] " + shadowOf(d).getTitle());
            }
        }
    }

    static void copy(String from, String to) throws Exception {
        // Overwrites any existing file of the same name in TestApp.dir.
        Files.copy(new File(run, from).toPath(), new File(TestApp.dir, to).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    static JsonObject json(String name) throws Exception {
        // The file is read as UTF-8, and its top level must be a JSON object, otherwise
        // getAsJsonObject throws.
        return JsonParser.parseString(new String(Files.readAllBytes(new File(run, name).toPath()), "UTF-8")).getAsJsonObject();
    }
}
