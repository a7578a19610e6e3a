/*
 * Each constant is sent as a broadcast under ACTION, with its name in the type extra and an
 * optional data string. The static send and dispatch both send with null data.
 */
package app.vpn.messages;

import android.content.Context;
import android.content.Intent;

public enum MessageType {
    MSG_STATE_AUTH_FAILED,
    MSG_STATE_AUTH,
    MSG_STATE_AUTH_SUCCESS,
    MSG_AIRPLANE_MODE_TOGGLE,
    MSG_STATE_STARTING,
    MSG_STATE_NO_NETWORK,
    MSG_STATE_START_SUCCESS,
    MSG_STATE_STOP_SUCCESS,
    MSG_PING_RESULT;

    public static final String ACTION = "com.magnumv2.pro.MESSAGE";

    public void send(Context context, String data) {
        // setPackage limits delivery to receivers in this app's own package.
        context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName())
                .putExtra("type", name()).putExtra("data", data));
    }

    public static void send(MessageType type, Context context) {
        type.send(context, null);
    }

    public void dispatch(Context context) {
        send(context, null);
    }
}
