// Stand-in for the DI library's factory instance holder: a new instance per call
package instance;

import definition.Definition;
import runtime.ResolutionContext;

public class NewInstanceFactory {
    public final Definition definition;

    public NewInstanceFactory(Definition d) {
        this.definition = d;
    }

    public Object create(ResolutionContext ctx) {
        return definition.definition.invoke(ctx.scope, ctx.parameters);
    }

    public Object get(ResolutionContext ctx) {
        return create(ctx);
    }
}
