// Stand-in for kotlin-stdlib's string search.
package strings;

public final class StringSearch {
    private StringSearch() {
    }

    public static boolean contains(String s, String part) {
        return s.contains(part);
    }
}
