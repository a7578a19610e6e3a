/*
 * Marker interface with no members; DtVpnService implements it.
 */
package app.vpn.connection

interface VpnServiceHolder
