// Stand-in for the push service's token source: one random token per install, kept in the prefs "push".
package push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class PushTokens {
    private PushTokens() {
    }

    public static synchronized String token(Context c) {
        SharedPreferences prefs = c.getSharedPreferences("push", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).commit();
        }
        return token;
    }
}
