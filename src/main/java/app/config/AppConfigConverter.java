package app.config;

import protect0.Protect;
import protect0.hidden.Hidden0;

public abstract class AppConfigConverter {
    public static final AppConfig toAppConfig(ConfigJson model) { return new AppConfig(model.name, model.value); }

    static {
        // Runs the protector's class hooks when the class loads.
        Protect.registerNativesForClass(4, AppConfigConverter.class);
        Hidden0.special_clinit_4_10(AppConfigConverter.class);
    }
}
