/*
 * SSH steps run against a VpnConnectionManager: a connect with a 10-second timeout, password
 * authentication using the config's user and password, and a local SOCKS session.
 */
package app.vpn.connection

import java.io.IOException

private const val TIMEOUT_MS = 10_000

fun connectSsh(m: VpnConnectionManager) {
    // The socket hook throws only when the callback returns exactly false, so a null callback or
    // any other result lets the connect go on.
    m.sshClient.connect({ socket ->
        if (m.tunnelOptions.callback?.invoke(socket) == false) throw IOException("Socket protection failed")
    }, TIMEOUT_MS)
}

fun sshAuthenticate(m: VpnConnectionManager): Boolean =
    m.sshClient.authenticateWithPassword(m.config.user, m.config.password)

fun openSession(m: VpnConnectionManager) {
    m.sshSession = m.sshClient.openSocks(0) // a free local port
}
