/*
 * Holds the application's immutable module list, each module built by CompatHelper.buildWith from
 * one SessionsFunctions definition: config source, config repository, MMKV, services, basic model,
 * session store and extra model. List.of rejects null elements, so each buildWith result must be
 * non-null.
 */
package di;

import app.compat.CompatHelper;

import java.util.List;

import module.Module;

import sessions.SessionsFunctions;

// The seven application modules loaded after the Android context
public final class AppModules {
    public static final List<Module> modules = List.of(
            CompatHelper.buildWith(SessionsFunctions.CONFIG_SOURCE_MODULE),
            CompatHelper.buildWith(SessionsFunctions.CONFIG_REPOSITORY_MODULE),
            CompatHelper.buildWith(SessionsFunctions.MMKV_MODULE),
            CompatHelper.buildWith(SessionsFunctions.SERVICE_MODULE),
            CompatHelper.buildWith(SessionsFunctions.BASIC_MODEL_MODULE),
            CompatHelper.buildWith(SessionsFunctions.SESSION_STORE_MODULE),
            CompatHelper.buildWith(SessionsFunctions.EXTRA_MODEL_MODULE));
}
