/*
 * SSH connection settings; options() builds fresh default TunnelOptions and ignores every field.
 */
package app.vpn.connection

data class ConnectionConfig(
    val host: String,
    val port: Int,
    val user: String,
    val password: String,
    val pingEnabled: Boolean,
) {
    fun options(): TunnelOptions = TunnelOptions()
}
