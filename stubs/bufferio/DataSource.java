// Stand-in for okio's source type.
package bufferio;

public interface DataSource extends okio.Source {
}
