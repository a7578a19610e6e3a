/*
 * Tests the app's dependency container. Start-up must declare the Android Context, load its
 * definitions and log the count, and single instances must be shared. The view-model factories
 * must build BasicModel and ServiceModel with a saved-state handle that is restored from a
 * registry, filled from default arguments, or taken from an explicit parameter list. Owner and
 * saved supply a StateRegistry and a restored Bundle in the keys/values layout the factories read.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.os.Bundle;
import androidx.lifecycle.o_2;
import androidx.lifecycle.p_2;
import androidx.lifecycle.q0_2;
import androidx.lifecycle.y_2;
import androidx.lifecycle.z0_2;
import app.dispatch.CallbackHandler;
import com.dtunnel.DtApplication;
import configstore.ConfigStorage;
import extras.Extras;
import features.BasicModel;
import features.ConfigRepository;
import features.ServiceModel;
import kotlin.jvm.functions.Function0;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Reflection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import parameters.ParameterList;
import params.ViewModelParams;
import savedstate.StateRegistry;
import savedstate.StateRegistryOwner;
import testing.TestApp;
import viewmodel.SavedStateViewModelFactory;
import viewmodel.ScopeViewModelFactory;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class DiTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Minimal owner that gives a factory a StateRegistry built from an optional restored Bundle,
     * plus the object returned by lifecycle(), which the test changes directly.
     */
    static class Owner implements StateRegistryOwner, z0_2 {
        final StateRegistry registry;
        final y_2 lifecycle = new y_2();

        Owner(Bundle restored) {
            registry = new StateRegistry(restored);
        }

        public StateRegistry registry() {
            return registry;
        }

        public p_2 lifecycle() {
            return lifecycle;
        }
    }

    /**
     * Nests the state under key as parallel keys and values lists with one entry each. For
     * example, saved("features.BasicModel", "k", "v") gives {features.BasicModel: {keys: [k],
     * values: [v]}}.
     */
    static Bundle saved(String key, String k, String v) {
        Bundle state = new Bundle(), outer = new Bundle();
        state.putStringArrayList("keys", new ArrayList<>(List.of(k)));
        state.putStringArrayList("values", new ArrayList<>(List.of(v)));
        outer.putBundle(key, state);
        return outer;
    }

    @Test
    public void containerLoadsContextAndAppModulesAndLogsTheCount() {
        String log = "";
        // Timing text between " - " and " ms" is stripped, so the logged lines compare stably.
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("DI")) log += i.msg.replaceAll(" - .* ms", "") + "/";
        ConfigStorage storage = DtApplication.get(ConfigStorage.class);
        mb.a_2 second = new mb.a_2();
        // The handler is invoked with a fresh object. Resolving ConfigStorage from the root
        // reached through that object yields an instance different from the app's, as the final
        // false shows.
        new CallbackHandler(1, app).invoke(second);
        Object other = second.a.root.resolve(null, Reflection.getOrCreateKotlinClass(ConfigStorage.class), null);
        // Expected: Context resolves to the application and ConfigStorage repeats the same
        // instance with preferences set, but ConfigRepository returns a new object on each get.
        assertEquals("[init] declare Android Context/loaded 18 definitions/ true true false true false", log + " "
                + (DtApplication.get(android.content.Context.class) == app) + " " + (DtApplication.get(ConfigStorage.class) == storage)
                + " " + (DtApplication.get(ConfigRepository.class) == DtApplication.get(ConfigRepository.class))
                + " " + (storage.preferences != null) + " " + (other == storage));
    }

    @Test
    public void viewModelsResolveWithTheSavedStateHandleFirst() {
        ParameterList list = new ParameterList();
        list.values.add("x");
        Owner owner = new Owner(saved("features.BasicModel", "k", "v"));
        // The supplier hands over a list that already holds "x". The expected "truex" shows the
        // restored handle is put in front at index 0, with "x" moved to index 1.
        SavedStateViewModelFactory f = new SavedStateViewModelFactory(DtApplication.koinApplication.a.root,
                new ViewModelParams(owner, null, (Function0) () -> list, Reflection.getOrCreateKotlinClass(BasicModel.class), null));
        BasicModel m = (BasicModel) f.a(BasicModel.class);
        // For this owner the registry's recreationScheduled flag ends up true.
        String log = m.handle.values + " " + (list.values.get(0) == m.handle) + list.values.get(1) + " "
                + (m.storage == DtApplication.get(ConfigStorage.class)) + " " + owner.registry.recreationScheduled;

        // The second owner has no restored state, so the handle is filled from the
        // default-arguments Bundle {d=1}. Its recreationScheduled flag reads false until the
        // second setState call, then true.
        Owner created = new Owner(null);
        created.lifecycle.setState(o_2.CREATED);
        SavedStateViewModelFactory g = new SavedStateViewModelFactory(DtApplication.koinApplication.a.root,
                new ViewModelParams(created, bundle("d", "1"), null, Reflection.getOrCreateKotlinClass(ServiceModel.class), null));
        // The Extras map carries the default key entry. The same call with an empty Extras map
        // throws IllegalStateException further down.
        ServiceModel s = (ServiceModel) g.c(ServiceModel.class, new Extras(Map.of("androidx.lifecycle.ViewModelProvider.DefaultKey", "key")));
        log += " " + s.handle.values + created.registry.recreationScheduled;
        created.lifecycle.setState(o_2.STARTED);
        log += created.registry.recreationScheduled;

        ParameterList none = new ParameterList();
        ScopeViewModelFactory h = new ScopeViewModelFactory(DtApplication.koinApplication.a.root,
                new ViewModelParams(null, null, (Function0) () -> none, Reflection.getOrCreateKotlinClass(ServiceModel.class), null));
        // The handle is added after the factory is built, yet the model receives this exact
        // instance, because the supplier returns the same list object.
        q0_2 handle = new q0_2(Map.of());
        none.values.add(handle);
        log += " " + (((ServiceModel) h.c(Object.class, null)).handle == handle);
        assertEquals("{k=v} truex true true {d=1}falsetrue true", log);
        class Local {
        }
        // A local class is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> f.a(Local.class));
        assertThrows(IllegalStateException.class, () -> g.c(ServiceModel.class, new Extras(Map.of())));
        // A saved-state factory built with no owner, no defaults and no parameter supplier throws
        // IllegalStateException at construction.
        assertThrows(IllegalStateException.class, () -> new SavedStateViewModelFactory(DtApplication.koinApplication.a.root,
                new ViewModelParams(null, null, null, Reflection.getOrCreateKotlinClass(ServiceModel.class), null)));
    }

    static Bundle bundle(String k, String v) {
        Bundle b = new Bundle();
        b.putString(k, v);
        return b;
    }
}
