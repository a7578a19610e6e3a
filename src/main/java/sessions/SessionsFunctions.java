/*
 * Bundles many small one-argument functions into one Function1 type, and the integer variant
 * selects the body that invoke runs. Some variants transform a value: they format map entries as
 * text lines, read a JSON protocol field, test catalog items, pick a random choice from a regex
 * match, filter coroutine context elements or name a class. Variants 2 to 8 instead fill a
 * dependency module through defineModules, registering singleton and per-request factories under
 * the root scope qualifier. Variants 11 and 12 log a corrupted DataStore with the current process
 * name and hand back a new PreferenceMap. The shared constants hold only their final variant, so
 * one instance per variant is reused.
 */
package sessions;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import kotlin.Unit;

import catalog.CatalogItem;

import kotlin.collections.EmptyList;

import com.google.android.gms.internal.measurement.m4_2;
import com.tencent.mmkv.MMKV;

import configapi.ConfigApi;

import configstore.ConfigStorage;

import kotlin.coroutines.CoroutineContext;

import store.CorruptionException;
import core.Definitions;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;

import definition.Definition;
import definition.Kind;

import features.BasicModel;
import features.ConfigRepository;
import features.ConfigSource;
import features.ExtraModel;
import features.ServiceModel;

import kotlin.jvm.functions.Function1;

import instance.NewInstanceFactory;
import instance.SingleFactory;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import keys.DefinitionKeys;

import module.Module;

import naming.ClassNames;

import prefs.PrefKey;
import prefs.PreferenceMap;

import qualifier.Qualifier;

import registry.ScopeRegistry;

import repo.LocalSource;
import repo.RemoteSource;

import kotlin.jvm.internal.Intrinsics;

import service.ServiceCache;
import service.ServiceClient;
import service.ServiceMonitor;
import service.ServiceRegistry;

import app.session.SessionStore;

import status.StatusTracker;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

import kotlin.reflect.KClass;

// One-argument functions kept in a single class; variant picks the body
public final class SessionsFunctions extends Lambda implements Function1 {

    /**
     * Shared instances, one for each variant from 0 to 17 plus 19. Each passes its number to the
     * constructor, and invoke, formatEntry, handleCorruption and defineModules all switch on it.
     * EMPTY_FOR_CONTEXT ignores its Context and yields an empty list.
     */
    public static final SessionsFunctions EMPTY_FOR_CONTEXT = new SessionsFunctions(0);
    public static final SessionsFunctions PREFERENCE_LINE = new SessionsFunctions(1);
    public static final SessionsFunctions CONFIG_SOURCE_MODULE = new SessionsFunctions(2);
    public static final SessionsFunctions CONFIG_REPOSITORY_MODULE = new SessionsFunctions(3);
    public static final SessionsFunctions MMKV_MODULE = new SessionsFunctions(4);
    public static final SessionsFunctions SERVICE_MODULE = new SessionsFunctions(5);
    public static final SessionsFunctions BASIC_MODEL_MODULE = new SessionsFunctions(6);
    public static final SessionsFunctions SESSION_STORE_MODULE = new SessionsFunctions(7);
    public static final SessionsFunctions EXTRA_MODEL_MODULE = new SessionsFunctions(8);
    public static final SessionsFunctions PROTOCOL_OF = new SessionsFunctions(9);
    public static final SessionsFunctions IS_INACTIVE = new SessionsFunctions(10);
    public static final SessionsFunctions SESSIONS_CORRUPTION = new SessionsFunctions(11);
    public static final SessionsFunctions SETTINGS_CORRUPTION = new SessionsFunctions(12);
    public static final SessionsFunctions KEY_VALUE_LINE = new SessionsFunctions(13);
    public static final SessionsFunctions RANDOM_CHOICE = new SessionsFunctions(14);
    public static final SessionsFunctions LINE_IDENTITY = new SessionsFunctions(15);
    public static final SessionsFunctions AS_DISPATCHER = new SessionsFunctions(16);
    public static final SessionsFunctions AS_EXECUTOR_DISPATCHER = new SessionsFunctions(17);
    /**
     * Variant 19 has no case of its own in invoke, so it reaches the default branch. That branch
     * treats the argument as a KClass and returns ClassNames.nameOf for it.
     */
    public static final SessionsFunctions CLASS_NAME = new SessionsFunctions(19);

    /**
     * Fixed at construction and read by every method to choose its branch; a value without a case
     * of its own lands in that switch's default branch.
     */
    public final int variant;

