/*
 * Completes a disconnect: waits for any stats job, clears it, sets DISCONNECTED, then reports stop
 * success.
 */
package app.vpn.control

import android.app.Service
import com.sshlib.service.VpnServiceManager
import app.vpn.messages.MessageType

internal suspend fun disconnectVpn(service: Service) {
    // A null job skips the wait.
    VpnServiceManager.statsJob?.join()
    VpnServiceManager.statsJob = null
    VpnServiceManager.state = "DISCONNECTED"
    MessageType.send(MessageType.MSG_STATE_STOP_SUCCESS, service)
    VpnServiceManager.resolver.resolveLabel("LBL_DISCONNECTED")
}
