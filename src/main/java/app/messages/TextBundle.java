package app.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class TextBundle extends GeneratedMessageLite {
    private static final TextBundle DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public static final int TEXTS_FIELD_NUMBER = 1;
    private Internal.ProtobufList texts_;

    static {
        TextBundle textBundle = new TextBundle();
        DEFAULT_INSTANCE = textBundle;
        GeneratedMessageLite.registerDefaultInstance(TextBundle.class, textBundle);
    }

    private TextBundle() {
        this.texts_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addAllTexts(Iterable<? extends LabeledText> values) {
        ensureTextsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(values, this.texts_);
    }

    private void addTexts(int index, LabeledText text) {
        text.getClass();
        ensureTextsIsMutable();
        this.texts_.add(index, text);
    }

    private void addTexts(LabeledText text) {
        text.getClass();
        ensureTextsIsMutable();
        this.texts_.add(text);
    }

    private void clearTexts() {
        this.texts_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static TextBundle defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void ensureTextsIsMutable() {
        Internal.ProtobufList list;
        Internal.ProtobufList current = list = this.texts_;
        if (!list.isModifiable()) {
            this.texts_ = GeneratedMessageLite.mutableCopy(current);
        }
    }

    public static TextBundle getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TextBundleBuilder newBuilder() {
        return (TextBundleBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static TextBundleBuilder newBuilder(TextBundle prototype) {
        return (TextBundleBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static TextBundle parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static TextBundle parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
    }

    public static TextBundle parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TextBundle parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TextBundle parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TextBundle parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TextBundle parseFrom(InputStream stream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static TextBundle parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
    }

    public static TextBundle parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static TextBundle parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
    }

    public static TextBundle parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TextBundle parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeTexts(int index) {
        ensureTextsIsMutable();
        this.texts_.remove(index);
    }

    private void setTexts(int index, LabeledText text) {
        text.getClass();
        ensureTextsIsMutable();
        this.texts_.set(index, text);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] objects = {"texts_", LabeledText.class};
                return GeneratedMessageLite.newMessageInfo(
                    DEFAULT_INSTANCE,
                    "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b",
                    objects
                );
            }
            case 3:
                return new TextBundle();
            case 4:
                return new TextBundleBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TextBundle.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public LabeledText getTexts(int index) {
        return (LabeledText) this.texts_.get(index);
    }

    public int getTextsCount() {
        return this.texts_.size();
    }

    public List<LabeledText> getTextsList() {
        return this.texts_;
    }

    public LabeledTextOrBuilder getTextsOrBuilder(int index) {
        return (LabeledTextOrBuilder) this.texts_.get(index);
    }

    public List<? extends LabeledTextOrBuilder> getTextsOrBuilderList() {
        return this.texts_;
    }
}