    public SessionsFunctions(int variant) {
        // Arity one, matching Function1.
        super(1);
        this.variant = variant;
    }

    /**
     * Turns one map entry into a text line. Variant 1 expects a PrefKey key and prints an indented
     * assignment, so a key named size with value 3 gives two spaces, then size = 3. Every other
     * variant, which from invoke means 13, casts both key and value to String and joins them with
     * a colon and a space, so host and local give host: local. A key or value of another type
     * fails with ClassCastException.
     */
    public final String formatEntry(Map.Entry entry) {
        switch (variant) {
            case 1:
                Intrinsics.checkNotNullParameter(entry, "entry");
                return "  " + ((PrefKey)entry.getKey()).name + " = " + entry.getValue();
            default:
                Intrinsics.checkNotNullParameter(entry, "it");
                return ((String)entry.getKey()) + ": " + ((String)entry.getValue());
        }
    }

    /**
     * Handles a CorruptionException from a preferences DataStore by logging a warning that names
     * the current process and returning a new PreferenceMap built with true, which invoke passes
     * back to its caller. Variant 11 uses the sessions tag and wording; every other variant, which
     * from invoke means 12, uses the settings ones.
     */
    public final PreferenceMap handleCorruption(CorruptionException ex) {
        switch (variant) {
            case 11: {
                Intrinsics.checkNotNullParameter(ex, "ex");
                StringBuilder sb = new StringBuilder("CorruptionException in sessions DataStore in ");
                String str = "";
                // The process name lookup depends on the API level. Level 33 and above asks
                // Process.myProcessName directly, and levels 28 to 32 use
                // Application.getProcessName. A null from the fallback leaves the name out, so the
                // message ends with in followed by the period. For a process named main on API 30
                // the warning reads: CorruptionException in sessions DataStore in main.
                int sdk = Build.VERSION.SDK_INT;
                if(sdk >= 33) {
                    str = android.os.Process.myProcessName();
                    Intrinsics.checkNotNullExpressionValue(str, "myProcessName()");
                }
                else {
                    String processName;
                    // Below API 28, or when the application has no name, ask the fallback lookup
                    if(sdk < 28 || (processName = Application.getProcessName()) == null) {
                        processName = m4_2.e();
                        if(processName != null) {
                            str = processName;
                        }
                    }
                    else {
                        str = processName;
                    }
                }
                Log.w("FirebaseSessionsRepo", sb.append(str).append('.').toString(), ex);
                return new PreferenceMap(true);
            }
            default: {
                Intrinsics.checkNotNullParameter(ex, "ex");
                StringBuilder sb = new StringBuilder("CorruptionException in settings DataStore in ");
                String str = "";
                // Same process name lookup as the sessions branch; only the log tag and the
                // message wording differ.
                int sdk = Build.VERSION.SDK_INT;
                if(sdk >= 33) {
                    str = android.os.Process.myProcessName();
                    Intrinsics.checkNotNullExpressionValue(str, "myProcessName()");
                }
                else {
                    String processName;
                    if(sdk < 28 || (processName = Application.getProcessName()) == null) {
                        processName = m4_2.e();
                        if(processName != null) {
                            str = processName;
                        }
                    }
                    else {
                        str = processName;
                    }
                }
                Log.w("SessionsSettings", sb.append(str).append('.').toString(), ex);
                return new PreferenceMap(true);
            }
        }
    }

