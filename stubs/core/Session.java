// Stand-in for the RPC library's session type: the stub factory's return type.
package core;

public abstract class Session {
}
