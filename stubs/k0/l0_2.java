// Stand-in for DataStore's single-process store (obfuscated name): its file, state and the active-file registry
package k0;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class l0_2 {
    public static final Object k = new Object();
    public static final Set<String> j = new HashSet<>();
    public final State g = new State();
    private final File file;

    public l0_2(File file) {
        this.file = file;
        String path = file.getAbsolutePath();
        // The path is registered at construction here, while DataStore registers it lazily, on
        // first file access.
        synchronized (k) {
            if (!j.add(path)) throw new IllegalStateException("There are multiple DataStores active for the same file: " + path);
        }
    }

    public File c() {
        return file;
    }

    public static final class State {
        public volatile Object value;

        public void e(Object v) {
            value = v;
        }
    }
}
