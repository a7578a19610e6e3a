/*
 * Parses a JSON string into a Profile, turning absent or JSON null optional fields into mask bits
 * so that Profile's mask constructor puts in its defaults.
 */
package app.config;

import kotlin.jvm.internal.DefaultConstructorMarker;

import protect0.Protect;
import protect0.hidden.Hidden0;

public final class ProfileJsonParser {
    private ProfileJsonParser() {
    }

    public ProfileJsonParser(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * id, userId and name must be present, or get returns null and the call throws. For example
     * {"id":1,"userId":"u","name":"n","sorter":5} gives mask 40, so status becomes "ACTIVE",
     * sorter stays 5 and color takes its default; the nulls passed for missing fields are always
     * replaced.
     */
    public final Profile fromJson(String json) {
        com.google.gson.JsonObject o = com.google.gson.JsonParser.parseString(json).getAsJsonObject();
        boolean noStatus = !o.has("status") || o.get("status").isJsonNull();
        boolean noSorter = !o.has("sorter") || o.get("sorter").isJsonNull();
        boolean noColor = !o.has("color") || o.get("color").isJsonNull();
        int mask = (noStatus ? 8 : 0) | (noSorter ? 16 : 0) | (noColor ? 32 : 0);
        return new Profile(o.get("id").getAsInt(), o.get("userId").getAsString(), o.get("name").getAsString(), noStatus ? null : o.get("status").getAsString(),
                noSorter ? 0 : o.get("sorter").getAsInt(), noColor ? null : o.get("color").getAsString(), mask, null);
    }

    static {
        Protect.registerNativesForClass(6, ProfileJsonParser.class);
        Hidden0.special_clinit_6_30(ProfileJsonParser.class);
    }
}
