// Stand-in for a pipeline stage type (marker).
package pipeline;

public interface Stage {
}
