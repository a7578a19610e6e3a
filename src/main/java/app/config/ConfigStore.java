package app.config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.collections.EmptyListHolder;

import protect0.Protect;
import protect0.hidden.Hidden0;

public final class ConfigStore {
    /**
     * Holds its own list, so the caller's list is copied in rather than kept.
     */
    private final List<AppConfig> configList = new ArrayList();
    /**
     * Always null here, so the factory is not reached through this field.
     */
    public static final AppConfigFactory Companion = null;

    public final native List<AppConfig> getConfigList();

    public final native void set(AppConfig config);

    public final native <T> AppConfig get(String name);

    public final native AppConfig getStr(String name);

    public final native AppConfig getInt(String name);

    public final native AppConfig getBool(String name);

    public ConfigStore(List<? extends AppConfig> list) {
        this.configList.clear();
        // A null list yields an empty store instead of an exception.
        this.configList.addAll(list != null ? (Collection) list : EmptyListHolder.EMPTY);
    }

    static {
        Protect.registerNativesForClass(3, ConfigStore.class);
        Hidden0.special_clinit_3_00(ConfigStore.class);
    }
}
