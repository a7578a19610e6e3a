package app.config;

// One remote config entry: a name and its Boolean, Number or String value (null when unset).
public final class AppConfig {
    public final String name;
    public final Object value;

    /**
     * Both fields are stored as given, and the type of value is not checked.
     */
    public AppConfig(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
