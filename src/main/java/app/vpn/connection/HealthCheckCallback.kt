/*
 * Kind 0 uses the tunnel's own status check if one is set, else whether state is RUNNING; other
 * kinds give false.
 */
package app.vpn.connection

class HealthCheckCallback(private val kind: Int, private val target: VpnConnectionManager) : () -> Boolean {
    override fun invoke(): Boolean = when (kind) {
        0 -> target.tunnelStatus?.invoke() ?: (target.state == State.RUNNING)
        else -> false
    }
}
