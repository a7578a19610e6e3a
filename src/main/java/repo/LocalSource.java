package repo;

import app.config.ConfigStore;

import configstore.ConfigStorage;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

// Keeps the last loaded config; null until the first load
public class LocalSource {
    public final ConfigStorage storage;
    /**
     * Starts null, and StateFlow skips a new value equal to the current one.
     */
    public final MutableStateFlow<ConfigStore> config = StateFlowKt.MutableStateFlow(null);

    public LocalSource(ConfigStorage storage) {
        this.storage = storage;
    }
}
