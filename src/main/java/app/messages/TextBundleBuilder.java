/*
 * Builder that TextBundle creates for new bundles, starting from its shared empty default
 * instance.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;

public final class TextBundleBuilder extends GeneratedMessageLite.Builder {
    public TextBundleBuilder() {
        super(TextBundle.defaultInstance());
    }
}
