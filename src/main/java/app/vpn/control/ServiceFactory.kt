/*
 * Builds an object chosen by kind: 0 gives the service's ConnectivityManager, any other value a
 * new VpnServiceCallback wrapping the service.
 */
package app.vpn.control

import android.content.Context
import android.net.ConnectivityManager
import com.sshlib.service.DtVpnService

class ServiceFactory(
    private val kind: Int,
    private val service: DtVpnService,
) {
    fun create(): Any = when (kind) {
        0 -> service.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        else -> VpnServiceCallback(service)
    }
}
