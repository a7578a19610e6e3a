/*
 * Runs the VPN connect sequence on state shared through VpnServiceManager: start the tunnel,
 * authenticate, apply the configuration, open the session, optionally start ping monitoring, then
 * announce success and show a CONNECTED notification.
 */
package app.vpn.control

import app.dispatch.CallbackHandler
import com.sshlib.service.DtVpnService
import com.sshlib.service.VpnServiceManager
import kotlinx.coroutines.delay
import app.vpn.messages.MessageType

internal suspend fun connectVpn(service: DtVpnService) {
    VpnServiceManager.active = true
    // A null tunnel skips the start here and also the authentication and session checks below; a
    // failed start ends the call silently.
    VpnServiceManager.tunnel?.let { if (!it.start()) return }
    
    if (VpnServiceManager.tunnel?.authenticate() == false) {
        // AUTH_ERROR is shown only if active is still true.
        if (VpnServiceManager.active) {
            VpnServiceManager.state = "AUTH_ERROR"
            VpnServiceManager.showNotification()
        }
        return
    }

    // Keep retrying until the configuration is applied or the service is stopped
    var retryDelay = 2000L
    // Retries every 2000 ms with no cap until success or active turns false; a null config makes
    // each attempt fail.
    while (VpnServiceManager.active) {
        val result = runCatching { service.applyConfig(VpnServiceManager.config!!) }
        if (result.isSuccess) break
        delay(retryDelay)
    }

    // If the SSH session cannot be opened, connecting stops here and the VPN is not announced.
    if (VpnServiceManager.tunnel?.initializeSession() == false) return
    if (VpnServiceManager.config?.pingEnabled == true) {
        VpnServiceManager.resolver.resolveLabel("LBL_PING_STARTED")
        val monitor = VpnServiceManager.trafficMonitor
        monitor.callback = CallbackHandler(12, service)
        monitor.start()
    }

    MessageType.send(MessageType.MSG_STATE_START_SUCCESS, service)
    VpnServiceManager.resolver.resolveLabel("LBL_VPN_ESTABLISHED")
    VpnServiceManager.state = "CONNECTED"
    VpnServiceManager.showNotification()
}
