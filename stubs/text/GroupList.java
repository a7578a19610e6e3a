// Stand-in for the Kotlin runtime's regex group values
package text;

import java.util.List;

public final class GroupList {
    private final List<String> values;

    public GroupList(List<String> values) {
        this.values = values;
    }

    public Object get(int i) {
        return values.get(i);
    }
}
