/*
 * VpnService that hosts the V2Ray core. Every start command reuses the shared V2RayPoint, or
 * creates it once; STOP stops its loop and any other intent runs it. startService establishes the
 * TUN interface with default TunnelOptions and sends its descriptor to a local socket on an IO
 * coroutine. stopService closes the interface, leaves the foreground and stops the service. The
 * service publishes itself through a soft reference in V2RayServiceManager.
 */
package com.v2ray.ang.service

import android.content.Intent
import android.net.VpnService
import android.os.ParcelFileDescriptor
import android.util.Log
import app.net.socket.sendFileDescriptor
import app.vpn.callbacks.AppCallbacks
import app.vpn.connection.TunnelOptions
import java.io.File
import java.lang.ref.SoftReference
import java.net.InetAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import libv2ray.V2RayPoint

class V2RayVpnService : VpnService() {
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var tun: ParcelFileDescriptor? = null

    override fun onCreate() {
        super.onCreate()
        V2RayServiceManager.serviceControl = SoftReference(this)
    }

    // START runs the core with the "config" extra (its callbacks set up the TUN); STOP stops it.
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The core lives in the manager, so a new service instance reuses it; it is built with
        // AppCallbacks only when the slot is empty or holds something else.
        val point = V2RayServiceManager.v2rayPoint as? V2RayPoint
            ?: V2RayPoint(AppCallbacks()).also { V2RayServiceManager.v2rayPoint = it }
        // Any core error is logged and swallowed, and START_NOT_STICKY is returned either way.
        runCatching {
            // Anything other than STOP, including a null intent or another action, runs the core.
            if (intent?.action == "STOP") {
                point.stopLoop()
            } else {
                // A null intent or a missing config extra runs the core with an empty JSON object.
                point.configureFileContent = intent?.getStringExtra("config") ?: "{}"
                point.runLoop()
            }
        }.onFailure { Log.w("V2RayVpnService", "core: ${it.message}") }
        return START_NOT_STICKY
    }

    fun startService() {
        val options = TunnelOptions()
        val fd = Builder().setSession("V2Ray").addAddress(InetAddress.getByName(options.address), options.prefix)
            .addRoute(InetAddress.getByName(options.route), 0).establish() ?: throw IllegalStateException("VPN interface not established")
        tun = fd
        val path = File(filesDir, "sock_path").absolutePath
        scope.launch { sendFileDescriptor(path, fd.fileDescriptor) }
    }

    fun stopService(isForced: Boolean) {
        // Close errors are ignored, and tun is cleared even when close fails.
        runCatching { tun?.close() }
        tun = null
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    override fun onDestroy() {
        scope.cancel()
        // The shared reference is cleared only if it still points at this instance, so a newer
        // service's registration is not wiped.
        if (V2RayServiceManager.serviceControl?.get() === this) V2RayServiceManager.serviceControl = null
        super.onDestroy()
    }
}
