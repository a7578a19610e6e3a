/*
 * Mutable user profile with six fields, written to JSON by toJson and built from JSON by
 * ProfileJsonParser through the mask constructor. The four string fields are checked against null
 * in the main constructor and every string setter, so toJson always writes string values for them.
 * isActive is a case-sensitive test of status against "ACTIVE".
 */
package app.config;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonElement;

import kotlin.jvm.internal.DefaultConstructorMarker;

import protect0.Protect;
import protect0.hidden.Hidden0;

public final class Profile {
    private int id;
    private String userId;
    private String name;
    private String status;
    private int sorter;
    private String color;
    public static final ProfileJsonParser Companion = null;

    /**
     * Uses the same keys ProfileJsonParser reads, so toJson output parses back into an equal set
     * of field values.
     */
    public final JsonElement toJson() {
        com.google.gson.JsonObject obj = new com.google.gson.JsonObject();
        obj.addProperty("id", id);
        obj.addProperty("userId", userId);
        obj.addProperty("name", name);
        obj.addProperty("status", status);
        obj.addProperty("sorter", sorter);
        obj.addProperty("color", color);
        return obj;
    }

    /**
     * "active" or " ACTIVE" gives false; only the exact string matches.
     */
    public final boolean isActive() { return "ACTIVE".equals(status); }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setUserId(String str) {
        // Intrinsics.checkNotNullParameter throws NullPointerException for null, so the field
        // keeps its old value then.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.userId = str;
    }

    public final void setName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.name = str;
    }

    public final void setStatus(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.status = str;
    }

    public final void setSorter(int sorter) {
        this.sorter = sorter;
    }

    public final void setColor(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.color = str;
    }

    public final int getId() { return id; }

    public final String getUserId() { return userId; }

    public final String getName() { return name; }

    public final String getStatus() { return status; }

    public final int getSorter() { return sorter; }

    public final String getColor() { return color; }

    /**
     * id and sorter are plain ints with no range check; negative values are stored as given.
     */
    public Profile(int id, String userId, String name, String status, int sorter, String color) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(color, "color");
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.status = status;
        this.sorter = sorter;
        this.color = color;
    }

    // Bits of mask select the defaults for status, sorter and color.
    public Profile(int id, String userId, String name, String status, int sorter, String color, int mask, DefaultConstructorMarker marker) {
        // Only bits 8, 16 and 32 are read and the marker is ignored. For example mask 40 (8|32)
        // gives status "ACTIVE", keeps the passed sorter and uses the default color; if bit 8 is
        // clear and status is null, the main constructor throws.
        this(id, userId, name, (mask & 8) != 0 ? "ACTIVE" : status, (mask & 16) != 0 ? 1 : sorter, (mask & 32) != 0 ? "#08041C6D" : color);
    }

    static {
        Protect.registerNativesForClass(7, Profile.class);
        Hidden0.special_clinit_7_00(Profile.class);
    }
}
