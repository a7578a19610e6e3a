package app.attribution;

import android.net.Uri;
import android.view.InputEvent;

import app.measurement.MeasurementClient;
import app.measurement.RegistrationDeletionRequest;
import app.measurement.WebSourceRequest;
import app.measurement.WebTriggerRequest;

import app.coroutines.AsyncBuilder;

import app.healthcheck.ParameterChecks;

import app.dispatch.DispatcherHolder;

import app.scope.ScopeFactory;

import app.futures.ResultFuture;

public final class MeasurementManager {
    public final com.bumptech.glide.d_2 delegate;

    public MeasurementManager(MeasurementClient delegate) {
        this.delegate = delegate;
    }

    /**
     * The request is checked for null before anything else runs.
     */
    public ResultFuture registerWebSource(WebSourceRequest request) {
        ParameterChecks.checkNotNull("request", request);
        throw null;
    }

    public ResultFuture registerWebTrigger(WebTriggerRequest request) {
        ParameterChecks.checkNotNull("request", request);
        throw null;
    }

    public ResultFuture deleteRegistrations(RegistrationDeletionRequest deletionRequest) {
        ParameterChecks.checkNotNull("deletionRequest", deletionRequest);
        throw null;
    }

    /**
     * Runs ApiStatusTask on the default dispatcher in a new scope and returns its result as a
     * future.
     */
    public ResultFuture getMeasurementApiStatus() {
        return com.bumptech.glide.d_2.a(AsyncBuilder.start(ScopeFactory.create(DispatcherHolder.DEFAULT), new ApiStatusTask(this, null)));
    }

    /**
     * Only attributionSource is checked for null; event is passed to the task unchecked.
     */
    public ResultFuture registerSource(Uri attributionSource, InputEvent event) {
        ParameterChecks.checkNotNull("attributionSource", attributionSource);
        return com.bumptech.glide.d_2.a(AsyncBuilder.start(ScopeFactory.create(DispatcherHolder.DEFAULT), new RegisterSourceTask(this, attributionSource, event, null)));
    }

    /**
     * Same pattern as registerSource: validate, start the task on the default dispatcher, wrap it
     * as a future.
     */
    public ResultFuture registerTrigger(Uri trigger) {
        ParameterChecks.checkNotNull("trigger", trigger);
        return com.bumptech.glide.d_2.a(AsyncBuilder.start(ScopeFactory.create(DispatcherHolder.DEFAULT), new RegisterTriggerTask(this, trigger, null)));
    }
}
