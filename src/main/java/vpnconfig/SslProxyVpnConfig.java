/*
 * Combines the shared OpenVPN profile fields with sni, tlsVersion and payload strings. Every field
 * is final and set only through the one constructor.
 */
package vpnconfig;

// Mode OVPN_SSL_PROXY.
public class SslProxyVpnConfig extends VpnConfig {
    public final String sni;
    public final String tlsVersion;
    public final String payload;

    public SslProxyVpnConfig(String name, String host, int port, String username, String password, String openVpn, String dns1, String dns2, boolean secure, String sni, String tlsVersion, String payload) {
        super(name, host, port, username, password, openVpn, dns1, dns2, secure);
        this.sni = sni;
        this.tlsVersion = tlsVersion;
        this.payload = payload;
    }
}
