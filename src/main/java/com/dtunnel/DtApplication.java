package com.dtunnel;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import app.dispatch.CallbackHandler;
import app.session.DeviceSession;
import app.session.SessionStore;

import com.magnumv2.pro.R;

import features.ConfigRepository;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Reflection;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;

import push.PushTokens;

import sessions.SessionsTask;

import viewmodel.LabelRepository;

// The application: starts the DI container, loads labels and config, registers the device
public class DtApplication extends Application {
    public static mb.a_2 koinApplication;
    public static LabelRepository labelRepository;

    // A setting: the default preferences' value for key, else the resource string.
    public static String setting(Context context, String key, int resId) {
        // A stored value wins; the resource string is used only when key is absent.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, context.getString(resId));
    }

    public static <T> T get(Class<T> type) {
        // koinApplication must already be set, as onCreate does, or this throws.
        return type.cast(koinApplication.a.root.resolve(null, Reflection.getOrCreateKotlinClass(type), null));
    }

    // Runs task on the IO dispatcher; a failure is logged.
    public static void background(String what, Callable<?> task) {
        // Exceptions from task are logged and dropped, but Errors still propagate.
        Dispatchers.getIO().dispatch(EmptyCoroutineContext.INSTANCE, () -> {
            try {
                task.call();
            } catch (Exception e) {
                Log.w("DtApplication", what + " failed", e);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        koinApplication = new mb.a_2();
        // The container must be configured before the get calls below resolve anything.
        new CallbackHandler(1, this).invoke(koinApplication);
        labelRepository = new LabelRepository(setting(this, "config_url", R.string.config_url));
        ConfigRepository config = get(ConfigRepository.class);
        SessionStore sessionStore = get(SessionStore.class);
        String token = PushTokens.token(this);
        // Labels first, so a message in the config finds its title.
        background("labels and config load", () -> {
            labelRepository.refresh();
            config.refresh();
            return null;
        });
        // Runs apart from the labels load, so registration may finish first.
        background("device registration", () -> new SessionsTask(new DeviceSession(null, null, token, Build.MODEL), 1, sessionStore).invoke());
    }
}
