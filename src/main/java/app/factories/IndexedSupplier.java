/*
 * Only kind 13 is handled: it casts arg to a DataStoreHandle and returns a new blocking
 * notification stub on that handle's channel. Any other kind throws IllegalArgumentException, and
 * a wrong arg type throws ClassCastException.
 */
package app.factories;

import app.datastore.DataStoreHandle;

import kotlin.jvm.functions.Function0;

import notification.NotificationStub;

// Lazy suppliers kept in one class; kind picks the value.
public final class IndexedSupplier implements Function0<Object> {
    private final int kind;
    private final Object arg;

    public IndexedSupplier(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public Object invoke() {
        if (kind == 13) {
            return NotificationStub.newBlockingStub(((DataStoreHandle) arg).channel);
        }
        throw new IllegalArgumentException("Unknown supplier kind: " + kind);
    }
}
