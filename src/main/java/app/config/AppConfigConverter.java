package app.config;

import protect0.Protect;
import protect0.hidden.Hidden0;

public abstract class AppConfigConverter {
    public static final native AppConfig toAppConfig(ConfigJson model);

    static {
        // Binds the native toAppConfig method when the class loads.
        Protect.registerNativesForClass(4, AppConfigConverter.class);
        Hidden0.special_clinit_4_10(AppConfigConverter.class);
    }
}
