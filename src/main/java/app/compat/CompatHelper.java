/*
 * Collects static helpers that share no flow with each other, plus four abstract reflection
 * methods left to subclasses. The stateful parts are a cached instant-app answer keyed by
 * application context and reflective lookups of a theme resource cache, each tried once per
 * process and remembered through a flag. The rest are stateless: building service components,
 * turning a JSON string into one of three VPN config types chosen by its mode, checking a
 * permission together with its app op, deleting file trees, sizing hash maps, wrapping sockets and
 * collections, and small argument checks.
 */
package app.compat;

import common.ErrorReporter;

import components.ComponentBuilder;
import components.ComponentDependency;
import components.ConstantFactory;
import components.ServiceComponent;

import vpnconfig.ProxyVpnConfig;
import vpnconfig.SslProxyVpnConfig;
import vpnconfig.SslVpnConfig;
import vpnconfig.VpnConfig;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.util.Log;
import android.util.LongSparseArray;

import com.google.android.gms.internal.measurement.b5_2;
import com.google.android.gms.internal.measurement.z4_2;

import kotlin.jvm.internal.Intrinsics;

import sparse.SparseArrays;

import bufferio.SinkAdapter;
import bufferio.SourceAdapter;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

import markers.SegmentMarkers;


import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Socket;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.google.gson.internal.bind.TypeAdapters;

import com.google.gson.stream.JsonWriter;

import coroutinesupport.ChainSegment;

import permissions.AppOpsCompat23;
import permissions.AppOpsCompat29;

import support.SupportProvider;

import pool.ObjectPool;


import versioninfo.VersionEntry;
import versioninfo.VersionFactory;

import extract.VersionReader;

import platform.SdkLevel;

import module.Module;

import kotlin.jvm.functions.Function1;

import sessions.SessionsFunctions;
import prefstore.PrefStoreDelegate;

import store.CorruptionHandler;

import kotlinx.coroutines.CoroutineScopeKt;

import timeouts.SocketTimeout;

import kotlin.text.StringsKt;

public abstract class CompatHelper implements SupportProvider {

    /**
     * Framework attribute ids, one array per element kind; an attribute's position in its array is
     * its index, so reordering entries changes which index refers to which attribute.
     */
    public static final int[] VECTOR_DRAWABLE_ATTRS = {
        android.R.attr.name,
        android.R.attr.tint,
        android.R.attr.height,
        android.R.attr.width,
        android.R.attr.alpha,
        android.R.attr.autoMirrored,
        android.R.attr.tintMode,
        android.R.attr.viewportWidth,
        android.R.attr.viewportHeight
    };

    public static final int[] GROUP_ATTRS = {
        android.R.attr.name,
        android.R.attr.pivotX,
        android.R.attr.pivotY,
        android.R.attr.scaleX,
        android.R.attr.scaleY,
        android.R.attr.rotation,
        android.R.attr.translateX,
        android.R.attr.translateY
    };

    public static final int[] PATH_ATTRS = {
        android.R.attr.name,
        android.R.attr.fillColor,
        android.R.attr.pathData,
        android.R.attr.strokeColor,
        android.R.attr.strokeWidth,
        android.R.attr.trimPathStart,
        android.R.attr.trimPathEnd,
        android.R.attr.trimPathOffset,
        android.R.attr.strokeLineCap,
        android.R.attr.strokeLineJoin,
        android.R.attr.strokeMiterLimit,
        android.R.attr.strokeAlpha,
        android.R.attr.fillAlpha,
        android.R.attr.fillType
    };

    public static final int[] CLIP_PATH_ATTRS = {
        android.R.attr.name,
        android.R.attr.pathData,
        android.R.attr.fillType
    };

    public static final int[] DRAWABLE_ATTRS = {
        android.R.attr.drawable
    };

    public static final int[] ANIMATED_VECTOR_ATTRS = {
        android.R.attr.name,
        android.R.attr.animation
    };

    public static final int[] ANIMATOR_ATTRS = {
        android.R.attr.interpolator,
        android.R.attr.duration,
        android.R.attr.startOffset,
        android.R.attr.repeatCount,
        android.R.attr.repeatMode,
        android.R.attr.valueFrom,
        android.R.attr.valueTo,
        android.R.attr.valueType
    };

