/*
 * Gathers many unrelated callback interfaces into one class with no per-instance fields. Most
 * stream, cache and memory methods do nothing or return fixed values. The methods that do real
 * work handle percent-encoding and decoding of byte strings, hand VPN socket protection and
 * start/stop to V2RayServiceManager, allocate bitmaps without reusing them, compute card padding,
 * and log under the Crashlytics tag. The only shared state is the companion's static fields. The
 * VPN methods need V2RayServiceManager.serviceControl to yield a service; without one they fall
 * back to -1 or true.
 */
package app.vpn.callbacks

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log

import androidx.cardview.widget.CardView

import bitmap.BitmapStore

import cache.KeyUpdater

import card.CardBackground
import card.CardShadows

import com.google.android.gms.internal.measurement.a9_2
import com.google.android.gms.internal.measurement.c9_2
import com.google.android.gms.internal.measurement.l4_2
import com.v2ray.ang.service.V2RayServiceManager

import config.SharedConfig

import coroutine.ContextKey

import events.EventHook

import inject.ValueProvider

import app.options.LoaderOptions
import load.Transcoder

import measure.FlagRegistry
import measure.FlagSource

import message.NotificationMessage

import app.modelloading.DataLoader
import model.LoaderFactories
import model.LoaderFactory
import model.UnitLoader

import pipeline.Stage
import pipeline.Step

import okhttp3.internal.platform.Platform

import resource.ResourceHolder

import rpc.CallDeadline
import io.grpc.Status
import rpc.ChannelStats
import rpc.DecompressorSet
import rpc.MessageCompressor
import rpc.TextMarshaller

import settings.CachedSettings

import store.CorruptionException
import store.CorruptionHandler
import store.MigrationApi
import store.MigrationStep

import stream.InsightBuilder
import stream.MessageStream
import stream.OutgoingStream
import stream.StreamListener

import tasks.PendingTask
import tasks.TaskContinuation

import work.WorkCallback

import java.io.InputStream
import java.io.Serializable
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import java.util.logging.Level

import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

import libv2ray.V2RayVPNServiceSupportsSet

/**
 * Every instance behaves the same because the class keeps no instance fields, so any of the
 * companion's handlers can serve any of these interfaces.
 */
