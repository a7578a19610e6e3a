/*
 * Wraps a MeasurementClient and exposes each operation as a ResultFuture instead of a blocking
 * call. Every method checks its required argument, then starts a coroutine with async on
 * Dispatchers.Default in a new CoroutineScope made for that call, so calls are not cancelled
 * together and share no state besides delegate. The resulting Deferred is handed to d_2.a, and its
 * result is what the caller gets. The web-source, web-trigger and deletion calls run the delegate
 * inline in a lambda that returns Unit, while the other three hand the work to task objects built
 * with this manager.
 */
package app.attribution;

import android.net.Uri;
import android.view.InputEvent;

import app.measurement.MeasurementClient;
import app.measurement.RegistrationDeletionRequest;
import app.measurement.WebSourceRequest;
import app.measurement.WebTriggerRequest;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineScopeKt;

import app.futures.ResultFuture;

public final class MeasurementManager {
    /**
     * Shared by every coroutine this class starts, which may run on different Default-dispatcher
     * threads at the same time.
     */
    public final MeasurementClient delegate;

    public MeasurementManager(MeasurementClient delegate) {
        this.delegate = delegate;
    }

    public ResultFuture registerWebSource(WebSourceRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // CoroutineStart.DEFAULT schedules the body at once, so the delegate call may begin before
        // the caller reads the future; an exception it throws is stored in the Deferred rather
        // than thrown here.
        return com.bumptech.glide.d_2.a(BuildersKt.async(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (s, c) -> { delegate.registerWebSource(request); return kotlin.Unit.INSTANCE; }));
    }

    public ResultFuture registerWebTrigger(WebTriggerRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        return com.bumptech.glide.d_2.a(BuildersKt.async(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (s, c) -> { delegate.registerWebTrigger(request); return kotlin.Unit.INSTANCE; }));
    }

    public ResultFuture deleteRegistrations(RegistrationDeletionRequest deletionRequest) {
        Intrinsics.checkNotNullParameter(deletionRequest, "deletionRequest");
        return com.bumptech.glide.d_2.a(BuildersKt.async(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (s, c) -> { delegate.deleteRegistrations(deletionRequest); return kotlin.Unit.INSTANCE; }));
    }

    public ResultFuture getMeasurementApiStatus() {
        // Takes no argument, so there is no null check; this manager is passed to ApiStatusTask,
        // giving it access to delegate.
        return com.bumptech.glide.d_2.a(BuildersKt.async(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApiStatusTask(this, null)));
    }

    /**
     * Only attributionSource is checked; event may be null and is passed as is to
     * RegisterSourceTask.
     */
    public ResultFuture registerSource(Uri attributionSource, InputEvent event) {
        Intrinsics.checkNotNullParameter(attributionSource, "attributionSource");
        return com.bumptech.glide.d_2.a(BuildersKt.async(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RegisterSourceTask(this, attributionSource, event, null)));
    }

    public ResultFuture registerTrigger(Uri trigger) {
        Intrinsics.checkNotNullParameter(trigger, "trigger");
        return com.bumptech.glide.d_2.a(BuildersKt.async(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RegisterTriggerTask(this, trigger, null)));
    }
}
