/*
 * Process-wide holder of the SSH VPN's shared state: the active flag, tunnel, state text, config,
 * logger, traffic monitor with its job, and the running service. The fields are volatile because
 * the service's main-thread callbacks and the IO coroutines read and write them. showNotification
 * redraws a single notification from state and active, and is skipped while no service is
 * registered.
 */
package com.sshlib.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import app.vpn.connection.ConnectionConfig
import app.vpn.connection.Logger
import app.vpn.connection.VpnConnectionManager
import kotlinx.coroutines.Job

object VpnServiceManager {
    private const val CHANNEL = "vpn_state"
    const val NOTIFICATION_ID = 1

    @Volatile var active: Boolean = false
    @Volatile var tunnel: VpnConnectionManager? = null
    @Volatile var state: String = "DISCONNECTED"
    @Volatile var config: ConnectionConfig? = null
    val resolver: Logger = Logger()
    val trafficMonitor: TrafficMonitor = TrafficMonitor()
    @Volatile var statsJob: Job? = null
    @Volatile var service: DtVpnService? = null

    fun showNotification() {
        val s = service ?: return
        val nm = s.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating an existing channel again leaves it in place, so every update can make this
        // call.
        nm.createNotificationChannel(NotificationChannel(CHANNEL, "VPN", NotificationManager.IMPORTANCE_LOW))
        // Reusing NOTIFICATION_ID replaces the previous notification; it can be swiped away only
        // while active is false.
        val n = Notification.Builder(s, CHANNEL)
            .setSmallIcon(android.R.drawable.ic_lock_lock)
            .setContentTitle(s.applicationInfo.loadLabel(s.packageManager))
            .setContentText(state)
            .setOngoing(active)
            .build()
        nm.notify(NOTIFICATION_ID, n)
    }
}
