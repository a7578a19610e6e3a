/*
 * Defines an abstract health-check base whose open and abstract hooks receive stream lifecycle
 * events: readiness, idle timeouts, headers, trailers, messages, logged events, stream creation,
 * requests, cancellation, results and completion. Its companion holds helpers that need no
 * instance: a validator for okhttp responses, the attribute key under which health-checking config
 * is stored, a router that hands coroutine failures to platform handlers and then to the thread's
 * handler, and a resume helper for dispatched coroutine tasks. The file-level suppression lets it
 * reach kotlinx.coroutines internals such as DispatchedTask and platformExceptionHandlers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")
package app.healthcheck

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.platformExceptionHandlers
import okhttp3.Response
import io.grpc.Attributes
import io.grpc.CallOptions
import io.grpc.ChannelLogger
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.Status
import healthcheck.HealthCheck
import stream.OutgoingStream

abstract class HealthCheckBase : HealthCheck {
    /**
     * Default no-op, so subclasses override only the readiness and idle hooks they need.
     */
    open fun onReady() { }

    open fun onIdleTimeout(timeout: Long) { }

    abstract fun getAuthority(): String

    abstract fun onHeaders(headers: Metadata)

    abstract fun onTrailers(trailers: Metadata)

    abstract fun onMessage(level: ChannelLogger.ChannelLogLevel, message: String)

    abstract fun onEvent(level: ChannelLogger.ChannelLogLevel, message: String, vararg args: Any)

    abstract fun newStream(method: MethodDescriptor<*, *>, options: CallOptions): OutgoingStream

    abstract fun onStreamClosed(status: Status, headers: Metadata)

    abstract fun onRequest(headers: Metadata)

    abstract fun onCancel(status: Status)

    abstract fun onResult(result: Any?)

    abstract fun onComplete()

    companion object {

        // Passes silently when response is null; otherwise body, networkResponse, cacheResponse
        // and priorResponse must all be null, and the first non-null one throws
        // IllegalArgumentException named under the prefix, e.g. prefix "cached" gives "cached.body
        // != null".
        fun checkResponseFields(prefix: String, response: Response?) {
            if (response != null) {
                require(response.body == null) { "$prefix.body != null" }
                require(response.networkResponse == null) { "$prefix.networkResponse != null" }
                require(response.cacheResponse == null) { "$prefix.cacheResponse != null" }
                require(response.priorResponse == null) { "$prefix.priorResponse != null" }
            }
        }

        // Created once with the companion, so every caller shares this single key instance when
        // storing or reading the config.
        val healthCheckingKey = Attributes.Key.create<Any>("health-checking-config")

        fun handleUncaughtException(context: CoroutineContext, exception: Throwable) {
            // Each platform handler gets the exception in turn; a handler that throws does not
            // stop the loop, its failure goes to the current thread's uncaught handler and the
            // next handler still runs.
            for (handler in platformExceptionHandlers) {
                try {
                    handler.handleException(context, exception)
                } catch (t: Throwable) {
                    // If the handler rethrows the exception that was passed in, it is not wrapped again.
                    val originalException =
                        if (exception === t) exception else RuntimeException("Exception while trying to handle coroutine exception", t).also {
                            // Keeps the original coroutine failure reachable from the wrapper.
                            it.addSuppressed(exception)
                        }
                    Thread.currentThread().let { it.uncaughtExceptionHandler.uncaughtException(it, originalException) }
                }
            }
            // Attach the coroutine context to the exception for diagnostics
            try {
                // addSuppressed can throw, for instance on self-suppression, and any such failure
                // is ignored so the final report below still happens.
                exception.addSuppressed(DiagnosticCoroutineContextException(context))
            } catch (ignored: Throwable) {
            }
            // The thread's handler always receives the exception here, so a handler that rethrew
            // it causes it to be reported twice.
            Thread.currentThread().let { it.uncaughtExceptionHandler.uncaughtException(it, exception) }
        }

        fun <T> DispatchedTask<T>.dispatchResume(
            delegate: Continuation<T>,
            undispatched: Boolean
        ) {
            // The task's state becomes a Result: a failure when it carries an exception, otherwise
            // a success with the extracted value.
            val state = takeState()
            val exception = getExceptionalResult(state)
            val result = when {
                exception != null -> Result.failure(exception)
                else -> Result.success(getSuccessfulResult<T>(state))
            }
            // With undispatched true the delegate must be a DispatchedContinuation or the cast
            // throws ClassCastException; the false branch uses the delegate's own resumeWith.
            if (undispatched) {
                (delegate as DispatchedContinuation<T>).resumeUndispatchedWith(result)
            } else {
                delegate.resumeWith(result)
            }
        }

        // Pairs a name with its config unchanged, e.g. ("a", "b") gives Pair("a", "b").
        fun create(name: String, config: String): Pair<String, String> {
            return Pair(name, config)
        }
    }
}
