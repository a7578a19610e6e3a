/*
 * Adds a payload string to the shared OpenVPN profile fields, which are passed unchanged to the
 * base constructor.
 */
package vpnconfig;

// Mode OVPN_PROXY.
public class ProxyVpnConfig extends VpnConfig {
    public final String payload;

    public ProxyVpnConfig(String name, String host, int port, String username, String password, String openVpn, String dns1, String dns2, boolean secure, String payload) {
        super(name, host, port, username, password, openVpn, dns1, dns2, secure);
        this.payload = payload;
    }
}