    @Override
    public final Object invoke(Object object) {
        // Unit is the default result, kept by the branches that only act on their argument, such
        // as the module variants 2 to 8.
        Object result = Unit.INSTANCE;

        switch (variant) {
            // Ignores the Context beyond the null check and always returns the shared empty list.
            case 0: {
                final Context context = (Context)object;
                Intrinsics.checkNotNullParameter(context, "it");
                result = EmptyList.INSTANCE;
                break;
            }
            case 1: {
                result = this.formatEntry((Map.Entry)object);
                break;
            }
            // Variants 2 to 8 all hand the module to defineModules, which switches on the same
            // variant to pick the definitions to register; invoke then returns Unit.
            case 2: {
                defineModules((Module)object);
                break;
            }
            case 3: {
                defineModules((Module)object);
                break;
            }
            case 4: {
                defineModules((Module)object);
                break;
            }
            case 5: {
                defineModules((Module)object);
                break;
            }
            case 6: {
                defineModules((Module)object);
                break;
            }
            case 7: {
                defineModules((Module)object);
                break;
            }
            case 8: {
                defineModules((Module)object);
                break;
            }
            // Returns the string value of the protocol member of a JSON object. Gson's
            // getAsJsonObject throws IllegalStateException when the element is not an object. A
            // missing member makes get return null, so the next call throws NullPointerException.
            // For an object whose protocol member is the string h2, the result is h2.
            case 9: {
                JsonElement message = (JsonElement)object;
                String value = message.getAsJsonObject().get("protocol").getAsString();
                Intrinsics.checkNotNullExpressionValue(value, "getAsString(...)");
                result = value;
                break;
            }
            // Reports an item as inactive unless both its category and the item itself are active.
            // An active category with an active item gives false; if either one is inactive the
            // result is true.
            case 10: {
                CatalogItem provider = (CatalogItem)object;
                Intrinsics.checkNotNullParameter(provider, "it");
                result = (provider.getCategory().isActive() && provider.isActive()) ? false : true;
                break;
            }
            case 11: {
                result = this.handleCorruption((CorruptionException)object);
                break;
            }
            case 12: {
                result = this.handleCorruption((CorruptionException)object);
                break;
            }
            case 13: {
                result = this.formatEntry((Map.Entry)object);
                break;
            }
            case 14: {
                // Picks one of the separated choices in the first group at random
                final MatchResult match = (MatchResult)object;
                Intrinsics.checkNotNullParameter(match, "matchResult");
                // Group 1 must exist in the pattern that produced the match, or get(1) on the
                // group values throws IndexOutOfBoundsException.
                final CharSequence charSequence = match.getGroupValues().get(1);
                // Splits on any single comma, semicolon, bar, at sign or hash. A limit of 0 puts
                // no cap on the number of pieces, and the empty pieces between adjacent separators
                // count as choices.
                final List choices = new Regex("[,;|@#]").split(charSequence, 0);
                // Math.random lies in [0, 1), so the truncated product is always an index below
                // the size. For group text a,b;c the split gives three choices; a random value of
                // 0.7 times 3 gives 2.1, which truncates to index 2, so c is returned.
                result = choices.get((int)(Math.random() * choices.size()));
                break;
            }
            // Returns the line unchanged after the null check, for callers that need a Function1
            // mapping a line to itself.
            case 15: {
                final String line = (String)object;
                Intrinsics.checkNotNullParameter(line, "line");
                result = line;
                break;
            }
            // Keeps the element only when it is a CoroutineDispatcher and returns null otherwise,
            // so this variant works as a typed filter over coroutine context elements.
            case 16: {
                final CoroutineContext.Element element = (CoroutineContext.Element)object;
                if (element instanceof CoroutineDispatcher) {
                    result = element;
                    break;
                }
                result = null;
                break;
            }
            // Same filter narrowed to ExecutorCoroutineDispatcher; a dispatcher that is not
            // executor backed yields null.
            case 17: {
                final CoroutineContext.Element element = (CoroutineContext.Element)object;
                if (element instanceof ExecutorCoroutineDispatcher) {
                    result = element;
                    break;
                }
                result = null;
                break;
            }
            // Takes a Throwable, ignores it and always returns null.
            case 18: {
                final Throwable error = (Throwable)object;
                result = null;
                break;
            }

            // Default branch, reached by variant 19. The argument must be a KClass, and its name
            // comes from ClassNames.nameOf.
            default: {
                final KClass type = (KClass)object;
                Intrinsics.checkNotNullParameter(type, "it");
                result = ClassNames.nameOf(type);
                break;
            }
        }
        return result;
    }

