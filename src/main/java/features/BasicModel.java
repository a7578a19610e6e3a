/*
 * Compares the APP_CONFIG_VERSION of each loaded config with the stored config_version; when the
 * remote one is higher, it keeps the version, notes and details and emits a DialogEvent on update.
 * The flow replays one event and drops the oldest when full, so tryEmit does not fail and a late
 * collector still sees the last event.
 */
package features;

import androidx.lifecycle.q0_2;
import androidx.lifecycle.v0_2;

import app.config.ConfigStore;

import configstore.ConfigStorage;

import event.DialogEvent;

import kotlin.Unit;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

// Posts an update event when a loaded config carries a newer version than the stored one
public class BasicModel extends v0_2 {
    public final q0_2 handle;
    public ConfigStorage storage;
    public String remoteConfigVersionNotes;
    public int remoteConfigVersion;
    public String remoteConfigDetails;
    public final MutableSharedFlow<DialogEvent> update = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);

    public BasicModel(q0_2 handle, ConfigStorage storage) {
        this.handle = handle;
        this.storage = storage;
    }

    private static int toInt(Object value) {
        // Numbers go through intValue, other values are parsed (non-numeric text throws
        // NumberFormatException), and a missing value counts as 0, which never exceeds the default
        // stored "0".
        return value instanceof Number ? ((Number) value).intValue() : value != null ? Integer.parseInt(value.toString()) : 0;
    }

    public Object onConfig(Object config) {
        ConfigStore c = (ConfigStore) config;
        int version = toInt(c.getInt("APP_CONFIG_VERSION").value);
        // Example: stored "3" and remote 5 gives 5 > 3, so the event fires, while remote 3 does
        // not; a stored value that is not an integer string makes parseInt throw.
        if (version > Integer.parseInt(storage.preferences.getString("config_version", "0"))) {
            Object notes = c.getStr("APP_CONFIG_VERSION_NOTES").value;
            Object details = c.getStr("APP_CONFIG_VERSION_DETAILS").value;
            remoteConfigVersion = version;
            remoteConfigVersionNotes = notes != null ? notes.toString() : "";
            remoteConfigDetails = details != null ? details.toString() : null;
            update.tryEmit(new DialogEvent());
        }
        return Unit.INSTANCE;
    }
}
