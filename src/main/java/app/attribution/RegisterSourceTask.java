/*
 * Two-argument task that passes the stored attribution source Uri and input event to
 * registerSource on the owner's delegate, then returns Unit. It ignores both invoke arguments, and
 * it does not keep the continuation given to the constructor.
 */
package app.attribution;

import android.net.Uri;
import android.view.InputEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class RegisterSourceTask implements Function2<Object, Object, Object> {
    public final MeasurementManager owner;
    public final Uri attributionSource;
    public final InputEvent event;

    public RegisterSourceTask(MeasurementManager owner, Uri attributionSource, InputEvent event, Continuation<?> continuation) {
        this.owner = owner;
        this.attributionSource = attributionSource;
        this.event = event;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        owner.delegate.registerSource(attributionSource, event);
        return Unit.INSTANCE;
    }
}
