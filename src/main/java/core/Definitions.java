/*
 * Acts as the factory function for the container's definitions, with one shared instance per
 * variant; invoke receives the resolving scope and an optional parameter list and builds a new
 * object on each call. Dependencies are pulled from the scope by Kotlin class, so a variant works
 * only when the scope can supply what it asks for, such as Context for the config api, the storage
 * and the session store. The config chain resolves RemoteSource from ConfigApi and LocalSource
 * from ConfigStorage, then ConfigRepository from both. View-model variants take their saved-state
 * handle from the first parameter.
 */
package core;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.lifecycle.q0_2;

import app.datastore.DataStoreHandle;
import app.session.SessionStore;

import com.dtunnel.DtApplication;
import com.magnumv2.pro.R;
import com.tencent.mmkv.MMKV;

import configapi.ConfigApi;
import configstore.ConfigStorage;

import features.BasicModel;
import features.ConfigRepository;
import features.ConfigSource;
import features.ExtraModel;
import features.ServiceModel;

import io.grpc.okhttp.OkHttpChannelBuilder;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;

import parameters.ParameterList;

import repo.LocalSource;
import repo.RemoteSource;

import scope.DependencyScope;

import service.ServiceCache;
import service.ServiceClient;
import service.ServiceMonitor;
import service.ServiceRegistry;

import status.StatusTracker;

// Builds each registered class; variant picks the class, dependencies come from the scope
public final class Definitions implements Function2<Object, Object, Object> {
    /**
     * Variant numbers match the cases in invoke; 15, and any number not listed there, falls to the
     * default case and builds an ExtraModel.
     */
    public static final Definitions CONFIG_API = new Definitions(0);
    public static final Definitions CONFIG_STORAGE = new Definitions(1);
    public static final Definitions CONFIG_SOURCE = new Definitions(2);
    public static final Definitions REMOTE_SOURCE = new Definitions(3);
    public static final Definitions LOCAL_SOURCE = new Definitions(4);
    public static final Definitions CONFIG_REPOSITORY = new Definitions(5);
    public static final Definitions MMKV_INSTANCE = new Definitions(6);
    public static final Definitions SERVICE_REGISTRY = new Definitions(7);
    public static final Definitions SERVICE_CLIENT = new Definitions(8);
    public static final Definitions SERVICE_CACHE = new Definitions(9);
    public static final Definitions SERVICE_MONITOR = new Definitions(10);
    public static final Definitions STATUS_TRACKER = new Definitions(11);
    public static final Definitions SERVICE_MODEL = new Definitions(12);
    public static final Definitions BASIC_MODEL = new Definitions(13);
    public static final Definitions SESSION_STORE = new Definitions(14);
    public static final Definitions EXTRA_MODEL = new Definitions(15);

    public final int variant;

    public Definitions(int variant) {
        this.variant = variant;
    }

    /**
     * Passes a null qualifier and null parameters, so dependencies are looked up by type alone.
     */
    private static Object get(DependencyScope scope, Class<?> c) {
        return scope.resolve(null, Reflection.getOrCreateKotlinClass(c), null);
    }

    // The saved-state handle comes first in the parameters when a view-model factory supplies one.
    private static q0_2 handle(Object params) {
        // Yields null both when no list is passed and when it is empty, so models can receive a
        // null handle; a first value that is not a q0_2 throws ClassCastException.
        ParameterList list = (ParameterList) params;
        return list == null || list.values.isEmpty() ? null : (q0_2) list.values.get(0);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        DependencyScope s = (DependencyScope) scope;
        switch (variant) {
            case 0:
                // Reads the config_url setting through the application class, passing the matching
                // string resource.
                return new ConfigApi(DtApplication.setting((Context) get(s, Context.class), "config_url", R.string.config_url));
            case 1:
                // The default shared preferences are the same file that MessageFragment opens, so
                // config_version written through this storage is visible there.
                return new ConfigStorage(PreferenceManager.getDefaultSharedPreferences((Context) get(s, Context.class)));
            case 2:
                return new ConfigSource();
            case 3:
                return new RemoteSource((ConfigApi) get(s, ConfigApi.class));
            case 4:
                return new LocalSource((ConfigStorage) get(s, ConfigStorage.class));
            case 5:
                // Both sources come from the scope, so RemoteSource and LocalSource must be
                // registered for this variant to resolve.
                return new ConfigRepository((RemoteSource) get(s, RemoteSource.class), (LocalSource) get(s, LocalSource.class));
            case 6:
                return new MMKV();
            case 7:
                return new ServiceRegistry();
            case 8:
                return new ServiceClient();
            case 9:
                return new ServiceCache();
            case 10:
                return new ServiceMonitor();
            case 11:
                return new StatusTracker();
            case 12:
                // Variants 12, 13 and the default read the handle with the helper above and pass a
                // null handle on unchanged.
                return new ServiceModel(handle(params));
            case 13:
                return new BasicModel(handle(params), (ConfigStorage) get(s, ConfigStorage.class));
            case 14: {
                String target = DtApplication.setting((Context) get(s, Context.class), "notification_target", R.string.notification_target);
                // The gRPC channel to the notification_target setting is built anew for each
                // SessionStore and uses plaintext, with no TLS.
                return new SessionStore(new DataStoreHandle(OkHttpChannelBuilder.forTarget(target).usePlaintext().build()));
            }
            default:
                return new ExtraModel(handle(params));
        }
    }
}
