// Stand-in for the event library's hook (marker).
package events;

public interface EventHook {
}
