// Stand-in for the DI library's Android context module (obfuscated name); kind 0 declares the context
package jb;

import android.app.Application;
import android.content.Context;
import definition.Definition;
import definition.Kind;
import kotlin.jvm.functions.Function1;
import instance.SingleFactory;
import kotlin.jvm.internal.Reflection;
import keys.DefinitionKeys;
import kotlin.Unit;
import module.Module;
import registry.ScopeRegistry;

public class b_2 implements Function1 {
    private final Object context;
    private final int kind;

    public b_2(Object context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object o) {
        if (kind != 0) throw new IllegalArgumentException("unknown kind " + kind);
        Module module = (Module) o;
        declare(module, Context.class);
        if (context instanceof Application) declare(module, Application.class);
        return Unit.INSTANCE;
    }

    private void declare(Module module, Class<?> type) {
        Definition d = new Definition(ScopeRegistry.rootQualifier, Reflection.getOrCreateKotlinClass(type), (s, p) -> context, Kind.Singleton);
        SingleFactory factory = new SingleFactory(d);
        module.register(DefinitionKeys.indexKey(d.type, null, ScopeRegistry.rootQualifier), factory, true);
        if (module.eager) module.eagerFactories.add(factory);
    }
}
