/*
 * Robolectric tests for small shared helpers: percent encoding, the static CompatHelper utilities,
 * the AppCallbacks bitmap, card padding, logging and notification hooks, and the HealthCheckBase
 * companion. Each test appends what it observes to one string and compares it with a single
 * expected line, so a change in any helper shows up at its position in the diff. log captures
 * java.util.logging messages from a named logger.
 */
package app;

import static app.compat.CompatHelper.*;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.LongSparseArray;
import androidx.cardview.widget.CardView;
import app.healthcheck.HealthCheckBase;
import app.messages.IntentFilterSession;
import app.vpn.callbacks.AppCallbacks;
import card.CardBackground;
import com.google.android.gms.internal.measurement.l4_2;
import com.google.gson.JsonParser;
import components.*;
import healthcheck.HealthCheckConfig;
import java.io.*;
import java.lang.reflect.Proxy;
import java.net.*;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.logging.*;
import javax.net.ssl.*;
import com.google.gson.stream.JsonWriter;
import kotlin.ResultKt;
import kotlin.coroutines.*;
import kotlinx.coroutines.*;
import kotlinx.coroutines.internal.DispatchedContinuation;
import message.NotificationMessage;
import okhttp3.*;
import okio.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import rpc.*;
import session.BaseSession;
import tasks.PendingTask;
import testing.TestApp;
import versioninfo.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class HelpersTest {
    /**
     * Raises the logger to ALL and attaches a handler that records only each record's message,
     * then returns the live list. The handler stays attached afterwards.
     */
    static List<String> log(Logger l) {
        List<String> out = new ArrayList<>();
        l.setLevel(Level.ALL);
        l.addHandler(new java.util.logging.Handler() {
            public void publish(LogRecord r) { out.add(r.getMessage()); }
            public void flush() {}
            public void close() {}
        });
        return out;
    }

    @Test
    public void percentEncodingRoundTrips() {
        TextMarshaller m = AppCallbacks.getInstance();
        // UTF-8 bytes are escaped as uppercase %XX (é becomes %C3%A9), and % and ~ are escaped as
        // well, while spaces and letters stay as they are.
        byte[] e = m.toBytes("é 100%~ok");
        String s = new String(e, UTF_8) + " " + m.parseBytes(e);
        // Malformed escapes (a bad hex digit, a sign, a truncated pair) pass through literally.
        // Only the complete %41 decodes, to A, and a tab stays unchanged.
        for (String in : new String[] {"%2G", "%+A", "%-1", "%41", "a%4", "x\ty"}) s += "|" + m.parseBytes(in.getBytes(UTF_8));
        assertEquals("%C3%A9 100%25%7Eok é 100%~ok|%2G|%+A|%-1|A|a%4|x\ty", s);
    }

    @Test
    public void compatHelpers() throws Exception {
        var app = RuntimeEnvironment.getApplication();
        // With the instant-app cache preset to true, the first call for app returns true and the
        // wrapper whose application context is itself returns false. Afterwards app reads false as
        // well.
        appContext = app;
        instantAppCache = true;
        var other = new ContextWrapper(app) { public Context getApplicationContext() { return this; } };
        String s = isInstantApp2(app) + " " + isInstantApp2(other) + " " + isInstantApp2(app);

        // flushThemedResources must tolerate a DrawableCache with no entries and, once
        // mUnthemedEntries is set, empty it to size 0.
        var cache = ReflectionHelpers.callConstructor(Class.forName("android.content.res.DrawableCache"));
        flushThemedResources(cache);
        var entries = new LongSparseArray<Object>();
        entries.put(1, "x");
        ReflectionHelpers.setField(cache, "mUnthemedEntries", entries);
        flushThemedResources(cache);
        s += " " + entries.size();

        String fine = "android.permission.ACCESS_FINE_LOCATION", net = "android.permission.INTERNET";
        // checkOpPermission returns -1 before the grant and 0 after it (also 0 for INTERNET), then
        // -2 once the fine-location app-op is set to ignored.
        s += " " + checkOpPermission(app, fine);
        shadowOf(app).grantPermissions(fine, net);
        s += " " + checkOpPermission(app, fine) + " " + checkOpPermission(app, net);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_FINE_LOCATION, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        s += " " + checkOpPermission(app, fine);

        // Traced values: -1 gives -1, 0 gives 1, 2 gives 3, 3 gives 5 and 12 gives 17, while 1<<30
        // saturates at Integer.MAX_VALUE.
        for (int n : new int[] {-1, 0, 2, 3, 12, 1 << 30}) s += " " + hashCapacity(n);

        // Deleting through top, whose listing includes a directory that lists as null, removes the
        // leaf but returns false. A second call on the plain dir then succeeds and removes it.
        File dir = Files.createTempDirectory("del").toFile(), sub = new File(dir, "s"), leaf = new File(sub, "f");
        sub.mkdir();
        leaf.createNewFile();
        File locked = new File(dir, "locked") { public File[] listFiles() { return null; } };
        locked.mkdir();
        File top = new File(dir.getPath()) { public File[] listFiles() { return new File[] {locked, sub}; } };
        s += " " + deleteRecursively(top) + " " + leaf.exists() + " " + deleteRecursively(dir) + dir.exists();

        // The expected segment 11.2Context9 reads as type 1 and constant version 1.2, then a
        // Context dependency and version 9 computed from the context function.
        ServiceComponent c1 = createComponent("lib", "1.2"), c2 = createContextComponent("sdk", c -> "9");
        s += " " + c1.type + ((VersionEntry) ((ConstantFactory) c1.factory).create(null)).version + c2.dependencies.get(0).type.getSimpleName()
                + ((VersionEntry) ((VersionFactory) c2.factory).create(app)).version;
        StringWriter w = new StringWriter();
        // bindTo copies the parsed JSON tree to the writer unchanged.
        bindTo(JsonParser.parseString("{\"a\":[1,\"b\"]}"), new JsonWriter(w));
        assertEquals("true false false 0 -1 0 0 -2 -1 1 3 5 17 2147483647 false false truefalse 11.2Context9 {\"a\":[1,\"b\"]}", s + " " + w);

        // Each check passes silently on true. On false, checkArgument throws
        // IllegalArgumentException with the given text, and checkNotNull throws
        // NullPointerException with its text.
        require(true);
        checkArgument("ok", true);
        assertThrows(IllegalArgumentException.class, () -> require(false));
        assertEquals("arg", assertThrows(IllegalArgumentException.class, () -> checkArgument("arg", false)).getMessage());
        assertEquals("ref", assertThrows(NullPointerException.class, () -> checkNotNull(null, "ref")).getMessage());
        // A loopback socket pair carries two bytes through the wrapped streams. Once the source
        // timeout is 100 ms, the next read fails with "timeout" and the wrapped input has closed
        // the accepted socket.
        try (ServerSocket ss = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
                Socket a = new Socket(ss.getInetAddress(), ss.getLocalPort()); Socket b = ss.accept()) {
            Okio.buffer(wrapOutput(a)).writeUtf8("hi").flush();
            var in = wrapInput(b);
            var src = Okio.buffer(in);
            var got = src.readUtf8(2);
            in.timeout().timeout(100, TimeUnit.MILLISECONDS);
            var e = assertThrows(IOException.class, src::readByte);
            assertEquals("hi timeout true", got + " " + e.getMessage() + " " + b.isClosed());
        }
    }

    /**
     * Stub task whose result is the given Bundle, fed to then.
     */
    static PendingTask task(Bundle b) {
        return new PendingTask() { public Object getResult() { return b; } };
    }

    @Test
    public void appCallbacksHelpers() throws Exception {
        var cb = new AppCallbacks();
        // getDirty(3, 4, ...) gives a 3x4 bitmap, and put recycles it, as isRecycled confirms.
        var bm = cb.getDirty(3, 4, Bitmap.Config.ARGB_8888);
        cb.put(bm);
        String s = bm.getWidth() + "x" + bm.getHeight() + " " + bm.isRecycled();

        var v = new CardView(RuntimeEnvironment.getApplication());
        v.setUseCompatPadding(true);
        // Each pass sets max elevation 4. With compat padding and corner-overlap prevention the
        // padding is 7,9,7,9; without prevention it is 4,6,4,6; without compat padding it is 0.
        // The background's elevation ends at 4.
        var card = new l4_2();
        card.t = new CardBackground(0, 10f);
        card.u = v;
        for (int i = 0; i < 3; i++) {
            v.setPreventCornerOverlap(i == 0);
            v.setUseCompatPadding(i < 2);
            cb.setMaxElevation(card, 4f);
            s += " " + v.getPaddingLeft() + "," + v.getPaddingTop() + "," + v.getPaddingRight() + "," + v.getPaddingBottom();
        }
        s += " " + ((CardBackground) card.t).getElevation();

        var jul = log(Logger.getLogger(OkHttpClient.class.getName()));
        cb.logDebug("d1");
        cb.logVerbose("v1");
        cb.logWarning("w", new Exception());
        // The warning always reaches the tag, while debug and verbose lines appear only after the
        // tag is made loggable at level 2, so d1 and v1 are dropped. logInfo goes to the
        // java.util.logging logger captured as jul.
        ShadowLog.setLoggable("FirebaseCrashlytics", 2);
        cb.logDebug("d2");
        cb.logVerbose("v2");
        cb.logInfo("i");
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("FirebaseCrashlytics")) s += " " + l.msg;

        var b = new Bundle();
        b.putParcelable("notification_data", new Intent("open"));
        // then unwraps the notification_data Intent into a NotificationMessage and returns null
        // when the Bundle lacks it.
        s += " " + jul + " " + ((NotificationMessage) cb.then(task(b))).intent.getAction() + " " + cb.then(task(new Bundle()));

        var fine = log(ChannelStats.logger);
        // A session whose peer certificates are unavailable does not make the constructor throw.
        // It logs one message naming the peer host to ChannelStats.logger.
        new AppCallbacks((SSLSession) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {SSLSession.class}, (p, m, a) -> {
            if (m.getName().equals("getPeerCertificates")) throw new SSLPeerUnverifiedException("none");
            return m.getName().equals("getPeerHost") ? "peer" : null;
        }));
        assertEquals("3x4 true 7,9,7,9 4,6,4,6 0,0,0,0 4.0 w d2 v2 [i] open null [Peer cert not available for peerHost=peer]", s + " " + fine);
    }

    @Test
    public void healthCheckHelpers() {
        // checkResponseFields accepts null or a bare response. A body or a prior response fails
        // with a message built from the given name, for example "r.body != null".
        var h = HealthCheckBase.Companion;
        var ok = new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK").build();
        h.checkResponseFields("r", null);
        h.checkResponseFields("r", ok);
        String s = assertThrows(IllegalArgumentException.class, () -> h.checkResponseFields("r", ok.newBuilder().body(ResponseBody.create("x", null)).build())).getMessage()
                + " " + assertThrows(IllegalArgumentException.class, () -> h.checkResponseFields("c", ok.newBuilder().priorResponse(ok).build())).getMessage();

        var t = Thread.currentThread();
        var old = t.getUncaughtExceptionHandler();
        var caught = new ArrayList<Throwable>();
        var boom = new RuntimeException("boom");
        // The throwable reaches the current thread's handler with a suppressed exception whose
        // message is the context text, CoroutineName(hc). The finally block restores the previous
        // handler for later tests.
        t.setUncaughtExceptionHandler((th, e) -> caught.add(e));
        try {
            h.handleUncaughtException(new CoroutineName("hc"), boom);
        } finally {
            t.setUncaughtExceptionHandler(old);
        }
        s += " " + (caught.get(0) == boom) + " " + boom.getSuppressed()[0].getLocalizedMessage();

        var res = new ArrayList<Object>();
        var k = new Continuation<Object>() {
            public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            public void resumeWith(Object r) { res.add(r); }
        };
        // This dispatcher drops every task, so results reach k only through dispatchResume. They
        // arrive in order: a value, a failure, then a third value passed with the flag true
        // through a different wrapper.
        var hold = new CoroutineDispatcher() { public void dispatch(CoroutineContext c, Runnable r) {} };
        var d = new DispatchedContinuation<Object>(hold, k);
        d.resumeWith("v");
        h.dispatchResume(d, k, false);
        d.resumeWith(ResultKt.createFailure(boom));
        h.dispatchResume(d, k, false);
        d.resumeWith("u");
        h.dispatchResume(d, new DispatchedContinuation<>(hold, k), true);

        // create returns a new IntentFilterSession carrying the HealthCheckConfig it was given.
        var ns = (BaseSession) new IntentFilterSession(null, null).create(null, HealthCheckConfig.DEFAULT);
        s += " " + res + " " + h.getHealthCheckingKey() + " " + (ns instanceof IntentFilterSession && ns.options == HealthCheckConfig.DEFAULT);
        assertEquals("r.body != null c.priorResponse != null true CoroutineName(hc) [v, Failure(java.lang.RuntimeException: boom), u]"
                + " health-checking-config true", s);
    }
}
