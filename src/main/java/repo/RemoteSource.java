/*
 * Fetches the config entries through ConfigApi and builds a ConfigStore with a new
 * AppConfigFactory each call; load blocks on the network and passes IOException through.
 */
package repo;

import app.config.AppConfigFactory;
import app.config.ConfigStore;

import configapi.ConfigApi;

import java.io.IOException;

// Loads the remote config into a ConfigStore
public class RemoteSource {
    public final ConfigApi api;

    public RemoteSource(ConfigApi api) {
        this.api = api;
    }

    public ConfigStore load() throws IOException {
        return new AppConfigFactory(null).createFromJsonArray(api.fetch());
    }
}
