/*
 * Holds a store built lazily by an IndexedSupplier created with index 13 and the given handle;
 * nothing is built until store's value is first read.
 */
package app.session;

import app.factories.IndexedSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.stores.BaseStore;

import app.datastore.DataStoreHandle;

public final class SessionStore extends BaseStore {
    public final Lazy store;

    public SessionStore(DataStoreHandle dataStore) {
        this.store = LazyKt.lazy(new IndexedSupplier(13, dataStore));
    }
}
