package app.config;

// A config entry as parsed from JSON, before it is converted to an AppConfig.
public final class ConfigJson {
    public final String name;
    public final Object value;

    /**
     * Both fields are stored as given; value is not checked or converted here.
     */
    public ConfigJson(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
