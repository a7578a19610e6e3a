// Stand-in for gRPC's timeout insight builder.
package stream;

import java.util.ArrayList;

public class InsightBuilder {
    private final ArrayList<String> parts = new ArrayList<>();

    public InsightBuilder append(Object v) {
        parts.add(String.valueOf(v));
        return this;
    }

    @Override
    public String toString() {
        return parts.toString();
    }
}
