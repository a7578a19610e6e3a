// Stand-in for the coroutine library's scope factory: kotlinx CoroutineScope(context).
package scopes;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class Scopes {
    private Scopes() {
    }

    public static CoroutineScope create(CoroutineContext c) {
        return CoroutineScopeKt.CoroutineScope(c);
    }
}
