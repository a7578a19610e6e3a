/*
 * Turns JSON into config objects in two steps: parseAppConfigJson reads one object into a
 * ConfigJson, and createFromJsonArray converts a list of those through AppConfigConverter into a
 * ConfigStore. The class has no state of its own.
 */
package app.config;

import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.internal.DefaultConstructorMarker;

import protect0.Protect;
import protect0.hidden.Hidden0;

public final class AppConfigFactory {
    private AppConfigFactory() {
    }

    public AppConfigFactory(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Only a primitive "value" is kept: booleans become Boolean, numbers a Number, anything else
     * its string; a missing, JSON null, array or object value gives null. For example
     * {"name":"a","value":3} gives ConfigJson("a", 3). A missing "name" makes get return null and
     * the getAsString call throws.
     */
    public final ConfigJson parseAppConfigJson(JsonElement jsonObject) {
        JsonObject o = jsonObject.getAsJsonObject();
        JsonElement n = o.get("value");
        Object v = null;
        if (n != null && n.isJsonPrimitive()) {
            com.google.gson.JsonPrimitive p = n.getAsJsonPrimitive();
            v = p.isBoolean() ? (Object) p.getAsBoolean() : p.isNumber() ? p.getAsNumber() : p.getAsString();
        }
        return new ConfigJson(o.get("name").getAsString(), v);
    }

    public final ConfigStore createFromJsonArray(List<ConfigJson> configList) {
        List<AppConfig> list = new java.util.ArrayList<>();
        // Keeps list order, and duplicate names are copied through unchanged.
        for (ConfigJson c : configList) list.add(AppConfigConverter.toAppConfig(c));
        return new ConfigStore(list);
    }

    static {
        // Runs the protector's class hooks when the class loads.
        Protect.registerNativesForClass(2, AppConfigFactory.class);
        Hidden0.special_clinit_2_40(AppConfigFactory.class);
    }
}
