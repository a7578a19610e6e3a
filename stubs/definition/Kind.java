// Stand-in for the DI library's definition kind
package definition;

public enum Kind {
    /**
     * No Scoped kind here, unlike the DI library's enum.
     */
    Singleton, Factory
}
