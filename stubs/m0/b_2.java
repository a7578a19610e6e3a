// Stand-in for the DI library's module-loading block (obfuscated name); kind 5 loads the modules
package m0;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import mb.a_2;

public class b_2 implements Function0<Unit> {
    private final Object app;
    private final int kind;
    private final Object modules;

    public b_2(Object app, int kind, Object modules) {
        this.app = app;
        this.kind = kind;
        this.modules = modules;
    }

    @Override
    public Unit invoke() {
        if (kind != 5) throw new IllegalArgumentException("unknown kind " + kind);
        ((a_2) app).a.q((List) modules, ((a_2) app).b);
        return Unit.INSTANCE;
    }
}
