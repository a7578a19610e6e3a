package builders;

import app.messages.VersionInfo;

import com.google.protobuf.GeneratedMessageLite;

// Builder shared by messages that have no builder class of their own; the number picks the message.
public class MessageBuilder extends GeneratedMessageLite.Builder {
    public MessageBuilder(int message) {
        super(defaultInstance(message));
    }

    private static GeneratedMessageLite defaultInstance(int message) {
        // Only message 2 is known; any other number throws during construction.
        if (message == 2) {
            return VersionInfo.defaultInstance;
        }
        throw new IllegalArgumentException("Unknown message: " + message);
    }
}
