// Stand-in for the DI library's view-model parameters
package params;

public class ViewModelParams {
    public final Object registryOwner;
    public final Object state;
    public final Object parameters;
    public final Object modelClass;
    public final Object qualifier;

    public ViewModelParams(Object registryOwner, Object state, Object parameters, Object modelClass, Object qualifier) {
        this.registryOwner = registryOwner;
        this.state = state;
        this.parameters = parameters;
        this.modelClass = modelClass;
        this.qualifier = qualifier;
    }
}
