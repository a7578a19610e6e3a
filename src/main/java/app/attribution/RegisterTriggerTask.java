/*
 * Two-argument task that passes the stored trigger Uri to registerTrigger on the owner's delegate
 * and returns Unit. It ignores its scope and continuation arguments, and the constructor's
 * continuation is dropped.
 */
package app.attribution;

import android.net.Uri;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class RegisterTriggerTask implements Function2<Object, Object, Object> {
    public final MeasurementManager owner;
    public final Uri trigger;

    public RegisterTriggerTask(MeasurementManager owner, Uri trigger, Continuation<?> continuation) {
        this.owner = owner;
        this.trigger = trigger;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        owner.delegate.registerTrigger(trigger);
        return Unit.INSTANCE;
    }
}
