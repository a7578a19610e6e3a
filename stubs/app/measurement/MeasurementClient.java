// Stand-in for the ads library's measurement client: hands on to the framework MeasurementManager.
package app.measurement;

import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import android.os.OutcomeReceiver;
import android.view.InputEvent;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public class MeasurementClient {
    private static final Executor DIRECT = Runnable::run;
    private final MeasurementManager manager;

    public MeasurementClient(MeasurementManager m) {
        this.manager = m;
    }

    public int getMeasurementApiStatus() {
        Outcome<Integer> o = new Outcome<>();
        manager.getMeasurementApiStatus(DIRECT, o);
        return o.await();
    }

    public void registerSource(Uri u, InputEvent e) {
        Outcome<Object> o = new Outcome<>();
        manager.registerSource(u, e, DIRECT, o);
        o.await();
    }

    public void registerTrigger(Uri u) {
        Outcome<Object> o = new Outcome<>();
        manager.registerTrigger(u, DIRECT, o);
        o.await();
    }

    public void registerWebSource(WebSourceRequest r) {
        Outcome<Object> o = new Outcome<>();
        manager.registerWebSource(r.request, DIRECT, o);
        o.await();
    }

    public void registerWebTrigger(WebTriggerRequest r) {
        Outcome<Object> o = new Outcome<>();
        manager.registerWebTrigger(r.request, DIRECT, o);
        o.await();
    }

    public void deleteRegistrations(RegistrationDeletionRequest r) {
        Outcome<Object> o = new Outcome<>();
        manager.deleteRegistrations(r.request, DIRECT, o);
        o.await();
    }

    private static final class Outcome<T> extends CompletableFuture<T> implements OutcomeReceiver<T, Exception> {
        @Override
        public void onResult(T result) {
            complete(result);
        }

        @Override
        public void onError(Exception error) {
            completeExceptionally(error);
        }

        T await() {
            try {
                return get();
            } catch (ExecutionException e) {
                if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
                throw new IllegalStateException(e.getCause());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
    }
}
