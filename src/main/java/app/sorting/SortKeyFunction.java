package app.sorting;

import java.util.function.Function;

// The element is its own sort key.
public final class SortKeyFunction implements Function<Object, Object> {
    public static final SortKeyFunction INSTANCE = new SortKeyFunction();

    @Override
    public Object apply(Object o) {
        // Identity mapping; together with SortKeyComparator it sorts elements by their natural
        // order.
        return o;
    }
}
