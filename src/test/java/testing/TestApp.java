package testing;

import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import com.dtunnel.DtApplication;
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
    public static final File dir;
    public static final NotificationServer notifications = new NotificationServer();
    static int configPort, notificationPort;

    static {
        try {
            dir = Files.createTempDirectory("config").toFile();
            configPort = new ConfigServer().start(dir, 0);
            notificationPort = notifications.start(0);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @Override
    public void onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("config_url", "http://127.0.0.1:" + configPort + "/")
                .putString("notification_target", "127.0.0.1:" + notificationPort).commit();
        super.onCreate();
    }

    // Runs the main looper until the condition holds (10 s at most).
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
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
            return ParcelFileDescriptor.open(File.createTempFile("tun", null), ParcelFileDescriptor.MODE_READ_WRITE);
        }
    }
}
