package event;

// One-shot dialog event: a consumed event is not shown again
public class DialogEvent {
    /**
     * Starts false; nothing here sets it back.
     */
    public boolean consumed;

    public void consume() {
        consumed = true;
    }
}
