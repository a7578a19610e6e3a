// Stand-in for a library's batch delivery: holds the receiver and its tag.
package delivery;

import java.util.List;

public class Delivery {
    public Receiver receiver;
    public Object tag;

    public interface Receiver {
        void deliver(List list, Object tag);
    }
}
