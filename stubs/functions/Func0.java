// Stand-in for the Kotlin runtime's zero-argument function type
package functions;

import kotlin.jvm.functions.Function0;

public interface Func0 extends Function0<Object> {
    @Override
    Object invoke();
}
