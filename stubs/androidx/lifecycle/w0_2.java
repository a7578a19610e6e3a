// Stand-in for AndroidX's ViewModelProvider.Factory (obfuscated name)
package androidx.lifecycle;

import extras.Extras;

public interface w0_2 {
    v0_2 a(Class cls);

    v0_2 c(Class cls, Extras e);
}
