// Stand-in for AndroidX's ViewModelProvider.OnRequeryFactory (obfuscated name)
package androidx.lifecycle;

public class x0_2 {
}
