// Stand-in for the coroutines library's async builder.
package app.coroutines;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;

public final class AsyncBuilder {
    private AsyncBuilder() {}

    @SuppressWarnings("unchecked")
    public static Deferred<Object> start(CoroutineScope s, Function2 block) {
        return BuildersKt.async(s, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }
}
