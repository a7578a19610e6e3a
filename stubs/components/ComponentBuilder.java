// Stand-in for the component library's component builder.
package components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ComponentBuilder {
    public int type;
    public Object factory;
    private final Class<?> provided;
    private final List<ComponentDependency> dependencies = new ArrayList<>();

    ComponentBuilder(Class<?> provided) {
        this.provided = provided;
    }

    /**
     * No check against depending on the provided class itself, unlike the library's builder, which
     * throws.
     */
    public ComponentBuilder add(ComponentDependency d) {
        dependencies.add(d);
        return this;
    }

    public ServiceComponent build() {
        if (factory == null) {
            throw new IllegalStateException("Missing required property: factory.");
        }
        return new ServiceComponent(provided, type, Collections.unmodifiableList(new ArrayList<>(dependencies)), factory);
    }
}
