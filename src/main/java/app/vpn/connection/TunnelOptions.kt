/*
 * Mutable tunnel settings: an optional health check, an optional socket callback, and the TUN
 * address, prefix and route defaults.
 */
package app.vpn.connection

import java.net.Socket

class TunnelOptions {
    var healthCheck: (() -> Boolean)? = null
    var callback: ((Socket) -> Any?)? = null
    var enabled: Boolean = true
    // TUN interface settings.
    var address: String = "10.8.0.2"
    var prefix: Int = 32
    var route: String = "0.0.0.0"
}
