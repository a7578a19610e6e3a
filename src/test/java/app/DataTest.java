/*
 * Robolectric tests that write input files into the test app's directory once per class and check
 * what the running app builds from them. They cover labels parsed as a protobuf TextBundle, a JSON
 * config list queried and updated through ConfigStore, profile JSON with defaults, and a device
 * registration carrying the push token. Tests that read app state poll with TestApp.await because
 * the values appear asynchronously.
 */
package app;

import static org.junit.Assert.*;

import android.os.Build;
import app.config.*;
import app.messages.*;
import com.dtunnel.DtApplication;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import features.ConfigRepository;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.TreeMap;
import kotlinx.coroutines.flow.StateFlow;
import notification.DeviceRequest;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import push.PushTokens;
import testing.TestApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class DataTest {
    static final File LABELS = new File(TestApp.dir, "labels.pb"), CONFIG = new File(TestApp.dir, "config.json");
    static byte[] bundle;

    /**
     * Encodes one LabeledText by hand, with the label in field 1 and the text in field 2, both
     * length-delimited. This keeps the bundle bytes independent of the generated builders.
     */
    static byte[] text(String label, String text) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        CodedOutputStream o = CodedOutputStream.newInstance(b);
        o.writeString(1, label);
        o.writeString(2, text);
        o.flush();
        return b.toByteArray();
    }

    /**
     * Writes each encoded LabeledText as a repeated field 1 and keeps the bytes in bundle for the
     * round-trip check. It also writes a JSON array whose five entries mix a boolean, a number, a
     * string, an explicit null and a missing value.
     */
    @BeforeClass
    public static void files() throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        CodedOutputStream o = CodedOutputStream.newInstance(b);
        o.writeBytes(1, ByteString.copyFrom(text("title", "Olá")));
        o.writeBytes(1, ByteString.copyFrom(text("ok", "OK")));
        o.flush();
        Files.write(LABELS.toPath(), bundle = b.toByteArray());
        Files.writeString(CONFIG.toPath(),
                "[{\"name\":\"a\",\"value\":true},{\"name\":\"b\",\"value\":5},{\"name\":\"c\",\"value\":\"x\"},{\"name\":\"d\",\"value\":null},{\"name\":\"e\"}]");
    }

    @AfterClass
    public static void clean() {
        LABELS.delete();
        CONFIG.delete();
    }

    @Test
    public void appStartLoadsLabelsAsTextBundleAndMessagesRoundTrip() throws Exception {
        assertTrue(TestApp.await(() -> DtApplication.labelRepository.labels.getValue() != null));
        // A TreeMap sorts the keys, so the expected text does not depend on HashMap order.
        assertEquals("{ok=OK, title=Olá}", new TreeMap<>(DtApplication.labelRepository.labels.getValue().texts).toString());
        // Re-serialising the parsed bundle must reproduce the hand-written bytes exactly.
        assertArrayEquals(bundle, TextBundle.parseFrom(bundle).toByteArray());

        // buildPartial gives an empty message without validation, and the static setUserId fills
        // it in. Both message types must then serialise to identical bytes.
        UserIdRequest req = (UserIdRequest) UserIdRequest.defaultInstance.toBuilder().buildPartial();
        UserIdRequest.setUserId(req, "u7");
        UserIdMessage msg = (UserIdMessage) UserIdMessage.defaultInstance.toBuilder().buildPartial();
        UserIdMessage.setUserId(msg, "u7");
        // Expected wire form: tag 10 (field 1, length-delimited), length 2, then the two
        // characters.
        byte[] u7 = {10, 2, 'u', '7'};
        assertArrayEquals(u7, req.toByteArray());
        assertArrayEquals(u7, msg.toByteArray());
        assertArrayEquals(u7, ((MessageLite) UserIdMessage.defaultInstance.getParserForType().parseFrom(u7)).toByteArray());
        assertArrayEquals(u7, ((MessageLite) UserIdRequest.defaultInstance.getParserForType().parseFrom(u7)).toByteArray());
        // A varint in field 1: 0x96 contributes 0x16 = 22 and the following 1 contributes 128,
        // giving 150. Merging the re-serialised bytes must produce an equal message.
        VersionInfo v = (VersionInfo) VersionInfo.defaultInstance.getParserForType().parseFrom(new byte[] {8, (byte) 0x96, 1});
        assertEquals(150, v.getVersion());
        assertEquals(v, VersionInfo.defaultInstance.toBuilder().mergeFrom(v.toByteArray()).build());

        // The declared length 5 runs past the end of the four-byte input, so parsing has to fail
        // instead of returning a partial bundle.
        assertThrows(InvalidProtocolBufferException.class, () -> TextBundle.parseFrom(new byte[] {10, 5, 10, 1}));
        // 0xff is never valid UTF-8, so the one-byte string field is rejected.
        assertThrows(InvalidProtocolBufferException.class, () -> LabeledText.parseFrom(new byte[] {10, 1, (byte) 0xff}));
    }

    @Test
    public void appStartLoadsConfigToQueryAndSet() throws Exception {
        // The test waits until the repository's StateFlow holds a store before using it.
        StateFlow<ConfigStore> config = DtApplication.get(ConfigRepository.class).getConfig();
        assertTrue(TestApp.await(() -> config.getValue() != null));
        ConfigStore s = config.getValue();
        // Setting an existing name replaces its value in place (c goes from x to y), while a new
        // name is appended at the end, as the expected a..f order shows.
        s.set(new AppConfig("c", "y"));
        s.set(new AppConfig("f", 1.5));
        StringBuilder sb = new StringBuilder();
        for (AppConfig c : s.getConfigList()) sb.append(c.name).append('=').append(c.value).append(' ');
        assertEquals("a=true b=5 c=y d=null e=null f=1.5 ", sb.toString());
        // An unknown name (zz) still returns a wrapper, with a null value, instead of throwing.
        assertEquals("true 5 y null", s.getBool("a").value + " " + s.getInt("b").value + " " + s.getStr("c").value + " " + s.get("zz").value);
        // A store built from null has an empty list.
        assertTrue(new ConfigStore(null).getConfigList().isEmpty());
    }

    @Test
    public void profilesTakeMaskDefaultsAndRoundTripJson() {
        ProfileJsonParser p = new ProfileJsonParser(null);
        // The missing status, sorter and color fall back to ACTIVE, 1 and the default color, and
        // toJson writes them back in a fixed key order.
        Profile d = p.fromJson("{\"id\":3,\"userId\":\"u\",\"name\":\"n\"}");
        assertEquals("{\"id\":3,\"userId\":\"u\",\"name\":\"n\",\"status\":\"ACTIVE\",\"sorter\":1,\"color\":\"#08041C6D\"}", d.toJson().toString());
        assertTrue(d.isActive());
        // The JSON carries status OFF and sorter 0, yet they come back as ACTIVE and 1, while id,
        // user id, name and color survive the round trip.
        Profile q = p.fromJson(new Profile(4, "v", "m", "OFF", 0, "#fff", 24, null).toJson().toString());
        assertEquals("4 v m ACTIVE 1 #fff true", q.getId() + " " + q.getUserId() + " " + q.getName() + " " + q.getStatus() + " " + q.getSorter() + " " + q.getColor() + " " + q.isActive());
        // isActive follows the status, so BLOCKED turns it false.
        q.setStatus("BLOCKED");
        assertFalse(q.isActive());
        // A null status is refused by the constructor's non-null parameter check, and the
        // exception message names that parameter.
        assertEquals("Parameter specified as non-null is null: method app.config.Profile.<init>, parameter status",
                assertThrows(NullPointerException.class, () -> new Profile(1, "u", "n", null, 0, "c")).getMessage());
        // JSON without userId cannot produce a Profile and surfaces as a NullPointerException.
        assertThrows(NullPointerException.class, () -> p.fromJson("{\"id\":1,\"name\":\"n\"}"));
    }

    @Test
    public void appStartRegistersDevice() throws Exception {
        // The registration must carry the same token that PushTokens gives for this application.
        String token = PushTokens.token(RuntimeEnvironment.getApplication());
        DeviceRequest[] got = new DeviceRequest[1];
        assertTrue(TestApp.await(() -> {
            // The scan holds the list's monitor. The one-element array carries the match out of
            // the lambda, because a lambda can only capture effectively final locals.
            synchronized (TestApp.notifications.requests) {
                for (DeviceRequest r : TestApp.notifications.requests) if (r.getToken().equals(token)) got[0] = r;
            }
            return got[0] != null;
        }));
        DeviceRequest r = got[0];
        // Expected: an empty user id, platform ANDROID, the device model and an empty refresh
        // token, joined with bars so that empty fields still show.
        assertEquals("|ANDROID|" + Build.MODEL + "|", r.getUserId() + "|" + r.getPlatform() + "|" + r.getDevice() + "|" + r.getRefreshToken());
    }
}
