// Stand-in for AndroidX's LifecycleRegistry (obfuscated name): the state and its observers
package androidx.lifecycle;

import java.util.ArrayList;

public class y_2 extends p_2 {
    public o_2 d = o_2.INITIALIZED;
    private final ArrayList<Observer> observers = new ArrayList<>();

    @Override
    public void a(Object o) {
        // Not called on adding; LifecycleRegistry syncs new observers.
        observers.add((Observer) o);
    }

    public void setState(o_2 s) {
        d = s;
        for (Observer o : new ArrayList<>(observers)) o.onStateChanged(s);
    }
}
