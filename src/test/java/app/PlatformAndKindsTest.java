/*
 * Robolectric tests for platform-facing pieces. They cover a loader that resolves media-store
 * content URIs to streams or files, the foreground services and notification-delegate helpers, and
 * the status view's long-click copy. They also cover the SessionsFunctions, SessionsTask and
 * CallbackHandler variants, each selected by an integer kind. Each test gathers its observations
 * into one string checked against a single expected line.
 */
package app;

import static org.junit.Assert.*;
import static sessions.SessionsFunctions.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.*;
import android.os.*;
import android.provider.MediaStore;
import app.compare.ComparatorHelper;
import app.dispatch.CallbackHandler;
import app.platform.*;
import catalog.CatalogItem;
import com.dtunnel.presenter.MainActivity;
import com.dtunnel.presenter.services.LimiterAndroidService;
import com.google.gson.JsonParser;
import com.hotspot.service.HotSpotService;
import delivery.Delivery;
import http2.Connection;
import http2.Stream;
import java.io.*;
import java.util.*;
import java.util.logging.Logger;
import kotlin.jvm.internal.Ref;
import k0.*;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.*;
import kotlin.ranges.IntRange;
import kotlin.text.Regex;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.sync.*;
import model.UnitLoader;
import okhttp3.OkHttpClient;
import okhttp3.internal.http2.Settings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import sessions.*;
import testing.TestApp;
import kotlin.jvm.internal.Reflection;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PlatformAndKindsTest {
    @Test
    public void mediaStoreUrisLoadThroughStreamOrFile() throws Exception {
        var app = RuntimeEnvironment.getApplication();
        // Factory mode 1 yields InputStream data, while mode 0 yields ParcelFileDescriptor, as the
        // last expected segment shows.
        var l = new StreamLoaderFactory(app, 1).build(UnitLoader.INSTANCE, UnitLoader.INSTANCE);
        var u = Uri.parse("content://media/external/images/media/7");
        var f = (MediaStoreUriFetcher) l.buildLoadData(u, 4, 5, null).fetcher;
        // Only media-store content URIs are handled, and the source key ignores the requested
        // size. Without the media-location permission, the delegate fetcher is the URI itself.
        String s = l.handles(u) + " " + l.handles(Uri.parse("content://other/7")) + " " + l.handles(Uri.parse("file:///sdcard/a"))
                + " " + (f.dataClass == InputStream.class) + " " + l.buildLoadData(u, 8, 8, null).sourceKey.equals(l.buildLoadData(u, 1, 1, null).sourceKey)
                + " " + f.buildDelegate().fetcher;
        // Once ACCESS_MEDIA_LOCATION is granted, the delegate URI gains requireOriginal=1.
        shadowOf(app).grantPermissions("android.permission.ACCESS_MEDIA_LOCATION");
        s += " " + f.buildDelegate().fetcher;
        // With legacy external storage, the delegate looks the URI up in the media store. An
        // unknown id therefore fails with FileNotFoundException, while the inserted image resolves
        // to a file under Pictures.
        ShadowEnvironment.setIsExternalStorageLegacy(true);
        assertEquals("No media store entry for: " + u, assertThrows(FileNotFoundException.class, f::buildDelegate).getMessage());
        var cv = new ContentValues();
        cv.put(MediaStore.MediaColumns.DISPLAY_NAME, "b.jpg");
        var stored = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
        var file = (File) ((MediaStoreUriFetcher) l.buildLoadData(stored, 1, 1, null).fetcher).buildDelegate().fetcher;
        s += " " + file.getParentFile().getName() + " " + new StreamLoaderFactory(app, 0).dataClass.getSimpleName();
        assertEquals("true false false true true " + u + " " + u + "?requireOriginal=1 Pictures ParcelFileDescriptor", s);
    }

    @Test
    public void foregroundServicesAndPlatformHelpers() throws Exception {
        var app = RuntimeEnvironment.getApplication();
        String s = app.getApplicationInfo().loadLabel(app.getPackageManager()) + " ";
        // Each service is started once. The id:type:type triples show notification ids 2 and 3,
        // with the same foreground type at runtime and in the declared service info.
        for (Class<? extends Service> c : Arrays.asList(LimiterAndroidService.class, HotSpotService.class)) {
            var sv = Robolectric.buildService(c).create().startCommand(0, 1).get();
            s += shadowOf(sv).getLastForegroundNotificationId() + ":" + sv.getForegroundServiceType() + ":"
                    + app.getPackageManager().getServiceInfo(new ComponentName(app, c), 0).getForegroundServiceType() + " ";
        }
        var nm = app.getSystemService(NotificationManager.class);
        // allowGmsNotifications sets the delegate package seen in the expected text, and
        // clearNotificationDelegate resets it to null.
        PlatformApiHelper.allowGmsNotifications(nm);
        s += nm.getNotificationDelegate();
        PlatformApiHelper.clearNotificationDelegate(nm);
        // getWhiteColor gives opaque white, ffffffff. checkMediaLocationPermission returns -1
        // because this test never grants that permission.
        s += " " + nm.getNotificationDelegate() + " " + Integer.toHexString(FrameworkApiHelper.getWhiteColor(app)) + " " + FrameworkApiHelper.checkMediaLocationPermission(app);
        assertEquals("VPN client 2:1073741824:1073741824 3:1073741824:1073741824 com.google.android.gms null ffffffff -1", s);
    }

    @Test
    public void statusLongClickCopiesTextAndVibrates() {
        // A long click on status copies its text under the label Copied Text, vibrates for 150 ms
        // and reports the click as consumed.
        var a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.status.setText("CONNECTED");
        var consumed = a.status.performLongClick();
        var clip = a.getSystemService(ClipboardManager.class).getPrimaryClip();
        assertEquals("true CONNECTED Copied Text 150", consumed + " " + clip.getItemAt(0).getText() + " " + clip.getDescription().getLabel()
                + " " + shadowOf(a.getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void sessionsFunctionsVariants() {
        // Dispatcher stub whose executor runs tasks inline. plain is a context element that is
        // neither kind of dispatcher.
        var ed = new ExecutorCoroutineDispatcher() {
            public java.util.concurrent.Executor getExecutor() { return Runnable::run; }
            public void close() {}
            public void dispatch(CoroutineContext c, Runnable r) {}
        };
        var plain = java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {CoroutineContext.Element.class}, (p, m, a) -> null);
        // EMPTY_FOR_CONTEXT yields an empty list, and PROTOCOL_OF reads the protocol string from
        // the JSON object.
        String s = EMPTY_FOR_CONTEXT.invoke(RuntimeEnvironment.getApplication()) + " "
                + PROTOCOL_OF.invoke(JsonParser.parseString("{\"protocol\":\"vmess\"}")) + " ";
        // IS_INACTIVE is true when either flag is false, so only the item with both flags true
        // counts as active.
        for (boolean[] ac : new boolean[][] {{true, true}, {false, true}, {true, false}})
            s += IS_INACTIVE.invoke(new CatalogItem(ac[0], new CatalogItem.Category(ac[1]))) + ",";
        // The cast helpers return the dispatcher itself, or null for a plain element. Kind 18
        // gives null for an Error, and CLASS_NAME gives the Java class name.
        s += " " + LINE_IDENTITY.invoke("line") + " " + (AS_DISPATCHER.invoke(ed) == ed)
                + (AS_EXECUTOR_DISPATCHER.invoke(ed) == ed) + AS_DISPATCHER.invoke(plain)
                + AS_EXECUTOR_DISPATCHER.invoke(plain) + " " + new SessionsFunctions(18).invoke(new Error())
                + " " + CLASS_NAME.invoke(Reflection.getOrCreateKotlinClass(String.class));
        assertEquals("[] vmess false,true,true, line truetruenullnull null java.lang.String", s);
        // LINE_IDENTITY rejects null.
        assertThrows(NullPointerException.class, () -> LINE_IDENTITY.invoke(null));
    }

    @Test
    public void sessionsTaskKinds() {
        var seen = new ArrayList<Object>();
        // Kind 2 passes the ObjectRef's Settings to onSettings, kind 3 delivers a single stream to
        // onStream, and kind 5 hands a list and the tag to the delivery receiver.
        var settings = new Settings();
        Stream bad = new Stream(), good = new Stream();
        var conn = new Connection();
        conn.name = "c1";
        conn.listener = new Connection.Listener() {
            public void onSettings(Connection c, Settings st) { seen.add(c == conn && st == settings); }
            public void onStream(Stream st) throws IOException { seen.add(st == bad); if (st == bad) throw new IOException("bad"); }
        };
        var ref = new Ref.ObjectRef();
        ref.element = settings;
        new SessionsTask(conn, 2, ref).invoke();
        // Capture starts after kind 2. A listener that throws leaves its stream reset with
        // PROTOCOL_ERROR and the cause stored, and the failure is logged for connection c1. The
        // good stream stays open.
        var log = HelpersTest.log(Logger.getLogger(OkHttpClient.class.getName()));
        new SessionsTask(conn, 3, bad).invoke();
        new SessionsTask(conn, 3, good).invoke();
        var d = new Delivery();
        d.tag = "t";
        d.receiver = (list, tag) -> seen.add(list + "" + tag);
        new SessionsTask(d, 5, Arrays.asList(1, 2)).invoke();
        assertEquals("PROTOCOL_ERROR bad false [Http2Connection.Listener failure for c1] [true, true, false, [1, 2]t]",
                bad.errorCode + " " + bad.cause.getMessage() + " " + good.closed + " " + log + " " + seen);
    }

    @Test
    public void callbackHandlerKindsAndComparator() throws Exception {
        var file = File.createTempFile("store", null);
        // Expected true null false: invoking kind 0 with an Error makes it reachable from store's
        // state, invoking with null leaves again's state null, and the file path is not listed in
        // j afterwards.
        var store = new l0_2(file);
        var err = new Error("e");
        new CallbackHandler(0, store).invoke(err);
        var again = new l0_2(file);
        new CallbackHandler(0, again).invoke(null);
        String s = (((i_2) store.g.value).a == err) + " " + again.g.value + " " + l0_2.j.contains(file.getAbsolutePath());

        var col = new kotlin.collections.AbstractCollection<Object>() {
            public int getSize() { return 0; }
            public Iterator<Object> iterator() { return Collections.emptyIterator(); }
        };
        // Kind 14 prints its own collection as (this Collection) and other values as text. Kind 15
        // returns the group at an index, with null for the unmatched optional group. Kind 16
        // slices hello by the range 1..3 to ell.
        CallbackHandler h14 = new CallbackHandler(14, col), h15 = new CallbackHandler(15, new Regex("(a)(b)?").find("xa", 0).getGroups());
        s += " " + h14.invoke(col) + "," + h14.invoke(5) + " " + h15.invoke(1) + "," + h15.invoke(2) + " " + new CallbackHandler(16, "hello").invoke(new IntRange(1, 3));

        var e = new IllegalStateException("m");
        // Kind 17 rebuilds the exception through each function. Copies whose message is the
        // original's message or its toString are returned, while an unrelated message or a
        // throwing function yields null.
        for (Function1<Throwable, Object> f : Arrays.<Function1<Throwable, Object>>asList(x -> new RuntimeException(x.getMessage()),
                x -> new RuntimeException(x.toString()), x -> new RuntimeException("other"), x -> { throw new Error(); })) {
            var copy = (Throwable) new CallbackHandler(17, f).invoke(e);
            s += " " + (copy == null ? null : copy.getMessage());
        }
        // Kind 18 releases a permit on a semaphore created with its only permit taken, leaving 1
        // available. An unknown kind fails with "unknown callback kind: " followed by the value.
        var sem = SemaphoreKt.Semaphore(1, 1);
        new CallbackHandler(18, sem).invoke(null);
        s += " " + sem.getAvailablePermits() + " " + assertThrows(IllegalStateException.class, () -> new CallbackHandler(99, "t").invoke(null)).getMessage();

        var sorted = new ArrayList<Object>(Arrays.asList(3, null, 1));
        // The comparator puts null first and then sorts ascending. localeListEquals compares by
        // content and is false when one side is null.
        sorted.sort(ComparatorHelper.newComparator());
        var en = LocaleList.forLanguageTags("en");
        s += " " + sorted + " " + ComparatorHelper.localeListEquals(LocaleList.forLanguageTags("en"), en) + ComparatorHelper.localeListEquals(null, en);
        assertEquals("true null false (this Collection),5 MatchGroup(value=a, range=1..1),null ell m java.lang.IllegalStateException: m null null"
                + " 1 unknown callback kind: t [null, 1, 3] truefalse", s);
    }
}
