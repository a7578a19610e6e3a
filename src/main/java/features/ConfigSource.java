package features;

// Registered in the container; no member is called
public class ConfigSource {
}
