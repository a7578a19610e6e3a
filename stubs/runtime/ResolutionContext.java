// Stand-in for the DI library's resolution context: the scope and the parameters
package runtime;

import parameters.ParameterList;
import scope.DependencyScope;

public class ResolutionContext {
    public final DependencyScope scope;
    public final ParameterList parameters;

    public ResolutionContext(DependencyScope scope, ParameterList parameters) {
        this.scope = scope;
        this.parameters = parameters;
    }
}
