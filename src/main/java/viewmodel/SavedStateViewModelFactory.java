/*
 * Creates view models through a dependency scope and wires each one to saved state. The
 * constructor takes the saved-state registry and lifecycle from the params' registry owner.
 * a(Class) keys the view model by its canonical class name, while c(Class, Extras) keys it by the
 * view-model key found in the extras. Both paths build a saved-state handle and end in
 * createViewModel. That method resolves the model class and qualifier from params through the
 * scope and places the handle first among the parameters.
 */
package viewmodel;

import android.os.Bundle;

import androidx.lifecycle.g_2;
import androidx.lifecycle.o_2;
import androidx.lifecycle.p_2;
import androidx.lifecycle.q0_2;
import androidx.lifecycle.r0_2;
import androidx.lifecycle.t0_2;
import androidx.lifecycle.v0_2;
import androidx.lifecycle.w0_2;
import androidx.lifecycle.x0_2;
import androidx.lifecycle.y_2;
import androidx.lifecycle.z0_2;

import com.bumptech.glide.c_2;
import com.google.android.gms.internal.measurement.o0_2;

import extras.Extras;
import handles.HandleFactory;
import params.ViewModelParams;
import qualifier.Qualifier;
import kotlin.jvm.internal.Intrinsics;
import savedstate.StateProvider;
import savedstate.StateRegistry;
import savedstate.StateRegistryOwner;
import scope.DependencyScope;
import sessions.SessionsTask;
import kotlin.reflect.KClass;

import java.util.LinkedHashMap;

public final class SavedStateViewModelFactory extends x0_2 implements w0_2 {
    public final Bundle defaultArgs;
    public final StateRegistry savedStateRegistry;
    public final ViewModelParams params;
    public final p_2 lifecycle;
    public final DependencyScope scope;

    /**
     * Throws IllegalStateException when params has no registry owner. params.state becomes the
     * default arguments for every handle this factory builds in createWithKey.
     */
    public SavedStateViewModelFactory(DependencyScope scope, ViewModelParams params) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        StateRegistryOwner registryOwner = (StateRegistryOwner) params.registryOwner;
        if(registryOwner == null) {
            throw new IllegalStateException("Can't create SavedStateViewModelFactory without a proper stateRegistryOwner".toString());
        }
        Bundle bundle = (Bundle) params.state;
        this.savedStateRegistry = registryOwner.registry();
        this.lifecycle = registryOwner.lifecycle();
        this.defaultArgs = bundle;
        this.scope = scope;
        this.params = params;
    }

    @Override // androidx.lifecycle.w0_2
    public final v0_2 a(Class cls) {
        // Local and anonymous classes have a null canonical name, so they are rejected before the
        // name is used as the saved-state key.
        String canonicalName = cls.getCanonicalName();
        if(canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        if(this.lifecycle == null) {
            throw new UnsupportedOperationException("AbstractSavedStateViewModelFactory constructed with empty constructor supports only calls to create(modelClass: Class<T>, extras: CreationExtras).");
        }
        return createWithKey(cls, canonicalName);
    }

    public final v0_2 createWithKey(Class cls, String key) {
        StateRegistry registry = this.savedStateRegistry;
        Intrinsics.checkNotNull(registry);
        p_2 lifecycle = this.lifecycle;
        Intrinsics.checkNotNull(lifecycle);
        // Consumes the state saved under this key; the handle is then built from it and the
        // default arguments.
        Bundle restored = registry.consume(key);
        Class[] supportedTypes = q0_2.f;
        q0_2 handle = HandleFactory.create(restored, this.defaultArgs);
        r0_2 controller = new r0_2(key, handle);
        controller.b(lifecycle, registry);
        o_2 state = ((y_2)lifecycle).d;
        // When the lifecycle is INITIALIZED or passes the check against STARTED, recreation is
        // scheduled at once. Otherwise an observer built from the lifecycle and registry is added
        // to the lifecycle.
        if(state == o_2.INITIALIZED || state.a(o_2.STARTED)) {
            registry.scheduleRecreation();
        }
        else {
            lifecycle.a(new g_2(lifecycle, registry));
        }
        v0_2 viewModel = createViewModel(key, cls, handle);
        // The controller is stored on the view model under the saved-state tag, so it stays with
        // the model.
        viewModel.c("androidx.lifecycle.savedstate.vm.tag", controller);
        return viewModel;
    }

    @Override // androidx.lifecycle.w0_2
    public final v0_2 c(Class cls, Extras extras) {
        // This key names the view model; handleKey below reads the same extra.
        String key = (String)extras.get(o0_2.s);
        if(key == null) {
            throw new IllegalStateException("VIEW_MODEL_KEY must always be provided by ViewModelProvider");
        }
        // With a registry from the constructor, no extras beyond the key are needed.
        if(this.savedStateRegistry != null) {
            return createWithKey(cls, key);
        }
        StateRegistryOwner registryOwner = (StateRegistryOwner)extras.get(c_2.c);
        if(registryOwner == null) {
            throw new IllegalArgumentException("CreationExtras must have a value by `SAVED_STATE_REGISTRY_OWNER_KEY`");
        }
        z0_2 storeOwner = (z0_2)extras.get(c_2.d);
        if(storeOwner == null) {
            throw new IllegalArgumentException("CreationExtras must have a value by `VIEW_MODEL_STORE_OWNER_KEY`");
        }
        Bundle bundle = (Bundle)extras.get(c_2.e);
        String handleKey = (String)extras.get(o0_2.s);
        if(handleKey == null) {
            throw new IllegalArgumentException("CreationExtras must have a value by `VIEW_MODEL_KEY`");
        }
        StateProvider provider = registryOwner.registry().provider();
        t0_2 handlesProvider = provider instanceof t0_2 ? ((t0_2)provider) : null;
        if(handlesProvider != null) {
            // Reuse the handle kept for this key, or restore one from the provider's saved state
            LinkedHashMap map = c_2.v(storeOwner).d;
            q0_2 handle = (q0_2)map.get(handleKey);
            if(handle == null) {
                Class[] supportedTypes = q0_2.f;
                // The saved bundle for this key is taken out of the provider's state, so it is
                // restored only once. The provider's bundle is dropped when nothing is left in it.
                handlesProvider.b();
                Bundle restoredState = handlesProvider.c;
                Bundle restored = restoredState == null ? null : restoredState.getBundle(handleKey);
                Bundle remaining = handlesProvider.c;
                if(remaining != null) {
                    remaining.remove(handleKey);
                }
                Bundle leftover = handlesProvider.c;
                if(leftover != null && leftover.isEmpty()) {
                    handlesProvider.c = null;
                }
                handle = HandleFactory.create(restored, bundle);
                map.put(handleKey, handle);
            }
            // Uses the key read at the start, which equals handleKey because both come from the
            // same extra.
            return createViewModel(key, cls, handle);
        }
        // Reached when the registry's provider is not a handles provider, so there is nowhere to
        // find or restore a handle.
        throw new IllegalStateException("enableSavedStateHandles() wasn\'t called prior to createSavedStateHandle() call");
    }

    public final v0_2 createViewModel(String key, Class cls, q0_2 handle) {
        Intrinsics.checkNotNullParameter(handle, "handle");
        ViewModelParams params = this.params;
        // The SessionsTask of kind 4 supplies the parameters and puts the handle ahead of any
        // parameters from params.
        return (v0_2) this.scope.resolve(new SessionsTask(this, 4, handle), (KClass) params.modelClass, (Qualifier) params.qualifier);
    }
}
