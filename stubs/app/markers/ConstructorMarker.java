// Stand-in for the Kotlin default-arguments constructor marker (always passed as null)
package app.markers;

public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
