/*
 * Gets a BasicModel from a scope-based view-model factory, collects its update events, and feeds
 * each non-null config from ConfigRepository into BasicModel.onConfig, which decides whether a
 * newer version exists. startUpdate, called by DialogAction, stores the new version as applied and
 * refreshes the repository in the background. The reloaded config then flows back to onConfig.
 */
package ui;

import android.os.Bundle;

import app.dispatch.CallbackHandler;

import com.dtunnel.DtApplication;

import features.BasicModel;
import features.ConfigRepository;

import kotlin.jvm.internal.Reflection;

import params.ViewModelParams;

import viewmodel.ScopeViewModelFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

// Shows the update notes of a newer config version, or applies it at once
public class UpdateFragment extends ScopedFragment {
    public final Lazy viewModel = LazyKt.lazy(() -> new ScopeViewModelFactory(DtApplication.koinApplication.a.root,
            new ViewModelParams(null, null, null, Reflection.getOrCreateKotlinClass(BasicModel.class), null)).a(BasicModel.class));
    public final Lazy labelViewModel = LazyKt.lazy(() -> DtApplication.labelRepository);
    public final Lazy updateDialog = LazyKt.lazy(() -> new AlertDialogView(getActivity()));
    public final Lazy configViewModel = LazyKt.lazy(() -> DtApplication.get(ConfigRepository.class));

    public BasicModel getViewModel() {
        return (BasicModel) viewModel.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        collect(scope, getViewModel().update, new CallbackHandler(9, this), true);
        collect(scope, ((ConfigRepository) configViewModel.getValue()).getConfig(), getViewModel()::onConfig, true);
    }

    // Records the new version as applied and loads the config again.
    public static void startUpdate(UpdateFragment f) {
        BasicModel model = f.getViewModel();
        // apply updates the in-memory value at once and writes to disk later; saving before the
        // reload means onConfig no longer sees the version as newer, so the update dialog does not
        // come back.
        model.storage.preferences.edit().putString("config_version", String.valueOf(model.remoteConfigVersion)).apply();
        ConfigRepository repository = (ConfigRepository) f.configViewModel.getValue();
        // refresh blocks on the network, so it runs as a background task rather than on the main
        // thread.
        DtApplication.background("config refresh", () -> {
            repository.refresh();
            return null;
        });
    }
}
