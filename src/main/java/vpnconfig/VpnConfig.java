/*
 * Holds the connection fields shared by its mode subclasses as public finals, so a profile cannot
 * change once it is built. The constructor stores each argument as given without checks, so null
 * strings and any port value pass through.
 */
package vpnconfig;

// An OpenVPN-mode profile; the subclasses add the mode's own fields.
public abstract class VpnConfig {
    public final String name;
    public final String host;
    public final int port;
    public final String username;
    public final String password;
    public final String openVpn;
    public final String dns1;
    public final String dns2;
    public final boolean secure;

    protected VpnConfig(String name, String host, int port, String username, String password, String openVpn, String dns1, String dns2, boolean secure) {
        this.name = name;
        this.host = host;
        this.port = port;
        this.username = username;
        this.password = password;
        this.openVpn = openVpn;
        this.dns1 = dns1;
        this.dns2 = dns2;
        this.secure = secure;
    }
}
