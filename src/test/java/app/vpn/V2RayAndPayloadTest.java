/*
 * Robolectric tests of the V2Ray service path and of payload placeholder replacement. A shadow of
 * VpnService.protect records each fd it is given in protectedFds and succeeds only for 9. The
 * service tests start V2RayVpnService with a START intent that carries the config, then inspect
 * the static core point. The payload test applies bracket-group replacements repeatedly to check
 * rotation and random choice.
 */
package app.vpn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.VpnService;
import app.dispatch.CallbackHandler;
import app.vpn.callbacks.AppCallbacks;
import com.v2ray.ang.service.V2RayServiceManager;
import com.v2ray.ang.service.V2RayVpnService;
import java.util.TreeSet;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.text.Regex;
import libv2ray.V2RayPoint;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowVpnService;
import payload.RotationHistory;
import sessions.SessionsFunctions;
import testing.TestApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, shadows = V2RayAndPayloadTest.Vpn.class)
public class V2RayAndPayloadTest {
    /**
     * Concatenation of every fd passed to the shadowed protect; it is volatile because the test
     * awaits it from another thread.
     */
    static volatile String protectedFds = "";

    @Implements(VpnService.class)
    public static class Vpn extends ShadowVpnService {
        @Implementation protected boolean protect(int fd) { protectedFds += fd; return fd == 9; }
    }

    @Before
    public void reset() {
        // The core point and service control are static, so they are cleared between tests.
        V2RayServiceManager.v2rayPoint = null;
        V2RayServiceManager.INSTANCE.setServiceControl(null);
        protectedFds = "";
    }

    ServiceController<V2RayVpnService> start() {
        // The config extra is the text later expected as the core's configureFileContent.
        return Robolectric.buildService(V2RayVpnService.class, new Intent("START").putExtra("config", "{\"log\":1}")).create().startCommand(0, 1);
    }

    @Test
    @Config(shadows = TestApp.Tun.class)
    public void coreRunsAndStopsThroughTheService() throws Exception {
        ServiceController<V2RayVpnService> c = start();
        V2RayPoint p = (V2RayPoint) V2RayServiceManager.v2rayPoint;
        p.addOutbound(9);
        // Adding outbound 9 makes the running service protect that fd.
        assertTrue(TestApp.await(() -> protectedFds.equals("9")));
        // protect(8) reaches the shadow, which rejects any fd other than 9, so it returns false.
        String up = p.getIsRunning() + " " + p.configureFileContent + " " + new AppCallbacks().protect(8);
        c.withIntent(new Intent("STOP")).startCommand(0, 2);
        // A STOP intent stops the core and has the service stop itself; after destroy the service
        // control reads null.
        String down = p.getIsRunning() + " " + shadowOf(c.get()).isStoppedBySelf();
        c.destroy();
        assertEquals("true {\"log\":1} false false true null", up + " " + down + " " + V2RayServiceManager.INSTANCE.getServiceControl());
    }

    @Test
    public void setupFailsWithoutServiceOrTun() {
        AppCallbacks cb = new AppCallbacks();
        // Before any service runs, setup and shutdown return -1 and protect returns true without
        // reaching the shadow, so protectedFds stays empty.
        String none = cb.setup("{}") + " " + cb.shutdown() + " " + cb.protect(9) + " " + protectedFds;
        ServiceController<V2RayVpnService> c = start();
        // This test runs without the TestApp.Tun shadow; even with the service started, setup
        // still returns -1 and the core is not running.
        assertEquals("-1 -1 true  -1 false", none + " " + cb.setup("{}") + " " + ((V2RayPoint) V2RayServiceManager.v2rayPoint).getIsRunning());
        c.destroy();
    }

    @Test
    public void payloadAlternativesRotatePerPositionOrArePickedAtRandom() {
        RotationHistory.counts.clear();
        // Matches one bracketed group that contains no "]" and captures its contents.
        Regex r = new Regex("\\[([^\\]]*)\\]");
        StringBuilder out = new StringBuilder();
        // Counts are cleared first, so each position rotates from a fresh start: "[a,b;c]" yields
        // b, c, a, "[x|y]" yields y, x, y, and the single-choice "[z]" stays z.
        for (int i = 0; i < 3; i++) out.append(r.replace("GET [a,b;c] [x|y] [z]", (Function1) new CallbackHandler(10, new Ref.IntRef()))).append('/');
        TreeSet<Object> picked = new TreeSet<>();
        // 200 random draws from "[a@b#c]" produce exactly a, b and c and nothing else.
        for (int i = 0; i < 200; i++) picked.add(r.replace("[a@b#c]", m -> (CharSequence) SessionsFunctions.RANDOM_CHOICE.invoke(m)));
        assertEquals("GET b y z/GET c x z/GET a y z/ [a, b, c]", out + " " + picked);
    }
}
