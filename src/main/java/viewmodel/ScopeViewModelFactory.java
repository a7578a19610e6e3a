/*
 * Creates view models by resolving the configured model class and qualifier through a dependency
 * scope, passing along the params' parameters function. The requested class and any creation
 * extras are ignored, so both create methods resolve the same way.
 */
package viewmodel;

import androidx.lifecycle.v0_2;
import androidx.lifecycle.w0_2;

import extras.Extras;
import kotlin.jvm.functions.Function0;
import params.ViewModelParams;
import qualifier.Qualifier;
import kotlin.jvm.internal.Intrinsics;
import scope.DependencyScope;
import kotlin.reflect.KClass;

public final class ScopeViewModelFactory implements w0_2 {
    public final DependencyScope scope;
    public final ViewModelParams params;

    public ScopeViewModelFactory(DependencyScope scope, ViewModelParams params) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        this.scope = scope;
        this.params = params;
    }

    @Override // androidx.lifecycle.w0_2
    public final v0_2 a(Class cls) {
        ViewModelParams params = this.params;
        return (v0_2) this.scope.resolve((Function0) params.parameters, (KClass) params.modelClass, (Qualifier) params.qualifier);
    }

    @Override // androidx.lifecycle.w0_2
    public final v0_2 c(Class cls, Extras extras) {
        return a(cls);
    }
}
