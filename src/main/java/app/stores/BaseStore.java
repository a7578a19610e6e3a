package app.stores;

// Base of the repositories.
public abstract class BaseStore {
}
