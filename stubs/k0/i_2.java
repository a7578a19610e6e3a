// Stand-in for DataStore's final state (obfuscated name): the failure that ended the store
package k0;

public class i_2 {
    public final Throwable a;

    public i_2(Throwable t) {
        this.a = t;
    }
}
