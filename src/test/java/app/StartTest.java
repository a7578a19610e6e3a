/*
 * Robolectric tests of the start-up dialogs that MainActivity shows, driven by a labels file and a
 * config.json written into TestApp.dir and reloaded through their repositories. labels() and
 * config() write those files and refresh the repositories, start() builds a fully set-up activity,
 * and shown() reports only the dialogs shown since its previous call. Each test joins shown()
 * results into one log string and compares it with a single expected string, so order and count of
 * dialogs both matter. Before each test, the app's own initial load is awaited so a test's writes
 * do not race it.
 */
package app;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.preference.PreferenceManager;
import app.dispatch.CallbackHandler;
import app.vpn.messages.MessageType;
import com.dtunnel.DtApplication;
import com.dtunnel.presenter.MainActivity;
import features.ConfigRepository;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import testing.TestApp;
import ui.AboutFragment;
import ui.AlertDialogView;
import ui.ErrorDialogFragment;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class StartTest {
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * Tests detect a finished reload by comparing getConfig().getValue() by reference with an
     * earlier value.
     */
    final ConfigRepository config = DtApplication.get(ConfigRepository.class);
    /**
     * Index into ShadowDialog.getShownDialogs() of the first dialog shown() has not yet reported;
     * it starts at 0 because JUnit creates a new instance for each test.
     */
    int seen;

    @Before
    public void appLoadDone() throws Exception {
        // The app's own load of the folder ends before a test changes it.
        if (new File(TestApp.dir, "labels.pb").exists() && new File(TestApp.dir, "config.json").exists()) {
            // The wait runs only when both files already exist; it blocks until the repository
            // holds a config, so a test's own config() call cannot be overtaken by that first
            // load.
            TestApp.await(() -> config.getConfig().getValue() != null);
        }
    }

    /**
     * Writes key/value label pairs and reloads the label repository; one test calls it with no
     * pairs, and its expected dialogs then show built-in resource strings.
     */
    void labels(String... kv) throws Exception {
        TestApp.writeLabels(kv);
        DtApplication.labelRepository.refresh();
    }

    // Config entries as name, value pairs (JSON values).
    void config(String... nv) throws Exception {
        // Values are inserted verbatim as JSON, so strings carry their own quotes: config("A",
        // "1", "B", "\"x\"") gives [{"name":"A","value":1},{"name":"B","value":"x"}]; an odd
        // number of arguments throws at nv[i + 1].
        StringBuilder s = new StringBuilder("[");
        for (int i = 0; i < nv.length; i += 2) {
            s.append(i > 0 ? "," : "").append("{\"name\":\"").append(nv[i]).append("\",\"value\":").append(nv[i + 1]).append('}');
        }
        // The whole file is replaced, so any entry left out of a call is gone from the config
        // afterwards.
        Files.write(new File(TestApp.dir, "config.json").toPath(), (s + "]").getBytes("UTF-8"));
        config.refresh();
        // Runs whatever the refresh queued on the main looper, so dialogs it triggers are shown
        // before the caller calls shown().
        ShadowLooper.idleMainLooper();
    }

    MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // Dialogs shown since the last call: title|message|button.
    String shown() {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        StringBuilder s = new StringBuilder();
        // Advancing seen in the loop means each dialog is reported once, even when shown() is
        // called again with no new dialogs, in which case it returns "".
        for (; seen < all.size(); seen++) {
            // Every shown dialog must be an AlertDialogView; any other dialog ends the test with a
            // ClassCastException.
            AlertDialogView d = (AlertDialogView) all.get(seen);
            s.append("[").append(d.title).append("|").append(d.message.getText()).append("|").append(d.positive.getText()).append("]");
        }
        return s.toString();
    }

    @Test
    public void welcomeOnceInfoWhenChangedAlertAlways() throws Exception {
        labels("LBL_WELCOME", "Hi", "LBL_INFO", "News", "LBL_ALERT", "Alert");
        config("APP_MESSAGE", "\"w\"", "APP_MESSAGE_TYPE", "\"WELCOME\"");
        // The first activity is created and destroyed, and the welcome dialog it shows is logged;
        // the second start() adds an empty segment, so the welcome message appears once across
        // activity instances.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        String log = shown();
        start();
        log += "/" + shown();
        // INFO shows only when the message text changes: "a" shows, "a" again adds an empty
        // segment, "b" shows.
        for (String m : new String[]{"\"a\"", "\"a\"", "\"b\""}) {
            config("APP_MESSAGE", m, "APP_MESSAGE_TYPE", "\"INFO\"");
            log += "/" + shown();
        }
        // ALERT shows on every reload even with the same text "x"; NONE and the unrecognised type
        // OTHER show nothing, giving the two trailing empty segments.
        for (String t : new String[]{"\"ALERT\"", "\"ALERT\"", "\"NONE\"", "\"OTHER\""}) {
            config("APP_MESSAGE", "\"x\"", "APP_MESSAGE_TYPE", t);
            log += "/" + shown();
        }
        assertEquals("[Hi|w|OK]//[News|a|OK]//[News|b|OK]/[Alert|x|OK]/[Alert|x|OK]//", log);
    }

    @Test
    public void updateNotesThenAutoUpdate() throws Exception {
        labels("LBL_UPDATE_CONFIG", "Notes", "LBL_UPDATE", "Go");
        // The stored version 3 against the config's 5 produces the notes dialog, whose message
        // fills {oldVersion} with 3 and {newVersion} with 5.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("config_version", "3").commit();
        config("APP_CONFIG_VERSION", "5", "APP_CONFIG_VERSION_NOTES", "\"{oldVersion} -> {newVersion}\"", "APP_CONFIG_VERSION_DETAILS", "\"d\"");
        start();
        TestApp.await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialogView d = (AlertDialogView) ShadowDialog.getLatestDialog();
        String log = shown() + d.details.getText();
        // Captured so the wait below ends once a new config object replaces this one after the
        // click.
        Object before = config.getConfig().getValue();
        d.positive.performClick();
        TestApp.await(() -> config.getConfig().getValue() != before);
        // After the click the dialog is no longer showing and the stored version reads "5".
        log += "/" + d.isShowing() + version();
        // With APP_CONFIG_AUTO_UPDATE true, the stored version becomes "7" by the time config()
        // returns, with no button click.
        config("APP_CONFIG_VERSION", "7", "APP_CONFIG_VERSION_NOTES", "\"n\"", "APP_CONFIG_AUTO_UPDATE", "true");
        log += "/" + version();
        assertEquals("[Notes|3 -> 5|Go]d/false5/7", log);
    }

    /**
     * Returns null when no version has been stored.
     */
    String version() {
        return PreferenceManager.getDefaultSharedPreferences(app).getString("config_version", null);
    }

    @Test
    public void checkUserTitleAndConfigImport() throws Exception {
        labels("LBL_CHECK_USER_TITLE", "<b>Who</b>", "LBL_CONFIG_IMPORT_TITLE", "Imp", "LBL_CONFIG_IMPORT_MESSAGE", "Found",
                "LBL_CONFIG_IMPORT_BTN_IMPORT", "Yes");
        // The clipboard text is a complete VPN config; on start it produces the import dialog, and
        // clicking its button sets vpnConfig.host to the clipboard's proxy host 127.0.0.9.
        config("APP_CHECKUSER_DIALOG_ENABLED", "true");
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("c",
                "{\"name\":\"BR\",\"mode\":\"OVPN_SSL\",\"openvpn\":\"c\",\"sni\":\"s\",\"tls_version\":\"t\",\"proxy\":{\"host\":\"127.0.0.9\",\"port\":22},"
                        + "\"auth\":{\"username\":\"u\",\"password\":\"p\"},\"dns_server\":{\"dns1\":\"d\",\"dns2\":\"d\"}}"));
        MainActivity a = start();
        String log = shown();
        ((AlertDialogView) ShadowDialog.getLatestDialog()).positive.performClick();
        // The check-user dialog title reads "Who": the bold tags in the label do not appear in the
        // title's text, and its message is empty.
        a.checkUser();
        log += "/" + a.vpnConfig.host + "/" + shown();
        assertEquals("[Imp|Found|Yes]/127.0.0.9/[Who||OK]", log);
    }

    @Test
    public void aboutAndErrorDialogsOncePerEventBehindFlags() throws Exception {
        // No labels are written, so titles and messages come from the app's built-in strings, such
        // as ABOUT and CHECK USER.
        labels();
        config("APP_CHECKUSER_DIALOG_ENABLED", "true", "APP_DIALOG_ERROR_ENABLED", "true");
        MainActivity a = start();
        // Across the two showAbout calls, the fragment added directly, both CallbackHandler calls,
        // the auth failure and checkUser, the log gets exactly two ABOUT, one ERROR and one CHECK
        // USER dialog, in that order.
        a.showAbout();
        a.showAbout();
        a.getFragmentManager().beginTransaction().add(new AboutFragment(), "again").commitNow();
        new CallbackHandler(7, new AboutFragment()).invoke(null);
        new CallbackHandler(6, new ErrorDialogFragment()).invoke(null);
        MessageType.MSG_STATE_AUTH_FAILED.send(a, null);
        // Delivers the posted auth-failed message before checkUser runs.
        ShadowLooper.idleMainLooper();
        a.checkUser();
        String log = shown();
        // Rewriting the file also drops APP_DIALOG_ERROR_ENABLED, so both flags are off and the
        // second auth failure and checkUser add nothing after the "/".
        config("APP_CHECKUSER_DIALOG_ENABLED", "false");
        MessageType.MSG_STATE_AUTH_FAILED.send(a, null);
        ShadowLooper.idleMainLooper();
        a.checkUser();
        assertEquals("[ABOUT|SSH and V2Ray VPN client|OK][ABOUT|SSH and V2Ray VPN client|OK][ERROR|Authentication failed. Check your user and password.|OK][CHECK USER||OK]/",
                log + "/" + shown());
    }
}
