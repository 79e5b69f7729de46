/*
 * Holds one ticket message with three fields: a string message id (field 1), a string content
 * (field 2) and an int32 creation timestamp (field 3), all encoded in the protobuf wire format.
 * The stream constructor fills a message during parsing, and the static parseFrom overloads reach
 * it through PARSER; Builder assembles a message field by field and copies its values into a new
 * instance in buildPartial. Each string field holds either a String or a UTF-8 ByteString and is
 * converted lazily, with the converted form cached back into the field. The serialized size and
 * the hash are computed once and memoized.
 */
package fr.v3d.model.proto.agent;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Parser;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class TicketMessage extends GeneratedMessageV3 implements TicketMessageOrBuilder {
    public static final int CONTENT_FIELD_NUMBER = 2;
    public static final int CREATION_TIMESTAMP_FIELD_NUMBER = 3;
    public static final int MESSAGE_ID_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    /**
     * Shared empty message with both strings "" and timestamp 0; toBuilder and Builder.mergeFrom
     * compare against it by identity to skip work.
     */
    private static final TicketMessage DEFAULT_INSTANCE = new TicketMessage();
    /**
     * Every parse funnels into the stream constructor; AbstractParser supplies the byte-array,
     * buffer and stream overloads on top of parsePartialFrom.
     */
    private static final Parser<TicketMessage> PARSER = new com.google.protobuf.AbstractParser<TicketMessage>() {
        public TicketMessage parsePartialFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new TicketMessage(input, extensionRegistry);
        }
    };
    private byte memoizedIsInitialized = -1;
    /**
     * Holds a String or a ByteString; volatile so the form one getter caches is visible to other
     * threads reading the same immutable message.
     */
    private volatile Object messageId_;
    private volatile Object content_;
    private int creationTimestamp_;

    private TicketMessage() {
        messageId_ = "";
        content_ = "";
    }

    private TicketMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Reads tags until readTag returns 0 at end of input, or until parseUnknownField declines a
     * tag. A tag is (field number << 3) | wire type, so 10 is field 1 length-delimited, 18 is
     * field 2 length-delimited and 24 is field 3 varint. A field that appears twice keeps its last
     * value, because each read overwrites the field.
     */
    private TicketMessage(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // Throws NullPointerException on a null registry before any byte is read.
        extensionRegistry.getClass();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag == 10) {
                            messageId_ = input.readStringRequireUtf8();
                            continue;
                        }
                        if (tag == 18) {
                            content_ = input.readStringRequireUtf8();
                            continue;
                        }
                        if (tag == 24) {
                            creationTimestamp_ = input.readInt32();
                            continue;
                        }
                        // Unrecognised fields are kept in unknownFields so that writeTo emits them
                        // again; a false result ends the loop.
                        if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            continue;
                        }
                    }
                    done = true;
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly filled message so that Builder.mergeFrom can still merge
                    // the fields read before the error.
                    e.setUnfinishedMessage(this);
                    throw e;
                } catch (IOException e2) {
                    InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e2);
                    exception.setUnfinishedMessage(this);
                    throw exception;
                }
            } catch (Throwable t) {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
                throw t;
            }
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return TicketOuterClass.internal_static_TicketMessage_descriptor;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Only the prototype's non-empty strings, its non-zero timestamp and its unknown fields are
     * copied, following Builder.mergeFrom(TicketMessage).
     */
    public static Builder newBuilder(TicketMessage prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static TicketMessage parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static TicketMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static TicketMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static TicketMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static TicketMessage parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(buffer);
    }

    public static TicketMessage parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(buffer, extensionRegistry);
    }

    public static TicketMessage parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytes);
    }

    public static TicketMessage parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytes, extensionRegistry);
    }

    public static TicketMessage parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static TicketMessage parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static TicketMessage parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static TicketMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static TicketMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<TicketMessage> parser() {
        return PARSER;
    }

    /**
     * Strings are compared through their getters, so a String and a ByteString holding the same
     * text are equal. Unknown fields must also match, and an object that is not a TicketMessage is
     * handed to the superclass comparison.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TicketMessage)) {
            return super.equals(obj);
        }
        TicketMessage other = (TicketMessage) obj;
        if (!getMessageId().equals(other.getMessageId())) {
            return false;
        }
        if (!getContent().equals(other.getContent())) {
            return false;
        }
        if (getCreationTimestamp() != other.getCreationTimestamp()) {
            return false;
        }
        if (this.unknownFields.equals(other.unknownFields)) {
            return true;
        }
        return false;
    }

    /**
     * After a Builder has stored a ByteString, the first call decodes it as UTF-8 and writes the
     * String back, so later calls skip the decoding.
     */
    public String getContent() {
        Object ref = this.content_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.content_ = s;
        return s;
    }

    /**
     * Encodes the String once and caches the ByteString, which getSerializedSize and writeTo then
     * reuse.
     */
    public ByteString getContentBytes() {
        Object ref = this.content_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.content_ = b;
        return b;
    }

    public int getCreationTimestamp() {
        return this.creationTimestamp_;
    }

    public TicketMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }


    public String getMessageId() {
        Object ref = this.messageId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.messageId_ = s;
        return s;
    }

    public ByteString getMessageIdBytes() {
        Object ref = this.messageId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.messageId_ = b;
        return b;
    }

    public Parser<TicketMessage> getParserForType() {
        return PARSER;
    }

    /**
     * Cached in memoizedSize, where -1 means not yet computed. Empty strings and a zero timestamp
     * are omitted, by the same rules writeTo uses, so the size matches the written bytes. For
     * example, messageId "ab" alone gives 1 tag byte + 1 length byte + 2 data bytes = 4, and
     * timestamp 300 alone gives 1 tag byte + 2 varint bytes = 3.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (!getMessageIdBytes().isEmpty()) {
            size2 = 0 + GeneratedMessageV3.computeStringSize(1, this.messageId_);
        }
        if (!getContentBytes().isEmpty()) {
            size2 += GeneratedMessageV3.computeStringSize(2, this.content_);
        }
        int i = this.creationTimestamp_;
        if (i != 0) {
            size2 += CodedOutputStream.computeInt32Size(3, i);
        }
        int size3 = size2 + this.unknownFields.getSerializedSize();
        this.memoizedSize = size3;
        return size3;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Cached in memoizedHashCode, where 0 means not yet computed, so a hash that works out to
     * exactly 0 is recomputed on every call. Each field adds its number times 37 and then its
     * value times 53 to the descriptor's hash, and the unknown fields are folded in last.
     */
    public int hashCode() {
        int hash = this.memoizedHashCode;
        if (hash != 0) {
            return hash;
        }
        int hashCode = ((((((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getMessageId().hashCode()) * 37) + 2) * 53) + getContent().hashCode()) * 37) + 3) * 53) + getCreationTimestamp()) * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hashCode;
        return hashCode;
    }

    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessageV3.FieldAccessorTable eVar = TicketOuterClass.internal_static_TicketMessage_fieldAccessorTable;
        eVar.ensureFieldAccessorsInitialized(TicketMessage.class, Builder.class);
        return eVar;
    }

    /**
     * No field is required, so the first call caches 1 and every path through this method returns
     * true.
     */
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public Builder newBuilderForType() {
        return newBuilder();
    }

    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parent) {
        return new TicketMessage();
    }

    /**
     * The default instance gets a fresh Builder directly, since merging all-default values would
     * change nothing.
     */
    public Builder toBuilder() {
        if (this == DEFAULT_INSTANCE) {
            return new Builder();
        }
        return new Builder().mergeFrom(this);
    }

    /**
     * Writes fields 1, 2 and 3 in order and then the unknown fields, skipping empty strings and a
     * zero timestamp so the output length equals getSerializedSize.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!getMessageIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, this.messageId_);
        }
        if (!getContentBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, this.content_);
        }
        int i = this.creationTimestamp_;
        if (i != 0) {
            output.writeInt32(3, i);
        }
        this.unknownFields.writeTo(output);
    }

    /**
     * Mutable counterpart of TicketMessage with the same three fields and the same lazy
     * String/ByteString caching; each setter calls onChanged, which reports the change to a parent
     * builder when one is attached.
     */
    public static final class Builder extends GeneratedMessageV3.Builder implements TicketMessageOrBuilder {
        private int creationTimestamp_;
        private Object messageId_ = "";
        private Object content_ = "";

        public static final Descriptors.Descriptor getDescriptor() {
            return TicketOuterClass.internal_static_TicketMessage_descriptor;
        }

        /**
         * Only reads the flag; this message has no nested message fields that need builders.
         */
        private void maybeForceBuilderInitialization() {
            boolean unused = GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        /**
         * Resets the field to the default instance's value, which is "".
         */
        public Builder clearContent() {
            this.content_ = TicketMessage.getDefaultInstance().getContent();
            onChanged();
            return this;
        }

        public Builder clearCreationTimestamp() {
            this.creationTimestamp_ = 0;
            onChanged();
            return this;
        }

        public Builder clearMessageId() {
            this.messageId_ = TicketMessage.getDefaultInstance().getMessageId();
            onChanged();
            return this;
        }

        public String getContent() {
            Object ref = this.content_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.content_ = s;
            return s;
        }

        public ByteString getContentBytes() {
            Object ref = this.content_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.content_ = b;
            return b;
        }

        public int getCreationTimestamp() {
            return this.creationTimestamp_;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return TicketOuterClass.internal_static_TicketMessage_descriptor;
        }

        public String getMessageId() {
            Object ref = this.messageId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.messageId_ = s;
            return s;
        }

        public ByteString getMessageIdBytes() {
            Object ref = this.messageId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.messageId_ = b;
            return b;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable eVar = TicketOuterClass.internal_static_TicketMessage_fieldAccessorTable;
            eVar.ensureFieldAccessorsInitialized(TicketMessage.class, Builder.class);
            return eVar;
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * getClass throws NullPointerException on null, so a null can never be stored in the
         * field.
         */
        public Builder setContent(String value) {
            value.getClass();
            this.content_ = value;
            onChanged();
            return this;
        }

        /**
         * Bytes that are not valid UTF-8 are rejected before they are stored, so a later
         * getContent decodes them without loss.
         */
        public Builder setContentBytes(ByteString value) {
            value.getClass();
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            this.content_ = value;
            onChanged();
            return this;
        }

        public Builder setCreationTimestamp(int value) {
            this.creationTimestamp_ = value;
            onChanged();
            return this;
        }

        public Builder setMessageId(String value) {
            value.getClass();
            this.messageId_ = value;
            onChanged();
            return this;
        }

        public Builder setMessageIdBytes(ByteString value) {
            value.getClass();
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            this.messageId_ = value;
            onChanged();
            return this;
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        /**
         * TicketMessage.isInitialized returns true, so build hands back buildPartial's result and
         * the exception path is not taken.
         */
        public TicketMessage build() {
            TicketMessage result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
        }


        /**
         * Copies the field references into the new message; a later setter assigns a new object to
         * the builder, so an already built message is not affected.
         */
        public TicketMessage buildPartial() {
            TicketMessage result = new TicketMessage(this);
            result.messageId_ = this.messageId_;
            result.content_ = this.content_;
            result.creationTimestamp_ = this.creationTimestamp_;
            onBuilt();
            return result;
        }

        public Builder clearField(Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }

        public TicketMessage getDefaultInstanceForType() {
            return TicketMessage.getDefaultInstance();
        }


        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.setField(field, value);
        }


        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }

        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFields(unknownFields);
        }


        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }


        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }



        /**
         * Restores the same values the message's no-argument constructor sets.
         */
        public Builder clear() {
            super.clear();
            this.messageId_ = "";
            this.content_ = "";
            this.creationTimestamp_ = 0;
            return this;
        }


        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }


        public Builder clone() {
            return (Builder) super.clone();
        }


        /**
         * A TicketMessage takes the typed merge below; any other Message goes through the
         * superclass's descriptor-based merge.
         */
        public Builder mergeFrom(Message other) {
            if (other instanceof TicketMessage) {
                return mergeFrom((TicketMessage) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Only non-empty strings and a non-zero timestamp from other overwrite this builder, so a
         * merge can never reset a field. For example, with content "x" here and "" in other,
         * content stays "x". Unknown fields are merged in every case.
         */
        public Builder mergeFrom(TicketMessage other) {
            if (other == TicketMessage.getDefaultInstance()) {
                return this;
            }
            if (!other.getMessageId().isEmpty()) {
                // Copies the raw String or ByteString, so no conversion happens here.
                this.messageId_ = other.messageId_;
                onChanged();
            }
            if (!other.getContent().isEmpty()) {
                this.content_ = other.content_;
                onChanged();
            }
            if (other.getCreationTimestamp() != 0) {
                setCreationTimestamp(other.getCreationTimestamp());
            }
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }



        /**
         * If parsing fails, the fields read before the error are merged into this builder before
         * the exception is rethrown; unwrapIOException rethrows the underlying IOException when
         * that was the cause.
         */
        public Builder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            TicketMessage parsedMessage = null;
            TicketMessage parsedMessage2;
            try {
                try {
                    parsedMessage2 = (TicketMessage) TicketMessage.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (TicketMessage) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
            } catch (Throwable th) {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
                throw th;
            }
            if (parsedMessage2 != null) {
                mergeFrom(parsedMessage2);
            }
            return this;
        }
    }
}
