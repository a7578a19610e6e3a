// Stand-in for the DI library's instance registry (obfuscated name): key to factory
package d9;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class e0_2 {
    public final Map<String, Object> t = new ConcurrentHashMap<>();
}
