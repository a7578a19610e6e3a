// Stand-in for the component library's component descriptor.
package components;

import java.util.List;

public class ServiceComponent {
    public final Class<?> provided;
    public final int type;
    public final List<ComponentDependency> dependencies;
    public final Object factory;

    ServiceComponent(Class<?> provided, int type, List<ComponentDependency> dependencies, Object factory) {
        this.provided = provided;
        this.type = type;
        this.dependencies = dependencies;
        this.factory = factory;
    }

    public static ComponentBuilder builder(Class<?> provided) {
        return new ComponentBuilder(provided);
    }
}
