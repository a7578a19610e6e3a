/*
 * Process-wide slots for the V2Ray core instance and a soft reference to the running VPN service.
 */
package com.v2ray.ang.service

import java.lang.ref.SoftReference

object V2RayServiceManager {
    @JvmField
    var v2rayPoint: Any? = null
    var serviceControl: SoftReference<V2RayVpnService>? = null
}
