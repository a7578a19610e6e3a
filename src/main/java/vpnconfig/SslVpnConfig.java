/*
 * Adds sni and tlsVersion strings to the shared OpenVPN profile fields. The result is immutable
 * and built in a single constructor call.
 */
package vpnconfig;

// Mode OVPN_SSL.
public class SslVpnConfig extends VpnConfig {
    public final String sni;
    public final String tlsVersion;

    public SslVpnConfig(String name, String host, int port, String username, String password, String openVpn, String dns1, String dns2, boolean secure, String sni, String tlsVersion) {
        super(name, host, port, username, password, openVpn, dns1, dns2, secure);
        this.sni = sni;
        this.tlsVersion = tlsVersion;
    }
}
