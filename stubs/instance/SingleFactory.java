// Stand-in for the DI library's singleton instance holder: created once, on first use
package instance;

import definition.Definition;
import runtime.ResolutionContext;
import sessions.SessionsTask;

public class SingleFactory extends NewInstanceFactory {
    public Object value;

    public SingleFactory(Definition d) {
        super(d);
    }

    @Override
    public Object get(ResolutionContext ctx) {
        synchronized (this) {
            new SessionsTask(this, 6, ctx).invoke();
        }
        return value;
    }
}
