/*
 * Marker interface adding nothing to MessageLiteOrBuilder.
 */
package app.messages;

import com.google.protobuf.MessageLiteOrBuilder;

public interface LabeledTextOrBuilder extends MessageLiteOrBuilder {
}
