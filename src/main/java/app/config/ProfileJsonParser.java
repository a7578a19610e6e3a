package app.config;

import app.markers.ConstructorMarker;

import protect0.Protect;
import protect0.hidden.Hidden0;

public final class ProfileJsonParser {
    private ProfileJsonParser() {
    }

    /**
     * The marker only picks this overload; it delegates to the private constructor.
     */
    public ProfileJsonParser(ConstructorMarker marker) {
        this();
    }

    public final native Profile fromJson(String json);

    static {
        Protect.registerNativesForClass(6, ProfileJsonParser.class);
        Hidden0.special_clinit_6_30(ProfileJsonParser.class);
    }
}
