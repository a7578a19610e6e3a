/*
 * Hands a file descriptor to a process listening on a filesystem-namespace local socket, retrying
 * with doubling delays and giving up silently after repeated failures.
 */
package app.net.socket

import android.net.LocalSocket
import android.net.LocalSocketAddress
import kotlinx.coroutines.delay
import java.io.FileDescriptor

internal suspend fun sendFileDescriptor(name: String, fd: FileDescriptor) {
    var failures = 0
    while (true) {
        try {
            // Exponential backoff before each attempt
            delay(50L shl failures)
            LocalSocket().use {
                val addr = LocalSocketAddress(name,
                    LocalSocketAddress.Namespace.FILESYSTEM)
                it.connect(addr)
                it.setFileDescriptorsForSend(arrayOf(fd))
                // The descriptor goes out with the next write, so at least one byte must be
                // written for it to be sent.
                it.outputStream.write(42)
            }
            return
        } catch (e: Exception) {
            // Delays run 50, 100, 200 up to 3200 ms; the failure seen with failures at 6 returns
            // normally, so at most seven attempts.
            if (failures > 5) return
            failures++
        }
    }
}
