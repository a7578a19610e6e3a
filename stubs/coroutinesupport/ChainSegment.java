// Stand-in for the coroutine library's segment type.
package coroutinesupport;

public abstract class ChainSegment {
}
