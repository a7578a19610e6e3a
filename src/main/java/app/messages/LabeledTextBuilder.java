/*
 * Builder that LabeledText hands out for new messages, starting from its shared default instance.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;

public final class LabeledTextBuilder extends GeneratedMessageLite.Builder implements LabeledTextOrBuilder {
    public LabeledTextBuilder() {
        super(LabeledText.defaultInstance());
    }
}
