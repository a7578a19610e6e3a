// Stand-in for the RPC library's channel log level.
package app.healthcheck;

public enum LogLevel {
    DEBUG, INFO, WARNING, ERROR
}
