/*
 * Builder that UserIdMessage returns for new messages, starting from its public default instance.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;

public final class UserIdMessageBuilder extends GeneratedMessageLite.Builder {
    public UserIdMessageBuilder() {
        super(UserIdMessage.defaultInstance);
    }
}
