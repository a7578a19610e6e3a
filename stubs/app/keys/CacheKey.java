// Stand-in for the image loader's object cache key.
package app.keys;

import java.util.Objects;

public final class CacheKey {
    public final Object key;

    public CacheKey(Object key) {
        this.key = Objects.requireNonNull(key, "Argument must not be null");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CacheKey && key.equals(((CacheKey) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "CacheKey{key=" + key + "}";
    }
}
