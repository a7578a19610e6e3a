package testing;

import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import com.dtunnel.DtApplication;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import configserver.ConfigServer;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import notificationserver.NotificationServer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

// The app as tests and the launcher start it: the settings point at stand-in servers on this machine.
public class TestApp extends DtApplication {
    /**
     * One directory per JVM: ConfigServer is started on it and writeLabels writes into it.
     */
    public static final File dir;
    public static final NotificationServer notifications = new NotificationServer();
    static int configPort, notificationPort;

    static {
        try {
            dir = Files.createTempDirectory("config").toFile();
            configPort = new ConfigServer().start(dir, 0);
            notificationPort = notifications.start(0);
        } catch (Exception e) {
            // A static initializer cannot throw checked exceptions; a failure here leaves TestApp
            // unusable for the rest of the JVM.
            throw new ExceptionInInitializerError(e);
        }
    }

    @Override
    public void onCreate() {
        // Written before super.onCreate() so DtApplication's startup already sees the local
        // servers; commit() writes synchronously, unlike apply().
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("config_url", "http://127.0.0.1:" + configPort + "/")
                .putString("notification_target", "127.0.0.1:" + notificationPort).commit();
        super.onCreate();
    }

    // Serves labels (label, text pairs) as the app reads them: labels.pb, a protobuf TextBundle.
    public static void writeLabels(String... kv) throws Exception {
        ByteString.Output bundle = ByteString.newOutput();
        CodedOutputStream out = CodedOutputStream.newInstance(bundle);
        // kv is label, text, label, text and so on. An odd count throws
        // ArrayIndexOutOfBoundsException before any file is written, and an empty kv writes an
        // empty file.
        for (int i = 0; i < kv.length; i += 2) {
            ByteString.Output text = ByteString.newOutput();
            CodedOutputStream o = CodedOutputStream.newInstance(text);
            o.writeString(1, kv[i]);
            o.writeString(2, kv[i + 1]);
            // Flush before toByteString(), because CodedOutputStream buffers and the entry would
            // otherwise be empty or cut short.
            o.flush();
            out.writeBytes(1, text.toByteString());
        }
        out.flush();
        // Replaces any earlier labels.pb, since Files.write truncates by default.
        Files.write(new File(dir, "labels.pb").toPath(), bundle.toByteString().toByteArray());
    }

    // Runs the main looper until the condition holds (10 s at most).
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // 500 tries 20 ms apart is about 10 s of sleep, plus the time idling takes. A timeout
        // returns false and never throws.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    // The device's VPN interface: establish() hands out a file in place of a tun device.
    @Implements(android.net.VpnService.Builder.class)
    public static class Tun {
        @Implementation
        protected ParcelFileDescriptor establish() throws Exception {
            // A new empty temporary file on every call, so each established interface starts with
            // nothing to read.
            return ParcelFileDescriptor.open(File.createTempFile("tun", null), ParcelFileDescriptor.MODE_READ_WRITE);
        }
    }
}
