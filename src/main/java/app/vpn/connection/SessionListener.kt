/*
 * When the SSH connection drops, logs the reason's message under LBL_ERROR; a null reason logs
 * null.
 */
package app.vpn.connection

import com.trilead.ssh2.ConnectionMonitor

class SessionListener(private val m: VpnConnectionManager) : ConnectionMonitor {
    override fun connectionLost(reason: Throwable?) {
        m.logger.log("LBL_ERROR", reason?.message)
    }
}
