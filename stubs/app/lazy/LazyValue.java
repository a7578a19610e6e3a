// Stand-in for the Kotlin runtime's lazy value; hands on to kotlin.LazyKt.lazy
package app.lazy;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class LazyValue implements Lazy<Object> {
    private final Lazy<?> delegate;

    public LazyValue(Function0<?> init) {
        this.delegate = LazyKt.lazy(init);
    }

    @Override
    public Object getValue() {
        return delegate.getValue();
    }

    @Override
    public boolean isInitialized() {
        return delegate.isInitialized();
    }
}
