package configstore;

import android.content.SharedPreferences;

// The app's stored settings, such as the applied config_version
public class ConfigStorage {
    /**
     * Holds config_version as a string, not an int.
     */
    public final SharedPreferences preferences;

    public ConfigStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
