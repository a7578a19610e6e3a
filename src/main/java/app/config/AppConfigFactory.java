package app.config;

import java.util.List;

import app.json.JsonNode;

import app.markers.ConstructorMarker;

import protect0.Protect;
import protect0.hidden.Hidden0;

public final class AppConfigFactory {
    private AppConfigFactory() {
    }

    /**
     * The marker argument only tells this constructor apart from the private one; it is not used.
     */
    public AppConfigFactory(ConstructorMarker marker) {
        this();
    }

    public final native ConfigJson parseAppConfigJson(JsonNode jsonObject);

    public final native ConfigStore createFromJsonArray(List<ConfigJson> configList);

    static {
        // The native methods are bound when the class loads, so they cannot be called before this
        // block runs.
        Protect.registerNativesForClass(2, AppConfigFactory.class);
        Hidden0.special_clinit_2_40(AppConfigFactory.class);
    }
}
