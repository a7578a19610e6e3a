// Stand-in for the crash reporter's cached settings (marker).
package settings;

public interface CachedSettings {
}
