package ui;

import android.app.Fragment;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

// Fragment base: collects flows on the main thread until onDestroy
public abstract class ScopedFragment extends Fragment {
    /**
     * With Main.immediate, values arriving on the main thread are handled at once, without another
     * dispatch.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().getImmediate());

    // Each value (non-null ones only when nonNull is set) goes to into.invoke on the main thread.
    public static Job collect(CoroutineScope scope, Flow<?> flow, Function1<Object, Object> into, boolean nonNull) {
        Flow<?> source = nonNull ? FlowKt.filterNotNull(flow) : flow;
        return FlowKt.launchIn(FlowKt.onEach(source, (value, c) -> into.invoke(value)), scope);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops every collect launched in this scope, and a cancelled scope cannot
        // launch again.
        CoroutineScopeKt.cancel(scope, null);
        super.onDestroy();
    }
}
