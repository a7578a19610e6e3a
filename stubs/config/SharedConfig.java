// Stand-in for the crash reporter's shared config (marker).
package config;

public interface SharedConfig {
}
