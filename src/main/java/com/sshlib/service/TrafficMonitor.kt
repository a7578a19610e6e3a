/*
 * Keeps one latency probe loop at a time, tracked in VpnServiceManager.statsJob, and passes each
 * result in milliseconds to callback.
 */
package com.sshlib.service

import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TrafficMonitor {
    var callback: ((Long) -> Any?)? = null

    // Every second while the VPN is active, times a TCP connect to the SSH host and reports it.
    fun start() {
        // The previous job is cancelled first, so only one probe loop runs.
        VpnServiceManager.statsJob?.cancel()
        VpnServiceManager.statsJob = CoroutineScope(Dispatchers.IO).launch {
            while (VpnServiceManager.active) {
                // A missing config ends the loop, and so does active becoming false. A failed
                // connect, or one that hits the 1000 ms timeout, skips the report but still waits
                // a second.
                val config = VpnServiceManager.config ?: break
                val started = System.nanoTime()
                val ok = runCatching {
                    Socket().use { it.connect(InetSocketAddress(config.host, config.port), 1000) }
                }.isSuccess
                // Integer division of nanoseconds: a connect that takes 42,700,000 ns reports 42.
                if (ok) callback?.invoke((System.nanoTime() - started) / 1_000_000)
                delay(1000)
            }
        }
    }
}
