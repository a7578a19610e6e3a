/*
 * Builder that UserIdRequest returns for new requests, starting from its public default instance.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;

public final class UserIdRequestBuilder extends GeneratedMessageLite.Builder {
    public UserIdRequestBuilder() {
        super(UserIdRequest.defaultInstance);
    }
}
