// Stand-in for the DI library's scope registry: the root scope qualifier
package registry;

import qualifier.Qualifier;

public final class ScopeRegistry {
    public static final Qualifier rootQualifier = () -> "_root_";
}
