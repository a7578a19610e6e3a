// Stand-in for the push library's notification message.
package message;

import android.content.Intent;

public class NotificationMessage {
    public final Intent intent;

    public NotificationMessage(Intent intent) {
        this.intent = intent;
    }
}
