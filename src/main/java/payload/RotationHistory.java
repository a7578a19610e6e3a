package payload;

import java.util.LinkedHashMap;

// The last alternative index chosen per placeholder position
public final class RotationHistory {
    /**
     * Static, so one map serves the whole process; iteration follows insertion order.
     */
    public static final LinkedHashMap<Integer, Integer> counts = new LinkedHashMap<>();

    private RotationHistory() {
    }
}
