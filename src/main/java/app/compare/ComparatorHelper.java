/*
 * Static helpers: a LocaleList equality test with its arguments swapped, a comparator ordering
 * items by SortKeyFunction keys under SortKeyComparator, and a PriorityQueue factory.
 */
package app.compare;

import android.os.LocaleList;

import app.sorting.SortKeyComparator;
import app.sorting.SortKeyFunction;

import java.util.Comparator;
import java.util.PriorityQueue;

public abstract class ComparatorHelper {
    public static boolean localeListEquals(Object o1, LocaleList o2) {
        // o2 must be non-null, while o1 may be null and then gives false.
        return o2.equals(o1);
    }

    public static Comparator newComparator() {
        return Comparator.comparing(SortKeyFunction.INSTANCE, SortKeyComparator.INSTANCE);
    }

    public static PriorityQueue newPriorityQueue(Comparator comparator) {
        return new PriorityQueue(comparator);
    }
}
