// Stand-in for the measurement SDK's flag registry.
package measure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FlagRegistry {
    public static final List<Object> flags = Collections.synchronizedList(new ArrayList<>());

    private FlagRegistry() {}
}
