/*
 * Manages one SSH connection for a VPN service: start moves state to STARTING and connects,
 * tryConnect reconnects and then authenticates, and authenticate moves state to RUNNING on
 * success. Blocking SSH work runs on the IO dispatcher, with connect and authenticate inside
 * runInterruptible so coroutine cancellation interrupts them. Each stage reports progress to the
 * service through MessageType and to the logger. Setting state to STOPPED ends the retry loop in
 * connectWithRetry and makes tryConnect report an authentication failure. Network availability
 * comes from a caller-supplied lambda.
 */
package app.vpn.connection

import app.dispatch.CallbackHandler
import app.vpn.messages.MessageType
import com.sshlib.service.DtVpnService
import java.io.InterruptedIOException
import java.net.SocketTimeoutException
import java.util.Vector
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext

class VpnConnectionManager(val vpnService: VpnServiceHolder, val logger: Logger, var config: ConnectionConfig) {

    lateinit var sshSession: SshSession
    /**
     * Computed once from the constructor's config; assigning a new config later changes neither
     * these options nor the client's host and port below.
     */
    val tunnelOptions: TunnelOptions = config.options()
    /**
     * A null lambda counts as no network, so waitForNetwork keeps waiting until one is assigned
     * and returns true.
     */
    var networkStatus: (() -> Boolean)? = null
    var tunnelStatus: (() -> Boolean)? = null
    val sshClient = SshClient(config.host, config.port)
    var state = State.STOPPED

    init {
        // Hooks this manager into the tunnel options at construction so health checks and
        // callbacks can reach it.
        tunnelOptions.healthCheck = HealthCheckCallback(0, this)
        tunnelOptions.callback = CallbackHandler(11, this)

        val listener: SessionListener = SessionListener(this)
        // Locking on sshClient keeps the listener vector, session and handler updated together;
        // the handler gets a clone, so later additions to the vector do not reach its copy.
        synchronized(sshClient) {
            sshClient.listeners.addElement(listener)
            sshClient.session?.setListeners(sshClient.listeners)
            sshClient.handler?.listeners = sshClient.listeners.clone() as Vector<SessionListener>
        }
    }

    /**
     * Any exception, including cancellation of the surrounding coroutine, is printed and turned
     * into false instead of propagating.
     */
    suspend fun initializeSession(): Boolean {
        try {
            withContext(Dispatchers.IO) {
                openSession(this@VpnConnectionManager)
            }
        }catch (e: Exception){
            e.printStackTrace()
            return false
        }
        return true
    }

    suspend fun tryConnect() : Boolean{
       // Any existing connection is dropped first, even when the check below then refuses to
       // reconnect.
       sshClient.disconnect()

        if (state == State.STOPPED || !tunnelOptions.enabled) {
            MessageType.send(MessageType.MSG_STATE_AUTH_FAILED, vpnService as DtVpnService)
            return false
        }
        if (!connectWithRetry(0)) {
            return false
        }

        return authenticate()
    }

    suspend fun authenticate() : Boolean {
        state = State.AUTHENTICATING
        MessageType.send(MessageType.MSG_STATE_AUTH, vpnService as DtVpnService)
        logger.log("LBL_STATE_AUTH", *emptyArray<Any>())
        val authenticated = try {
            // Cancelling the coroutine interrupts the blocking authentication thread, which
            // surfaces as an exception handled below.
            runInterruptible(Dispatchers.IO) {
                sshAuthenticate(this@VpnConnectionManager)
            }
        } catch (e: Exception) {
            val message = e.message
            // An interruption outside password authentication returns false at once; any other
            // error counts as a failed authentication below.
            if (message != null && !message.contains("Password authentication failed") && e.cause is InterruptedIOException) {
                return false
            }
            false
        }
        if (authenticated) {
            state = State.RUNNING
            MessageType.send(MessageType.MSG_STATE_AUTH_SUCCESS, vpnService as DtVpnService)
            logger.log("LBL_AUTHENTICATION_SUCCESS", *emptyArray<Any>())
            return true
        }
        logger.log("LBL_AUTHENTICATION_FAILED_TEXT")
        // A failed authentication stops the tunnel: tryConnect then drops the connection and
        // reports MSG_STATE_AUTH_FAILED.
        state = State.STOPPED
        return tryConnect()
    }

    suspend fun start(): Boolean {
        // STARTING must be set first, since connectWithRetry returns false at once while state is
        // STOPPED.
        state = State.STARTING
        return try {
            connectWithRetry(0)
        } catch (_: Exception) {
            false
        }
    }

    suspend fun connectWithRetry(retryCount: Int): Boolean {
        if (state == State.STOPPED) {
            return false
        }

        // Retry cadence, traced: attempt 0 connects at once; attempts 1 and 2 wait 3000 ms; at 3
        // the service is asked to toggle airplane mode, waits 3000 ms, and the count restarts at
        // 0, so the next failure resumes at 1. Retries go on until a connect succeeds, is
        // interrupted or cancelled, or state becomes STOPPED.
        val delayMs = 3000

        var r = retryCount
        if (r >= 3) {
            MessageType.send(MessageType.MSG_AIRPLANE_MODE_TOGGLE, vpnService as DtVpnService)
            delay(delayMs.toLong())
            r = 0
        }

        if (r >= 1) {
            logger.log("LBL_RECONNECTING_IN",3)
            delay(delayMs.toLong())
        }

        waitForNetwork()

        MessageType.send(MessageType.MSG_STATE_STARTING, vpnService as DtVpnService)
        logger.log("LBL_STATE_CONNECTING", *emptyArray<Any>())

        try {
            runInterruptible(Dispatchers.IO) {
                connectSsh(this@VpnConnectionManager)
            }
            return true
        } catch (e : SocketTimeoutException) {
            logger.log("LBL_ERROR",e.message)
        }
        catch (e: Exception) {
            when (e) {
                is InterruptedIOException, is InterruptedException, is CancellationException -> {
                    sshClient.disconnect()
                    return false
                }
            }
            sshClient.disconnect()
            logger.log("LBL_ERROR",e.message ?: "Failed to create SSH connection")
        }

        // Retries by a recursive call with the count raised by one.
        return connectWithRetry(r + 1)
    }

    suspend fun waitForNetwork() {
        if (networkStatus?.invoke() == true) {
            return
        }

        // Reports the missing network once, then polls every 300 ms.
        MessageType.send(MessageType.MSG_STATE_NO_NETWORK, vpnService as DtVpnService)
        MessageType.MSG_STATE_NO_NETWORK.dispatch(vpnService as DtVpnService)
        logger.log("LBL_STATE_NO_NETWORK", *emptyArray<Any>())

        val checkInterval = 300.toLong()

        // This first sleep happens even if the network returns at once, so any wait here lasts at
        // least 300 ms.
        delay(checkInterval)
        while (networkStatus?.invoke() != true) {
            delay(checkInterval)
        }
    }
}
