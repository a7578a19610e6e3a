package features;

import app.config.ConfigStore;

import java.io.IOException;

import kotlinx.coroutines.flow.StateFlow;

import repo.LocalSource;
import repo.RemoteSource;

// The remote config: refresh loads it (blocking, so call it off the main thread) and posts it
public class ConfigRepository {
    public final RemoteSource remote;
    public final LocalSource local;

    public ConfigRepository(RemoteSource remote, LocalSource local) {
        this.remote = remote;
        this.local = local;
    }

    public StateFlow<ConfigStore> getConfig() {
        return local.config;
    }

    public void refresh() throws IOException {
        // On an IOException setValue is never reached, so the previous config stays.
        local.config.setValue(remote.load());
    }
}
