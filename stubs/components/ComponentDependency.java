// Stand-in for the component library's required dependency.
package components;

public class ComponentDependency {
    public final Class<?> type;

    private ComponentDependency(Class<?> type) {
        this.type = type;
    }

    public static ComponentDependency required(Class<?> c) {
        return new ComponentDependency(c);
    }
}