    public static final int[] ORDERING_ATTRS = {
        android.R.attr.ordering
    };

    public static final int[] PROPERTY_VALUES_ATTRS = {
        android.R.attr.valueFrom,
        android.R.attr.valueTo,
        android.R.attr.valueType,
        android.R.attr.propertyName
    };

    public static final int[] KEYFRAME_ATTRS = {
        android.R.attr.value,
        android.R.attr.interpolator,
        android.R.attr.valueType,
        android.R.attr.fraction
    };

    public static final int[] PATH_MOTION_ATTRS = {
        android.R.attr.propertyName,
        android.R.attr.pathData,
        android.R.attr.propertyXName,
        android.R.attr.propertyYName
    };

	public static final ObjectPool sharedPool = new ObjectPool(2);

	/**
	 * Application context that instantAppCache was computed for; compared by identity to decide
	 * whether the cache still applies.
	 */
	public static Context appContext;

	/**
	 * Null until the first computation, and cleared again whenever a different application context
	 * is seen.
	 */
	public static Boolean instantAppCache;

	public static boolean unusedFlag;

	/**
	 * Synchronized so appContext and instantAppCache are always read and written together by one
	 * thread at a time.
	 */
	public static synchronized boolean isInstantApp2(Context context) {
		Context applicationContext = context.getApplicationContext();
		Context context2 = appContext;
		// The cached value is reused only when both fields are set and the caller's application
		// context is the same object as before; any other case recomputes.
		if (context2 == null || instantAppCache == null || context2 != applicationContext) {
			instantAppCache = null;
			// On API levels with the instant-app call, PackageManager answers directly; otherwise
			// finding the runtime class through the context's class loader counts as true and
			// ClassNotFoundException as false.
			if (SdkLevel.hasInstantAppApi()) {
				instantAppCache = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
			} else {
				try {
					context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
					instantAppCache = Boolean.TRUE;
				} catch (ClassNotFoundException unused) {
					instantAppCache = Boolean.FALSE;
				}
			}
			// Stored only after the value is computed, so the next call with the same application
			// context returns from the cache.
			appContext = applicationContext;
			return instantAppCache;
		}
		return instantAppCache;
	}

	/**
	 * Set after the first attempt whether or not the class was found, so a missing class is looked
	 * up once and later calls return early.
	 */
	public static boolean themedCacheClassLookedUp;

	public static Class themedResourceCacheClass;

	public static boolean unthemedEntriesLookedUp;

	public static Field unthemedEntriesField;

	public static boolean themedCacheUnused;

	public static Field themedEntriesFieldCopy;

	public static Field secondaryField;

	public static z4_2 measurementEntry;

	/**
	 * The argument must be an instance of the looked-up cache class: Field.get throws
	 * IllegalArgumentException otherwise, and that exception is not caught here.
	 */
	public static void flushThemedResources(Object resources) {

		if (!themedCacheClassLookedUp) {

			try {
				themedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache");
			} catch (ClassNotFoundException e) {
				Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e);
			}

			themedCacheClassLookedUp = true;
		}

		Class cacheClass = themedResourceCacheClass;
		if (cacheClass == null) {
			return;
		}

		// Same once-only pattern as the class lookup: a missing field is logged a single time and
		// unthemedEntriesField stays null from then on.
		if (!unthemedEntriesLookedUp) {

			try {
				unthemedEntriesField = cacheClass.getDeclaredField("mUnthemedEntries");
				unthemedEntriesField.setAccessible(true);
			} catch (NoSuchFieldException e) {
				Log.e("ResourcesFlusher", "Could not retrieve ThemedResourceCache#mUnthemedEntries field", e);
			}

			unthemedEntriesLookedUp = true;
		}

		Field declaredField = unthemedEntriesField;
		if (declaredField == null) {
			return;
		}

		LongSparseArray longSparseArray = null;

