package app.config;

import app.healthcheck.ParameterChecks;

import app.json.JsonNode;

import app.markers.ConstructorMarker;

import protect0.Protect;
import protect0.hidden.Hidden0;

public final class Profile {
    private int id;
    private String userId;
    private String name;
    private String status;
    private int sorter;
    private String color;
    /**
     * Always null, so parsing cannot be reached through this field.
     */
    public static final ProfileJsonParser Companion = null;

    public final native JsonNode toJson();

    public final native boolean isActive();

    public final native void setId(int id);

    public final native void setUserId(String str);

    public final native void setName(String str);

    public final native void setStatus(String str);

    public final native void setSorter(int sorter);

    public final native void setColor(String str);

    public final native int getId();

    public final native String getUserId();

    public final native String getName();

    public final native String getStatus();

    public final native int getSorter();

    public final native String getColor();

    /**
     * userId, name, status and color must not be null; id and sorter have no range checks.
     */
    public Profile(int id, String userId, String name, String status, int sorter, String color) {
        ParameterChecks.checkNotNull("userId", userId);
        ParameterChecks.checkNotNull("name", name);
        ParameterChecks.checkNotNull("status", status);
        ParameterChecks.checkNotNull("color", color);
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.status = status;
        this.sorter = sorter;
        this.color = color;
    }

    // Bits of mask select the defaults for status, sorter and color.
    public Profile(int id, String userId, String name, String status, int sorter, String color, int mask, ConstructorMarker marker) {
        // Bit 8 sets status to "ACTIVE", bit 16 sets sorter to 1, bit 32 sets the default color.
        // For example, a mask of 24 replaces status and sorter but keeps the given color.
        this(id, userId, name, (mask & 8) != 0 ? "ACTIVE" : status, (mask & 16) != 0 ? 1 : sorter, (mask & 32) != 0 ? "#08041C6D" : color);
    }

    static {
        Protect.registerNativesForClass(7, Profile.class);
        Hidden0.special_clinit_7_00(Profile.class);
    }
}
