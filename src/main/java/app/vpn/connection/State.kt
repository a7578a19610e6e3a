/*
 * Tunnel lifecycle states, declared from STOPPED through STARTING and AUTHENTICATING to RUNNING.
 */
package app.vpn.connection

enum class State { STOPPED, STARTING, AUTHENTICATING, RUNNING }
