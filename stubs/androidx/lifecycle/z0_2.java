// Stand-in for AndroidX's ViewModelStoreOwner (obfuscated name): a marker
package androidx.lifecycle;

public interface z0_2 {
}
