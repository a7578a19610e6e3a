/*
 * Checks that the app's string resources resolve under Robolectric, and that parseVpnConfig turns
 * an OVPN_SSL JSON into an SslVpnConfig carrying every field while rejecting an unknown mode with
 * a message naming it.
 */
package app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.magnumv2.pro.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import vpnconfig.SslVpnConfig;

@RunWith(RobolectricTestRunner.class)
public class ParseVpnConfigTest {
    /**
     * %s is filled with the mode under test; the rest of the JSON stays fixed.
     */
    static final String SSL = "{\"name\":\"BR\",\"mode\":\"%s\",\"openvpn\":\"client\",\"sni\":\"a.b\",\"tls_version\":\"TLSv1.3\","
            + "\"proxy\":{\"host\":\"127.0.0.1\",\"port\":2222},\"auth\":{\"username\":\"u\",\"password\":\"p\"},"
            + "\"dns_server\":{\"dns1\":\"1.1.1.1\",\"dns2\":\"8.8.8.8\"}}";

    @Test
    public void resourcesLoadUnderTheManifest() {
        assertEquals("CHECK USER", RuntimeEnvironment.getApplication().getString(R.string.check_user_title));
    }

    @Test
    public void sslModeGivesSslConfigAndUnknownModeIsRejected() {
        SslVpnConfig c = (SslVpnConfig) CompatHelper.parseVpnConfig(String.format(SSL, "OVPN_SSL"), true);
        // With true passed as the second argument, the parsed config's secure field reads true.
        assertEquals("BR 127.0.0.1 2222 u p a.b TLSv1.3 true", c.name + " " + c.host + " " + c.port + " " + c.username + " "
                + c.password + " " + c.sni + " " + c.tlsVersion + " " + c.secure);
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> CompatHelper.parseVpnConfig(String.format(SSL, "OVPN_X"), false));
        assertEquals("Invalid mode: OVPN_X", e.getMessage());
    }
}