		try {
			// An access failure leaves longSparseArray null, so the method logs and clears
			// nothing.
			longSparseArray = (LongSparseArray) declaredField.get(resources);
		} catch (IllegalAccessException e) {
			Log.e("ResourcesFlusher", "Could not retrieve value from ThemedResourceCache#mUnthemedEntries", e);
		}

		if (longSparseArray != null) {
			SparseArrays.clear(longSparseArray);
		}
    }

    public static ServiceComponent createComponent(String libraryName, String versionName) {

		// The component is registered under VersionEntry with a ConstantFactory holding this one
		// name and version pair; type is set to 1, as in createContextComponent.
		VersionEntry version = new VersionEntry(libraryName, versionName);

		ComponentBuilder builder = ServiceComponent.builder(VersionEntry.class);
		builder.type = 1;
		builder.factory = new ConstantFactory(0, version);

		return builder.build();
    }

    public static VpnConfig parseVpnConfig(String str, boolean secure) {

		// The keys openvpn, mode, proxy, auth and dns_server are read for every mode; a missing
		// key makes get return null, and the following getAs call then throws
		// NullPointerException.
		JsonObject root = new Gson().fromJson(str, JsonObject.class);

		String openVpnConfig = root.get("openvpn").getAsString();
		String mode = root.get("mode").getAsString();

		JsonObject proxy = root.get("proxy").getAsJsonObject();
		JsonObject auth = root.get("auth").getAsJsonObject();
		JsonObject dnsServer = root.get("dns_server").getAsJsonObject();

		// The mode chooses the type: OVPN_PROXY adds payload, OVPN_SSL adds sni and tls_version,
		// and OVPN_SSL_PROXY adds all three. For example, mode "OVPN_SSL" reads tls_version and
		// sni and never touches payload. secure is passed through unchanged, and password is read
		// straight from auth.
		if (Intrinsics.areEqual(mode, "OVPN_PROXY")) {
            return new ProxyVpnConfig(ErrorReporter.stringField(root, "name", "getAsString(...)"), ErrorReporter.stringField(proxy, "host", "getAsString(...)"), proxy.get("port").getAsInt(), ErrorReporter.stringField(auth, "username", "getAsString(...)"), auth.get("password").getAsString(), openVpnConfig, ErrorReporter.stringField(dnsServer, "dns1", "getAsString(...)"), ErrorReporter.stringField(dnsServer, "dns2", "getAsString(...)"), secure, ErrorReporter.stringField(root, "payload", "getAsString(...)"));
        } else if (Intrinsics.areEqual(mode, "OVPN_SSL")) {
			String tlsVersion = root.get("tls_version").getAsString();
			return new SslVpnConfig(ErrorReporter.stringField(root, "name", "getAsString(...)"), ErrorReporter.stringField(proxy, "host", "getAsString(...)"), proxy.get("port").getAsInt(), ErrorReporter.stringField(auth, "username", "getAsString(...)"), auth.get("password").getAsString(), openVpnConfig, ErrorReporter.stringField(dnsServer, "dns1", "getAsString(...)"), ErrorReporter.stringField(dnsServer, "dns2", "getAsString(...)"), secure, root.get("sni").getAsString(), tlsVersion);
        } else {
			if (Intrinsics.areEqual(mode, "OVPN_SSL_PROXY")) {
				String tlsVersion = root.get("tls_version").getAsString();
				return new SslProxyVpnConfig(ErrorReporter.stringField(root, "name", "getAsString(...)"), ErrorReporter.stringField(proxy, "host", "getAsString(...)"), proxy.get("port").getAsInt(), ErrorReporter.stringField(auth, "username", "getAsString(...)"), auth.get("password").getAsString(), openVpnConfig, ErrorReporter.stringField(dnsServer, "dns1", "getAsString(...)"), ErrorReporter.stringField(dnsServer, "dns2", "getAsString(...)"), secure, root.get("sni").getAsString(), tlsVersion, ErrorReporter.stringField(root, "payload", "getAsString(...)"));
            }
            // Reached for any other mode string. The message carries the
            // rejected value.
            throw new IllegalArgumentException(Intrinsics.stringPlus("Invalid mode: ", mode));
        }
    }

    public static ServiceComponent createContextComponent(String str, VersionReader reader) {

		// Unlike createComponent, it declares a required Context dependency and builds values
		// through a VersionFactory holding reader and str, not through a fixed constant.
		ComponentBuilder builder = ServiceComponent.builder(VersionEntry.class);
		builder.type = 1;
		builder.add(ComponentDependency.required(Context.class));
		builder.factory = new VersionFactory(0, reader, str);

		return builder.build();
    }

    public static void bindTo(JsonElement value, JsonWriter output) throws IOException {
        // Serializes the element with Gson's built-in JsonElement adapter; IOExceptions from the
        // writer reach the caller.
        TypeAdapters.JSON_ELEMENT.write(output, value);
    }

    public static void require(boolean condition) {
        if (!condition) {
			throw new IllegalArgumentException();
		}
	}

    public static boolean equalsNullSafe(Object a, Object b) {
        // The same reference, including two nulls, gives true; otherwise a must be non-null and
        // equal to b. For example, (null, "x") is false without calling equals.
        return a != b ? a != null && a.equals(b) : true;
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static b5_2 forClass(Class cls) {
        // Only the simple name of the class is passed, with null as the second argument.
        return new b5_2(cls.getSimpleName(), null);
    }

    public static b5_2 getInstance(Object obj) {
        // Uses the runtime class, so a subclass instance gives the subclass's simple name; a null
        // obj throws NullPointerException.
        return new b5_2(obj.getClass().getSimpleName(), null);
    }

    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            // listFiles returns null when the directory cannot be listed; the method then returns
            // false without deleting anything.
            if (listFiles == null) {
                return false;
            }
            // The recursive call comes before "&& deleted", so one failure does not stop the remaining
            // children from being visited.
            boolean deleted = true;
            for (File file2 : listFiles) {
                deleted = deleteRecursively(file2) && deleted;
            }
            // The directory itself goes once its children are gone; the result is still the children's.
            file.delete();
            return deleted;
        }
        // For a plain file the outcome of delete is not checked, so this branch returns true.
        file.delete();
        return true;
    }

	/**
	 * Capacity that holds size entries at the default 0.75 load factor. For example, 2 gives 3, 12
	 * gives 12 / 0.75 + 1 = 17, values from 1073741824 up give Integer.MAX_VALUE, and negative
	 * sizes come back unchanged.
	 */
	public static final int hashCapacity(int size) {
        if (size >= 0) {
            return size < 3 ? size + 1 : size < 1073741824 ? (int) ((size / 0.75f) + 1.0f) : Integer.MAX_VALUE;
        }
        return size;
    }

    // Returns 0 when granted, -1 when the permission is denied and -2 when the app op is denied.
    public static int checkOpPermission(Context context, String str) {
		int myPid = android.os.Process.myPid();
		int myUid = android.os.Process.myUid();
		String packageName = context.getPackageName();
		int checkPermission = context.checkPermission(str, myPid, myUid);
		// A denied permission ends the check before any app-op lookup.
		if (checkPermission == -1) {
			return -1;
		}
		int sdkInt = Build.VERSION.SDK_INT;
		// Below API 23 no op is looked up, so only the plain permission result decides.
		String op = sdkInt >= Build.VERSION_CODES.M ? AppOpsCompat23.permissionToOp(str) : null;
		if (op != null) {
			// Without a package name, the first package registered for this uid is used; a uid
			// with no packages counts as denied.
			if (packageName == null) {
				String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
				if (packagesForUid == null || packagesForUid.length <= 0) {
					return -1;
				}
				packageName = packagesForUid[0];
			}
			int myUid2 = android.os.Process.myUid();
			String packageName2 = context.getPackageName();
			// Starts non-zero, so any path that never sets a mode ends in -2 below.
			int mode = 1;
			// When the uid and package are this process's own, API 29 and later check the op for
			// the calling uid and then for this uid with the op package name; both must return 0.
			if (myUid2 == myUid && Intrinsics.areEqual(packageName2, packageName)) {
				if (sdkInt >= Build.VERSION_CODES.Q) {
					AppOpsManager appOpsManager = AppOpsCompat29.appOpsManager(context);
					mode = AppOpsCompat29.checkOp(appOpsManager, op, Binder.getCallingUid(), packageName);
					if (mode == 0) {
						mode = AppOpsCompat29.checkOp(appOpsManager, op, myUid, AppOpsCompat29.opPackageName(context));
					}
				} else if (sdkInt >= Build.VERSION_CODES.M) {
					mode = AppOpsCompat23.noteProxyOp(AppOpsCompat23.systemService(context, AppOpsManager.class), op, packageName);
				}
			} else if (sdkInt >= Build.VERSION_CODES.M) {
				mode = AppOpsCompat23.noteProxyOp(AppOpsCompat23.systemService(context, AppOpsManager.class), op, packageName);
			}
			if (mode != 0) {
				return -2;
			}
		}
		return 0;
	}

    /**
     * True only when the error has a cause and its message contains "getsockname failed", matched
     * case-sensitively; a null message gives false.
     */
    public static final boolean isGetsockNameFailure(AssertionError assertionError) {
        if (assertionError.getCause() != null) {
            String message = assertionError.getMessage();
            if (!(message == null
                            ? false
                            : StringsKt.contains(message, "getsockname failed", false))) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    public static final BufferedSource wrapSource(Source source) {
        return Okio.buffer(source);
    }

	public static final ChainSegment castSegment(Object obj) {
        // NO_SEGMENT stands for an empty slot and is rejected here; any other object is cast
        // unchecked and throws ClassCastException if it is not a ChainSegment.
        if (obj == SegmentMarkers.NO_SEGMENT) {
            throw new IllegalStateException("Does not contain segment".toString());
        }
        return (ChainSegment) obj;
    }

	public static final boolean isSentinel(Object obj) {
        return obj == SegmentMarkers.NO_SEGMENT;
    }

	public static final SinkAdapter wrapOutput(Socket socket) throws IOException {

		// One SocketTimeout is shared by the inner adapter over the raw stream and the outer
		// adapter that wraps it with the same timeout.
		SocketTimeout timeout = new SocketTimeout(socket);
		OutputStream outputStream = socket.getOutputStream();

		SinkAdapter sink = new SinkAdapter(outputStream, timeout);

		return new SinkAdapter(timeout, sink);
    }

	public static final SourceAdapter wrapInput(Socket socket) throws IOException {

		// Mirrors wrapOutput for the input side, with one shared timeout object for both layers.
		SocketTimeout timeout = new SocketTimeout(socket);
		InputStream inputStream = socket.getInputStream();

		SourceAdapter source = new SourceAdapter(inputStream, timeout);

		return new SourceAdapter(timeout, source);
    }

	public static final Map singleEntryMap(LinkedHashMap linkedHashMap) {
        // Keeps only the first entry in insertion order; an empty map makes next() throw
        // NoSuchElementException, and the returned singleton map cannot be changed.
        Map.Entry entry = (Map.Entry) linkedHashMap.entrySet().iterator().next();
        Map singletonMap = Collections.singletonMap(entry.getKey(), entry.getValue());
        return singletonMap;
    }

    public static PrefStoreDelegate createScopedRegistry(String str, CorruptionHandler handler) {
		// The scope runs on the IO dispatcher under a SupervisorJob, so one failing child
		// coroutine does not cancel the others.
		return new PrefStoreDelegate(str, handler, SessionsFunctions.EMPTY_FOR_CONTEXT, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));
    }

    /**
     * The message comes before the condition here, unlike require, which takes only the condition
     * and throws with no message.
     */
    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static Module buildWith(Function1 initializer) {
		Module settings = new Module(false);
		// The initializer mutates a fresh Module, created with false, before it is returned.
		initializer.invoke(settings);
		return settings;
	}

	/**
	 * None of the static helpers in this class call the abstract methods; subclasses supply them.
	 */
	public abstract Method findMethod(Class cls, Field paramField);

	public abstract String[] getDeclaredNames(Class paramClass);

	public abstract boolean isUsable(Class paramClass);

	public abstract Constructor findConstructor(Class cls);
}
