// Stand-in for the support library's simple object pool: room for maxPoolSize objects.
package pool;

public class ObjectPool {
    private final Object[] pool;

    public ObjectPool(int maxPoolSize) {
        // Zero is accepted here; the support pool rejects sizes below one.
        this.pool = new Object[maxPoolSize];
    }
}
