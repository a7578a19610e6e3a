package status;

// Registered in the container; no member is called
public class StatusTracker {
}
