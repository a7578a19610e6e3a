// Stand-in for DataStore's preferencesDataStore delegate: name, corruption handler, migrations and scope
package prefstore;

import android.content.Context;
import kotlin.jvm.functions.Function1;
import java.io.File;
import kotlinx.coroutines.CoroutineScope;
import sessions.SessionsTask;
import store.CorruptionHandler;

public class PrefStoreDelegate {
    public final String name;
    public final CorruptionHandler handler;
    public final Function1 produceMigrations;
    public final CoroutineScope scope;

    public PrefStoreDelegate(String name, CorruptionHandler handler, Function1 produceMigrations, CoroutineScope scope) {
        this.name = name;
        this.handler = handler;
        this.produceMigrations = produceMigrations;
        this.scope = scope;
    }

    public File produceFile(Context c) {
        return (File) new SessionsTask(c.getApplicationContext(), 0, this).invoke();
    }
}
