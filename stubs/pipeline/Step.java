// Stand-in for a pipeline step type (marker).
package pipeline;

public interface Step {
}
