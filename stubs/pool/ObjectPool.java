// Stand-in for the support library's simple object pool.
package pool;

public class ObjectPool {
    private final Object[] pool;
    private int size;

    public ObjectPool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.pool = new Object[maxPoolSize];
    }

    public synchronized Object acquire() {
        if (size == 0) {
            return null;
        }
        Object o = pool[--size];
        pool[size] = null;
        return o;
    }

    public synchronized boolean release(Object o) {
        if (size == pool.length) {
            return false;
        }
        pool[size++] = o;
        return true;
    }
}
