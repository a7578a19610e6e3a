/*
 * Holds named AppConfig entries in one list, where lookup is a linear scan by name. set replaces
 * the first entry with the same name or appends a new one, and get returns the first match or a
 * new AppConfig with a null value that is not stored. getStr, getInt and getBool all run that same
 * lookup and convert nothing.
 */
package app.config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.EmptyList;

import protect0.Protect;
import protect0.hidden.Hidden0;

public final class ConfigStore {
    private final List<AppConfig> configList = new ArrayList();
    public static final AppConfigFactory Companion = null;

    /**
     * Returns the live list, so changes through it affect later get and set calls.
     */
    public final List<AppConfig> getConfigList() { return configList; }

    public final void set(AppConfig config) {
        for (int i = 0; i < configList.size(); i++) {
            // Objects.equals lets a null name match another null name.
            if (java.util.Objects.equals(configList.get(i).name, config.name)) {
                configList.set(i, config);
                return;
            }
        }
        configList.add(config);
    }

    public final <T> AppConfig get(String name) {
        for (AppConfig c : configList) {
            if (java.util.Objects.equals(c.name, name)) {
                return c;
            }
        }
        // The placeholder is not added, so repeated misses create new objects and the list is
        // unchanged.
        return new AppConfig(name, null);
    }

    public final AppConfig getStr(String name) { return get(name); }

    public final AppConfig getInt(String name) { return get(name); }

    public final AppConfig getBool(String name) { return get(name); }

    public ConfigStore(List<? extends AppConfig> list) {
        this.configList.clear();
        // A null list gives an empty store; duplicate names in the input are kept, and get then
        // sees only the first.
        this.configList.addAll(list != null ? (Collection) list : EmptyList.INSTANCE);
    }

    static {
        Protect.registerNativesForClass(3, ConfigStore.class);
        Hidden0.special_clinit_3_00(ConfigStore.class);
    }
}
