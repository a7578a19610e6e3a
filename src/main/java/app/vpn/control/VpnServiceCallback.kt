/*
 * Sets the VPN service's underlying network to each network that becomes available, and clears the
 * setting when a network is lost.
 */
package app.vpn.control

import android.net.ConnectivityManager
import android.net.Network
import com.sshlib.service.DtVpnService

class VpnServiceCallback(private val s: DtVpnService) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        s.setUnderlyingNetworks(arrayOf(network))
    }

    override fun onLost(network: Network) {
        s.setUnderlyingNetworks(null)
    }
}
