// Stand-in for the DI library's log level (obfuscated name)
package sb;

public enum a_2 {
    DEBUG, INFO, ERROR, NONE
}
