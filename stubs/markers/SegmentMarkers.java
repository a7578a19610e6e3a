// Stand-in for the coroutine library's "no segment" sentinel.
package markers;

public final class SegmentMarkers {
    public static final Object NO_SEGMENT = new Object();

    private SegmentMarkers() {
    }
}