    /**
     * Registers definitions into the given module according to the variant. Every definition uses
     * the root scope qualifier, and its index key comes from DefinitionKeys.indexKey with the
     * type, a null qualifier and that scope. Every call to register passes false. Singleton kinds
     * get a SingleFactory and are also added to the module's eagerFactories when the module is
     * eager. Factory kinds get a NewInstanceFactory and are never added to the eager set.
     */
    public final void defineModules(Module module) {

        Kind factoryKind = Kind.Factory;
        Kind singletonKind = Kind.Singleton;
        Qualifier scopeIdentifier = ScopeRegistry.rootQualifier;

        switch (variant) {
            case 2: {
                Intrinsics.checkNotNullParameter(module, "$this$module");

                final Definitions apiCreator = Definitions.CONFIG_API;
                // ConfigApi and ConfigStorage are singletons. ConfigSource below is a factory
                // definition, so it gets a NewInstanceFactory and is never made eager.
                Definition apiDefinition = new Definition(scopeIdentifier, Reflection.getOrCreateKotlinClass(ConfigApi.class), apiCreator, singletonKind);
                String apiKey = DefinitionKeys.indexKey(apiDefinition.type, null, scopeIdentifier);
                SingleFactory apiFactory = new SingleFactory(apiDefinition);
                module.register(apiKey, apiFactory, false);
                // The eager flag and set are read once here and reused for each later singleton in
                // this branch.
                HashSet eagerFactories = module.eagerFactories;
                boolean eager = module.eager;
                if (eager) {
                    eagerFactories.add(apiFactory);
                }

                final Definitions storageCreator = Definitions.CONFIG_STORAGE;
                Definition storageDefinition = new Definition(scopeIdentifier, Reflection.getOrCreateKotlinClass(ConfigStorage.class), storageCreator, singletonKind);
                String storageKey = DefinitionKeys.indexKey(storageDefinition.type, null, scopeIdentifier);
                SingleFactory storageFactory = new SingleFactory(storageDefinition);
                module.register(storageKey, storageFactory, false);
                if (eager) {
                    eagerFactories.add(storageFactory);
                }
                final Definitions sourceCreator = Definitions.CONFIG_SOURCE;
                Definition sourceDefinition = new Definition(scopeIdentifier, Reflection.getOrCreateKotlinClass(ConfigSource.class), sourceCreator, factoryKind);
                module.register(DefinitionKeys.indexKey(sourceDefinition.type, null, scopeIdentifier), new NewInstanceFactory(sourceDefinition), false);
                break;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(module, "$this$module");

                final Definitions remoteCreator = Definitions.REMOTE_SOURCE;
                // RemoteSource and LocalSource register as singletons and ConfigRepository as a
                // factory, in the same pattern as variant 2.
                Definition remoteDefinition = new Definition(scopeIdentifier, Reflection.getOrCreateKotlinClass(RemoteSource.class), remoteCreator, singletonKind);
                String remoteKey = DefinitionKeys.indexKey(remoteDefinition.type, null, scopeIdentifier);
                SingleFactory remoteFactory = new SingleFactory(remoteDefinition);
                module.register(remoteKey, remoteFactory, false);
                HashSet eagerFactories = module.eagerFactories;
                boolean eager = module.eager;
                if (eager) {
                    eagerFactories.add(remoteFactory);
                }

                final Definitions localCreator = Definitions.LOCAL_SOURCE;
                Definition localDefinition = new Definition(scopeIdentifier, Reflection.getOrCreateKotlinClass(LocalSource.class), localCreator, singletonKind);
                String localKey = DefinitionKeys.indexKey(localDefinition.type, null, scopeIdentifier);
                SingleFactory localFactory = new SingleFactory(localDefinition);
                module.register(localKey, localFactory, false);
                if (eager) {
                    eagerFactories.add(localFactory);
                }
                final Definitions repositoryCreator = Definitions.CONFIG_REPOSITORY;
                Definition repositoryDefinition = new Definition(scopeIdentifier, Reflection.getOrCreateKotlinClass(ConfigRepository.class), repositoryCreator, factoryKind);
                module.register(DefinitionKeys.indexKey(repositoryDefinition.type, null, scopeIdentifier), new NewInstanceFactory(repositoryDefinition), false);
                break;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(module, "$this$module");

                final Definitions mmkvCreator = Definitions.MMKV_INSTANCE;
                // Only MMKV is registered here, as a singleton, and it joins the eager set when
                // the module is eager.
                Definition def = new Definition(scopeIdentifier, Reflection.getOrCreateKotlinClass(MMKV.class), mmkvCreator, singletonKind);
                String key = DefinitionKeys.indexKey(def.type, null, scopeIdentifier);
                SingleFactory instanceFactory = new SingleFactory(def);
                module.register(key, instanceFactory, false);
                if (module.eager) {
                    module.eagerFactories.add(instanceFactory);
                }

                break;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(module, "$this$module");

                final Definitions registryCreator = Definitions.SERVICE_REGISTRY;
                // Five singletons are registered in order: ServiceRegistry, ServiceClient,
                // ServiceCache, ServiceMonitor and StatusTracker, each eager when the module is.
                // ServiceModel closes the branch as a factory.
                Definition registryDefinition = new Definition(scopeIdentifier, Reflection.getOrCreateKotlinClass(ServiceRegistry.class), registryCreator, singletonKind);
                String registryKey = DefinitionKeys.indexKey(registryDefinition.type, null, scopeIdentifier);
                SingleFactory registryFactory = new SingleFactory(registryDefinition);
                module.register(registryKey, registryFactory, false);
                HashSet eagerFactories = module.eagerFactories;
                boolean eager = module.eager;
                if (eager) {
                    eagerFactories.add(registryFactory);
                }

                final Definitions clientCreator = Definitions.SERVICE_CLIENT;
                Definition clientDefinition = new Definition(scopeIdentifier, Reflection.getOrCreateKotlinClass(ServiceClient.class), clientCreator, singletonKind);
                String clientKey = DefinitionKeys.indexKey(clientDefinition.type, null, scopeIdentifier);
                SingleFactory clientFactory = new SingleFactory(clientDefinition);
                module.register(clientKey, clientFactory, false);
                if (eager) {
                    eagerFactories.add(clientFactory);
                }

                final Definitions cacheCreator = Definitions.SERVICE_CACHE;
                Definition cacheDefinition = new Definition(scopeIdentifier, Reflection.getOrCreateKotlinClass(ServiceCache.class), cacheCreator, singletonKind);
                String cacheKey = DefinitionKeys.indexKey(cacheDefinition.type, null, scopeIdentifier);
                SingleFactory cacheFactory = new SingleFactory(cacheDefinition);
                module.register(cacheKey, cacheFactory, false);
                if (eager) {
                    eagerFactories.add(cacheFactory);
                }

                final Definitions monitorCreator = Definitions.SERVICE_MONITOR;
                Definition monitorDefinition = new Definition(scopeIdentifier, Reflection.getOrCreateKotlinClass(ServiceMonitor.class), monitorCreator, singletonKind);
                String monitorKey = DefinitionKeys.indexKey(monitorDefinition.type, null, scopeIdentifier);
                SingleFactory monitorFactory = new SingleFactory(monitorDefinition);
                module.register(monitorKey, monitorFactory, false);
                if (eager) {
                    eagerFactories.add(monitorFactory);
                }

                final Definitions trackerCreator = Definitions.STATUS_TRACKER;
                Definition trackerDefinition = new Definition(scopeIdentifier, Reflection.getOrCreateKotlinClass(StatusTracker.class), trackerCreator, singletonKind);
                String trackerKey = DefinitionKeys.indexKey(trackerDefinition.type, null, scopeIdentifier);
                SingleFactory trackerFactory = new SingleFactory(trackerDefinition);
                module.register(trackerKey, trackerFactory, false);
                if (eager) {
                    eagerFactories.add(trackerFactory);
                }

                final Definitions modelCreator = Definitions.SERVICE_MODEL;
                Definition modelDefinition = new Definition(scopeIdentifier, Reflection.getOrCreateKotlinClass(ServiceModel.class), modelCreator, factoryKind);
                module.register(DefinitionKeys.indexKey(modelDefinition.type, null, scopeIdentifier), new NewInstanceFactory(modelDefinition), false);
                break;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(module, "$this$module");

                final Definitions modelCreator = Definitions.BASIC_MODEL;
                // BasicModel is a factory definition only, so nothing is added to the eager set.
                Definition def = new Definition(scopeIdentifier, Reflection.getOrCreateKotlinClass(BasicModel.class), modelCreator, factoryKind);
                module.register(DefinitionKeys.indexKey(def.type, null, scopeIdentifier), new NewInstanceFactory(def), false);
                break;
            }
            case 7: {
                Intrinsics.checkNotNullParameter(module, "$this$module");

                final Definitions storeCreator = Definitions.SESSION_STORE;
                // SessionStore is the only definition in this branch, registered as a singleton.
                Definition def = new Definition(scopeIdentifier, Reflection.getOrCreateKotlinClass(SessionStore.class), storeCreator, singletonKind);
                String key = DefinitionKeys.indexKey(def.type, null, scopeIdentifier);
                SingleFactory instanceFactory = new SingleFactory(def);
                module.register(key, instanceFactory, false);
                if (module.eager) {
                    module.eagerFactories.add(instanceFactory);
                }

                break;
            }
            default: {
                // Default branch, reached by variant 8 from invoke; it registers ExtraModel as a
                // factory.
                Intrinsics.checkNotNullParameter(module, "$this$module");

                final Definitions modelCreator = Definitions.EXTRA_MODEL;
                Definition def = new Definition(scopeIdentifier, Reflection.getOrCreateKotlinClass(ExtraModel.class), modelCreator, factoryKind);
                module.register(DefinitionKeys.indexKey(def.type, null, scopeIdentifier), new NewInstanceFactory(def), false);
            }
        }
    }
}
