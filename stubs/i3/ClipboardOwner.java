// Stand-in for the log list adapter (marker).
package i3;

public interface ClipboardOwner {
}
