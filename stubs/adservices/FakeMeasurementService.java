// Stand-in for the AdServices measurement system service: records registrations and answers the API status.
package adservices;

import android.adservices.measurement.DeletionRequest;
import android.adservices.measurement.MeasurementManager;
import android.adservices.measurement.WebSourceRegistrationRequest;
import android.adservices.measurement.WebTriggerRegistrationRequest;
import android.content.Context;
import android.net.Uri;
import android.os.OutcomeReceiver;
import android.view.InputEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public class FakeMeasurementService extends MeasurementManager {
    public final List<Object> registrations = Collections.synchronizedList(new ArrayList<>());
    public volatile int status = MEASUREMENT_API_STATE_ENABLED;
    public volatile Exception failure;

    public FakeMeasurementService(Context context) {
        super(context);
    }

    @Override
    public MeasurementManager initialize(Context context) {
        return this;
    }

    // A null entry is a deletion: it clears what was recorded.
    private void answer(Object entry, Executor ex, OutcomeReceiver<Object, Exception> r) {
        Exception e = failure;
        if (e == null && entry == null) registrations.clear();
        else if (e == null) registrations.add(entry);
        ex.execute(() -> { if (e != null) r.onError(e); else r.onResult(new Object()); });
    }

    @Override
    public void registerSource(Uri u, InputEvent event, Executor ex, OutcomeReceiver<Object, Exception> r) {
        answer(u, ex, r);
    }

    @Override
    public void registerTrigger(Uri u, Executor ex, OutcomeReceiver<Object, Exception> r) {
        answer(u, ex, r);
    }

    @Override
    public void registerWebSource(WebSourceRegistrationRequest q, Executor ex, OutcomeReceiver<Object, Exception> r) {
        answer(q, ex, r);
    }

    @Override
    public void registerWebTrigger(WebTriggerRegistrationRequest q, Executor ex, OutcomeReceiver<Object, Exception> r) {
        answer(q, ex, r);
    }

    @Override
    public void deleteRegistrations(DeletionRequest q, Executor ex, OutcomeReceiver<Object, Exception> r) {
        // Whatever the DeletionRequest asks, this empties every recorded registration, whereas the
        // framework MeasurementManager deletes only data matching the request's origins, domains
        // and time range.
        answer(null, ex, r);
    }

    @Override
    public void getMeasurementApiStatus(Executor ex, OutcomeReceiver<Integer, Exception> r) {
        Exception e = failure;
        ex.execute(() -> { if (e != null) r.onError(e); else r.onResult(status); });
    }
}
