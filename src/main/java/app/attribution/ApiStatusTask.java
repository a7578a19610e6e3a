/*
 * Two-argument task that ignores both of its arguments and returns whatever
 * getMeasurementApiStatus on the owner's delegate reports; the constructor's continuation is not
 * kept.
 */
package app.attribution;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ApiStatusTask implements Function2<Object, Object, Object> {
    public final MeasurementManager owner;

    public ApiStatusTask(MeasurementManager owner, Continuation<?> continuation) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return owner.delegate.getMeasurementApiStatus();
    }
}
