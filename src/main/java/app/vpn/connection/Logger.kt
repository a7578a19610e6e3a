/*
 * Adds each line to a synchronized list and also writes it to logcat; resolveLabel logs its key
 * and returns the key unchanged.
 */
package app.vpn.connection

import android.util.Log
import java.util.Collections

class Logger {
    val lines: MutableList<String> = Collections.synchronizedList(ArrayList())

    fun log(key: String, vararg args: Any?) {
        val line = (listOf<Any?>(key) + args).joinToString(" ")
        lines.add(line)
        Log.i("VpnLogger", line)
    }

    fun resolveLabel(key: String): String {
        log(key)
        return key
    }
}
