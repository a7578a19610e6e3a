// Stand-in for AndroidX's saved-state support (obfuscated name): creation-extras keys and handles per store owner
package com.bumptech.glide;

import androidx.lifecycle.z0_2;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class c_2 {
    public static final Object c = "androidx.lifecycle.SavedStateHandlesVM.registryOwner";
    public static final Object d = "androidx.lifecycle.SavedStateHandlesVM.storeOwner";
    public static final Object e = "androidx.lifecycle.SavedStateHandlesVM.defaultArgs";
    private static final Map<z0_2, HandlesVm> vms = new WeakHashMap<>();

    /**
     * Held in a weak map; AndroidX keeps it in the owner's ViewModelStore.
     */
    public static synchronized HandlesVm v(z0_2 owner) {
        return vms.computeIfAbsent(owner, o -> new HandlesVm());
    }

    public static final class HandlesVm {
        public final LinkedHashMap d = new LinkedHashMap();
    }
}