class AppCallbacks :
    KeyUpdater,
    TextMarshaller,
    OutgoingStream,
    MessageStream,
    WorkCallback,
    ValueProvider,
    EventHook,
    FlagSource,
    ContextKey,
    CorruptionHandler,
    TaskContinuation,
    Stage,
    Step,
    Transcoder,
    BitmapStore,
    V2RayVPNServiceSupportsSet,
    LoaderFactory
{
    companion object {
        @JvmField
        var cachedSettings: CachedSettings? = null
        @JvmField
        var defaultInstance: AppCallbacks? = null
        /**
         * Set on the first getInstance call; because it is a public var, outside code can also
         * replace it, and getInstance returns whatever non-null value it holds.
         */
        @JvmField
        var lazyInstance: AppCallbacks? = null
        @JvmField
        var sharedConfig: SharedConfig? = null
        /**
         * toBytes indexes this table with a 4-bit nibble (0..15), so it must keep exactly 16
         * entries.
         */
        @JvmField
        val hexDigits = byteArrayOf(
            0x30,
            0x31,
            0x32,
            0x33,
            0x34,
            0x35,
            0x36,
            0x37,
            0x38,
            0x39,
            0x41,
            0x42,
            0x43,
            0x44,
            0x45,
            0x46
        )
        /**
         * These handler objects differ only by identity, since they share the no-arg constructor
         * and there is no instance state.
         */
        @JvmField
        val tunnelHandler = AppCallbacks()
        @JvmField
        val noopHandler = AppCallbacks()
        @JvmField
        val logHandler = AppCallbacks()
        @JvmField
        val sessionHandler = AppCallbacks()
        @JvmField
        val routingHandler = AppCallbacks()
        @JvmField
        val statsHandler = AppCallbacks()
        @JvmField
        val dnsHandler = AppCallbacks()
        @JvmField
        val proxyHandler = AppCallbacks()
        @JvmField
        val bridgeHandler = AppCallbacks()
        @JvmField
        val timerHandler = AppCallbacks()

        // Runs every collected cleanup even if earlier ones fail; later failures are added as suppressed to the first.
        @JvmStatic
        suspend fun collectEach(owner: AppCallbacks, list: List<Any>, api: MigrationApi) {
            var th: Throwable? = null
            val cleanUps = ArrayList<suspend () -> Unit>()
            // update gets the caller's list together with the empty cleanUps list, and whatever it
            // adds there is what runs below. Cleanups run in list order only after update returns;
            // if update throws, none of them run.
            api.update(MigrationStep(list, cleanUps, null))
            val it = cleanUps.iterator()
            while (true) {
                if (!it.hasNext()) {
                    if (th != null) {
                        throw th
                    }
                    return
                }
                val next = it.next()
                try {
                    next()
                } catch (e: Throwable) {
                    if (th == null) {
                        th = e
                    } else {
                        th.addSuppressed(e)
                    }
                }
            }
        }

        @JvmStatic
        @Synchronized
        fun getInstance(): AppCallbacks {
            if (lazyInstance == null) {
                lazyInstance = AppCallbacks()
            }
            return lazyInstance as AppCallbacks
        }
    }

    // The factories are ignored, and the same UnitLoader.INSTANCE is returned every time.
    override fun build(factories: LoaderFactories): DataLoader {
        return UnitLoader.INSTANCE
    }

    // Decodes %XX sequences; a sequence that is not valid hex is kept as it is.
    override fun parseBytes(bytes: ByteArray): Any {
        // The scan finds the first byte that forces a rebuild. A '%' with fewer than two bytes
        // after it does not count, so "a%2" leaves the loop with i = -1 and comes back unchanged
        // as ASCII.
        var i = 0
        while (true) {
            if (i >= bytes.size) {
                i = -1
                break
            } else if (!isUnreserved(bytes[i]) && !(bytes[i] == 37.toByte() && i + 2 >= bytes.size)) {
                break
            } else {
                i++
            }
        }
        return if (i == -1) {
            String(bytes, Charsets.US_ASCII)
        } else {
            // Decoding never makes the output longer, so a buffer the size of the input is enough;
            // for example, "a%20b" (5 bytes) gives 3 bytes.
            val allocate = ByteBuffer.allocate(bytes.size)
            var pos = 0
            while (pos < bytes.size) {
                // Only a "%" followed by two hex digits is decoded; parseInt alone would take a sign.
                if (bytes[pos] == 0x25.toByte() && pos + 2 < bytes.size &&
                    Character.digit(bytes[pos + 1].toInt(), 16) >= 0 && Character.digit(bytes[pos + 2].toInt(), 16) >= 0) {
                    allocate.put(Integer.parseInt(String(bytes, pos + 1, 2, Charsets.US_ASCII), 16).toByte())
                    pos += 3
                } else {
                    allocate.put(bytes[pos])
                    pos++
                }
            }
            // Only the bytes written so far are decoded, as UTF-8, so multibyte sequences split
            // across escapes are joined again.
            String(allocate.array(), 0, allocate.position(), Charsets.UTF_8)
        }
    }

    // The call's result is cast to Long, so a result of any other type throws ClassCastException.
    override fun get(): Any {
        val flags = FlagRegistry.flags
        a9_2.t.a()
        return c9_2.T.a() as Long
    }

    override fun setCompressor(compressor: MessageCompressor) {
    }

    // Always reports not ready; together with the empty stream methods around it, stream calls are
    // accepted and ignored.
    override fun isReady(): Boolean {
        return false
    }

    // Precision stays at milliseconds; 1500 ms becomes 1_500_000_000 ns.
    fun currentNanos(): Long {
        return TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis())
    }

    override fun setMaxInboundMessageSize(size: Int) {
    }

    override fun setMaxOutboundMessageSize(size: Int) {
    }

    override fun trimMemory(level: Int) {
    }

    override fun flush() {
    }

    // A new bitmap is allocated on every call, so there is no pooling, and get below does the
    // same.
    override fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap? {
        return Bitmap.createBitmap(width, height, config)
    }

    // The bitmap is recycled at once, so callers must not touch it after handing it back.
    override fun put(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun start(listener: StreamListener) {
    }

    // Corruption is never recovered here; the exception reaches whoever read the store.
    override fun handleCorruption(exception: CorruptionException): Any {
        throw exception
    }

    override fun cancel(status: Status) {
    }

    override fun writeMessage(inputStream: InputStream?) {
    }

    override fun setDecompressors(decompressors: DecompressorSet) {
    }

    override fun request(count: Int) {
    }

    override fun update(keyBytes: ByteArray?, value: Any?, messageDigest: MessageDigest) {
    }

    override fun onEmitStatus(status: Long, message: String): Long {
        return 0L
    }

    override fun setDeadline(deadline: CallDeadline) {
    }

    override fun prepare(): Long {
        return 0L
    }

    // fd is narrowed to Int before it reaches the service. With no service available, true is
    // returned so the caller goes on as if protection succeeded.
    override fun protect(fd: Long): Boolean {
        val service = V2RayServiceManager.serviceControl?.get()
        return if (service != null) {
            service.protect(fd.toInt())
        } else {
            true
        }
    }

    override fun setAuthority(authority: String) {
    }

    override fun appendTimeoutInsight(insight: InsightBuilder) {
        insight.append("noop")
    }

    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap? {
        return Bitmap.createBitmap(width, height, config)
    }

    // Returns 0 when the service starts and -1 when it throws or no service is available.
    override fun setup(config: String): Long {
        val service = V2RayServiceManager.serviceControl?.get()
        val res1 = if (service != null) {
            try {
                service.startService()
                0
            } catch (ex: Exception) {
                ex.printStackTrace()
                -1
            }
        } else -1

        return res1.toLong()
    }

    // Returns 0 on a successful stopService(true) and -1 on an exception or a missing service, the
    // same convention as setup.
    override fun shutdown(): Long {
        val service = V2RayServiceManager.serviceControl?.get()
        val res = if (service != null) {
            try {
                service.stopService(true)
                0
            } catch (ex: Exception) {
                ex.printStackTrace()
                -1
            }
        } else -1

        return res.toLong()
    }

    // The resource comes back unchanged whatever the options say.
    override fun transcode(resource: ResourceHolder, options: LoaderOptions): ResourceHolder {
        return resource
    }

    override fun halfClose() {
    }

    override fun optimizeForDirectExecutor() {
    }

    override fun clearMemory() {
    }

    override fun then(task: PendingTask): Any? {
        // The task result must be a Bundle, or the cast throws; without a "notification_data"
        // entry the method yields null.
        val intent = (task.getResult() as Bundle).getParcelable<Intent>("notification_data")
        return if (intent != null) NotificationMessage(intent) else null
    }

    // Percent-encodes every byte outside printable ASCII, and '%' itself.
    override fun toBytes(serializable: Serializable): ByteArray {
        // The input must be a String, or the cast throws ClassCastException.
        val bytes = (serializable as String).toByteArray(Charsets.UTF_8)
        var i = 0
        while (true) {
            if (i >= bytes.size) {
                i = -1
                break
            } else if (!isUnreserved(bytes[i])) {
                break
            } else {
                i++
            }
        }
        // With no byte needing escape, the UTF-8 array itself is returned and nothing is copied.
        return if (i == -1) {
            bytes
        } else {
            // Worst-case size: the clean prefix of i bytes plus three bytes for each remaining
            // byte. For "a%b", i = 1, so 1 + 2*3 = 7 bytes are reserved and 5 are used.
            val encoded = ByteArray(((bytes.size - i) * 3) + i)
            if (i != 0) {
                System.arraycopy(bytes, 0, encoded, 0, i)
            }
            var out = i
            while (i < bytes.size) {
                val b = bytes[i]
                if (isUnreserved(b)) {
                    encoded[out] = b
                    out++
                } else {
                    encoded[out] = 37
                    // The mask after the shift undoes sign extension; byte 0xC3 becomes -61, and
                    // shifting by 4 gives -4, which the mask turns into 12.
                    encoded[out + 1] = hexDigits[b.toInt() shr 4 and 15]
                    encoded[out + 2] = hexDigits[b.toInt() and 15]
                    out += 3
                }
                i++
            }
            // Trims the worst-case buffer to the bytes actually written.
            encoded.copyOf(out)
        }
    }

    override fun setMessageCompression(enable: Boolean) {
    }

    constructor()

    constructor(session: SSLSession) {
        session.cipherSuite
        session.localCertificates?.get(0)
        // An unverified peer is only logged at FINE and does not stop construction.
        try {
            session.peerCertificates?.get(0)
        } catch (e: SSLPeerUnverifiedException) {
            ChannelStats.logger.log(Level.FINE, String.format("Peer cert not available for peerHost=%s", session.peerHost), e)
        }
    }

    // Bytes 32..125 count as unreserved except '%', so both codecs escape '%' and every negative
    // (high-bit) byte.
    private fun isUnreserved(b: Byte): Boolean {
        return (b in 32..125) && b != (37).toByte()
    }

    // INFO and above are always loggable; lower levels depend on the level set for the tag.
    fun isLoggable(level: Int): Boolean {
        return (level >= Log.INFO) || Log.isLoggable("FirebaseCrashlytics", level)
    }

    fun logDebug(str: String) {
        if (isLoggable(Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", str, null)
        }
    }

    // Goes through the OkHttp Platform logger at INFO and skips isLoggable entirely.
    fun logInfo(str: String) {
        Platform.get().log(str, Platform.INFO, null)
    }

    fun setMaxElevation(card: l4_2, elevation: Float) {
        val background = card.t as CardBackground
        val useCompatPadding = (card.u as CardView).useCompatPadding
        val preventCornerOverlap = (card.u as CardView).preventCornerOverlap
        // The background is rebuilt and redrawn only when elevation or either CardView flag has
        // changed, which avoids needless invalidation.
        if (elevation != background.elevation || background.compatPadding != useCompatPadding || background.cornerOverlap != preventCornerOverlap) {
            background.elevation = elevation
            background.compatPadding = useCompatPadding
            background.cornerOverlap = preventCornerOverlap
            background.updateBounds(null)
            background.invalidateSelf()
        }
        // Without compat padding, four zeros are passed to card.H.
        if (!(card.u as CardView).useCompatPadding) {
            card.H(0, 0, 0, 0)
        } else {
            val current = card.t as CardBackground
            val currentElevation = current.elevation
            val radius = current.radius
            // When corner overlap is prevented, horizontal padding adds (1 - cornerFactor) *
            // radius to the elevation; otherwise it is the elevation alone.
            val horizontal = if ((card.u as CardView).preventCornerOverlap) {
                ((1.0 - CardShadows.cornerFactor) * radius + currentElevation).toFloat()
            } else {
                currentElevation
            }
            // The value is rounded up, so elevation 2.5 with no overlap prevention gives 3.
            val horizontalPadding = Math.ceil(horizontal.toDouble()).toInt()
            val verticalPadding = Math.ceil(
                CardShadows.verticalPadding(currentElevation, radius, (card.u as CardView).preventCornerOverlap).toDouble()
            ).toInt()
            card.H(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        }
    }

    fun logVerbose(str: String) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", str, null)
        }
    }

    fun logWarning(str: String, e: Exception) {
        if (isLoggable(Log.WARN)) {
            Log.w("FirebaseCrashlytics", str, e)
        }
    }
}
