/*
 * Three unrelated checks run under Robolectric. The first covers a scoped preference-store
 * delegate: its file path, its empty migration list, and how corruption is handled and logged,
 * plus the text forms of a PreferenceMap and an entry line. The second runs a migration step
 * through AppCallbacks.collectEach inside runBlocking and checks that every cleanup runs, with the
 * first failure rethrown and later ones suppressed. The third drives MeasurementManager futures
 * against a fake measurement service, covering forwarding, deletion, failure propagation and null
 * arguments.
 */
package app;

import static org.junit.Assert.*;

import adservices.FakeMeasurementService;
import android.adservices.measurement.DeletionRequest;
import android.adservices.measurement.WebSourceParams;
import android.adservices.measurement.WebSourceRegistrationRequest;
import android.adservices.measurement.WebTriggerParams;
import android.adservices.measurement.WebTriggerRegistrationRequest;
import android.app.Application;
import android.net.Uri;
import app.attribution.MeasurementManager;
import app.compat.CompatHelper;
import app.measurement.*;
import app.vpn.callbacks.AppCallbacks;
import java.io.File;
import java.util.*;
import java.util.concurrent.ExecutionException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import prefs.PrefKey;
import prefs.PreferenceMap;
import prefstore.PrefStoreDelegate;
import sessions.SessionsFunctions;
import store.CorruptionException;
import testing.TestApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class StoreAndAttributionTest {
    @Test
    public void scopedStoreFileCorruptionAndEntryLines() {
        Application app = RuntimeEnvironment.getApplication();
        PrefStoreDelegate d = CompatHelper.createScopedRegistry("settings", SessionsFunctions.SETTINGS_CORRUPTION::invoke);
        // The delegate resolves its file under filesDir/datastore as the store name plus
        // ".preferences_pb".
        assertEquals(new File(app.getFilesDir(), "datastore/settings.preferences_pb"), d.produceFile(app));
        assertEquals(List.of(), d.produceMigrations.invoke(app));
        CorruptionException e = new CorruptionException("bad", null);
        // The settings handler replaces a corrupt store with an empty, frozen map; the sessions
        // handler also returns an empty map.
        PreferenceMap m = (PreferenceMap) d.handler.handleCorruption(e);
        PreferenceMap s = (PreferenceMap) SessionsFunctions.SESSIONS_CORRUPTION.invoke(e);
        assertTrue(m.isEmpty() && m.frozen && s.isEmpty());
        String proc = android.os.Process.myProcessName();
        // Each handler logs once under its own tag, with the exception attached; a tag starting
        // with "S" names the settings store, the other names the sessions store, and the message
        // ends with the current process name.
        for (String t : new String[] {"SessionsSettings", "FirebaseSessionsRepo"}) {
            ShadowLog.LogItem l = ShadowLog.getLogsForTag(t).get(0);
            assertSame(e, l.throwable);
            assertEquals("CorruptionException in " + (t.startsWith("S") ? "settings" : "sessions") + " DataStore in " + proc + ".", l.msg);
        }
        // The AppCallbacks handler rethrows the same exception object instead of returning a
        // replacement map.
        assertSame(e, assertThrows(CorruptionException.class, () -> AppCallbacks.getInstance().handleCorruption(e)));
        PreferenceMap p = new PreferenceMap(false);
        p.put(new PrefKey("theme"), "dark");
        p.put(new PrefKey("n"), 2);
        // toString prints one "key = value" per line with a two-space indent, in the order put
        // here: theme first, then n.
        assertEquals("{\n  theme = dark,\n  n = 2\n}", p.toString());
        assertEquals("mode: fast", SessionsFunctions.KEY_VALUE_LINE.invoke(Map.entry("mode", "fast")));
    }

    @Test
    public void cleanupsAllRunAndFirstFailureIsRethrown() throws Exception {
        List<String> ran = new ArrayList<>();
        RuntimeException a = new RuntimeException("a"), b = new RuntimeException("b");
        List<Object> migrations = List.of("m");
        // collectEach is suspending, so runBlocking supplies the continuation c that is passed
        // through as its last argument.
        Throwable t = assertThrows(RuntimeException.class, () -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> AppCallbacks.collectEach(AppCallbacks.getInstance(), migrations, step -> {
                    // The step receives the same migrations list that was passed to collectEach.
                    assertSame(migrations, step.migrations);
                    step.cleanUps.add(k -> { ran.add("1"); throw a; });
                    step.cleanUps.add(k -> { ran.add("2"); return kotlin.Unit.INSTANCE; });
                    step.cleanUps.add(k -> { ran.add("3"); throw b; });
                    return null;
                }, c)));
        // The thrown exception is the first cleanup's failure, even though two cleanups fail.
        assertSame(a, t);
        // All three cleanups run in order despite the failures; the class-name prefix is stripped
        // so the suppressed list reads [b].
        assertEquals("[1, 2, 3] [b]", ran + " " + Arrays.toString(t.getSuppressed()).replace("java.lang.RuntimeException: ", ""));
    }

    @Test
    public void attributionFuturesReachTheService() throws Exception {
        FakeMeasurementService svc = new FakeMeasurementService(RuntimeEnvironment.getApplication());
        MeasurementManager mm = new MeasurementManager(new MeasurementClient(svc));
        Uri src = Uri.parse("https://a.test/s"), trg = Uri.parse("https://a.test/t");
        // The fake service reports status 1 while no failure is set.
        assertEquals(1, mm.getMeasurementApiStatus().get());
        mm.registerSource(src, null).get();
        mm.registerTrigger(trg).get();
        WebSourceRegistrationRequest ws = new WebSourceRegistrationRequest.Builder(
                List.of(new WebSourceParams.Builder(src).build()), Uri.parse("https://top.test")).build();
        WebTriggerRegistrationRequest wt = new WebTriggerRegistrationRequest.Builder(
                List.of(new WebTriggerParams.Builder(trg).build()), Uri.parse("https://top.test")).build();
        mm.registerWebSource(new WebSourceRequest(ws)).get();
        mm.registerWebTrigger(new WebTriggerRequest(wt)).get();
        // Registrations arrive in call order, and the web requests reach the service as the
        // platform request objects ws and wt, not their wrappers.
        assertEquals(List.of(src, trg, ws, wt), svc.registrations);
        mm.deleteRegistrations(new RegistrationDeletionRequest(new DeletionRequest.Builder().build())).get();
        assertTrue(svc.registrations.isEmpty());

        // Once a failure is set, futures complete exceptionally, and get() wraps that same object
        // as the cause of an ExecutionException.
        svc.failure = new IllegalStateException("off");
        assertSame(svc.failure, assertThrows(ExecutionException.class, () -> mm.getMeasurementApiStatus().get()).getCause());
        assertSame(svc.failure, assertThrows(ExecutionException.class, () -> mm.registerTrigger(trg).get()).getCause());
        // Null arguments throw at call time, before any future is returned.
        assertThrows(NullPointerException.class, () -> mm.registerSource(null, null));
        assertThrows(NullPointerException.class, () -> mm.registerWebSource(null));
        assertThrows(NullPointerException.class, () -> mm.deleteRegistrations(null));
    }
}
