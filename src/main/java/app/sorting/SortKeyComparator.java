/*
 * Stateless comparator, shared through INSTANCE.
 */
package app.sorting;

import java.util.Comparator;

// Natural order of Comparable keys, nulls first.
public final class SortKeyComparator implements Comparator<Object> {
    public static final SortKeyComparator INSTANCE = new SortKeyComparator();

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Object a, Object b) {
        // The identity check comes first, so two nulls compare equal.
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        // A non-Comparable key throws ClassCastException here.
        return ((Comparable<Object>) a).compareTo(b);
    }
}
