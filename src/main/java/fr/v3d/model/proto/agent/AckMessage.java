/*
 * Holds an acknowledgement record of three UTF-8 string identifiers, an int32 timestamp and a byte
 * hash, and converts it to and from the protocol buffers wire format. Bytes come in through
 * PARSER, whose stream constructor reads tagged fields into the message and keeps unrecognized
 * tags in unknownFields; writeTo and getSerializedSize then emit the same fields and skip any that
 * is at its default. The message has no setters, so new values go through the nested Builder,
 * which keeps its own copy of each field and copies them into a fresh AckMessage in buildPartial.
 * Each string field holds either a String or a ByteString; the other form is made only when asked
 * for, and the converted form is cached back into the field.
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

/**
 * Protobuf type {@code AckMessage}
 */
public final class AckMessage extends
        GeneratedMessageV3 implements
        AckMessageOrBuilder {
    /**
     * Wire field numbers. hashCode mixes them in, so the same value held in different fields gives
     * different hashes.
     */
    public static final int DQA_ID_FIELD_NUMBER = 1;
    public static final int TICKET_ID_FIELD_NUMBER = 2;
    public static final int MESSAGE_ID_FIELD_NUMBER = 3;
    public static final int TIMESTAMP_FIELD_NUMBER = 4;
    public static final int HASH_FIELD_NUMBER = 5;
    private static final long serialVersionUID = 0L;
    /**
     * Message with every field at its default (empty strings, zero timestamp, empty hash).
     * newBuilder starts from it, and toBuilder checks for it by identity.
     */
    private static final AckMessage DEFAULT_INSTANCE = new AckMessage();

    /**
     * Shared parser behind every parseFrom overload; parsePartialFrom builds the message straight
     * from the stream through the private constructor and does not check initialization.
     */
    private static final Parser<AckMessage>
            PARSER = new com.google.protobuf.AbstractParser<AckMessage>() {
        @Override
        public AckMessage parsePartialFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new AckMessage(input, extensionRegistry);
        }
    };
    /**
     * Cached result of isInitialized: -1 means not yet computed, 1 means true, 0 means false.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Each of the three string fields holds a String or a ByteString, whichever form was last
     * produced. The field is volatile, so a form cached by one thread's getter is visible to other
     * threads.
     */
    private volatile Object dqaId_;
    private volatile Object ticketId_;
    private volatile Object messageId_;
    /**
     * Zero is the default, and a zero timestamp is neither written nor counted in the serialized
     * size.
     */
    private int timestamp_;
    private ByteString hash_;

    // Use AckMessage.newBuilder() to construct.
    private AckMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets every field to its default, so fields missing from a parsed stream read back as empty
     * or zero; timestamp_ is already 0 by Java's field default.
     */
    private AckMessage() {
        dqaId_ = "";
        ticketId_ = "";
        messageId_ = "";
        hash_ = ByteString.EMPTY;
    }

    /**
     * Reads one message until end of input or an end-group tag and assigns each known field as it
     * appears. If a field occurs twice, the later assignment overwrites the earlier one, so the
     * last value wins.
     */
    private AckMessage(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults go in first, so the loop only has to overwrite the fields that are present in
        // the input.
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input, which ends the loop.
                int tag = input.readTag();
                if (tag == 0) {
                    done = true;
                } else {
                    // A tag is the field number shifted left by three, ORed with the wire type. So
                    // 10 = 1<<3|2 is field 1 length-delimited, 18 is field 2, 26 is field 3, 32 =
                    // 4<<3|0 is field 4 as a varint, and 42 is field 5 length-delimited.
                    if (tag == 10) {
                        // UTF-8 is checked while reading, so an invalid byte sequence fails the
                        // parse instead of being stored.
                        String s = input.readStringRequireUtf8();

                        dqaId_ = s;
                    } else if (tag == 18) {
                        String s = input.readStringRequireUtf8();

                        ticketId_ = s;
                    } else if (tag == 26) {
                        String s = input.readStringRequireUtf8();

                        messageId_ = s;
                    } else if (tag == 32) {
                        // The varint is read and narrowed to int, so a negative timestamp written
                        // as a sign-extended 64-bit varint comes back with its original value.
                        timestamp_ = input.readInt32();
                    } else if (tag == 42) {

                        hash_ = input.readBytes();
                    } else {
                        // Any other tag, including a known number with an unexpected wire type, is
                        // kept in unknownFields. A false return signals an end-group tag, which
                        // ends this message.
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partly read message lets Builder.mergeFrom keep the fields that were
            // read before the failure.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            // Other I/O errors are wrapped, so callers of the parser only see
            // InvalidProtocolBufferException, and it carries the unfinished message as well.
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Runs on success and on failure alike, so even an unfinished message has its unknown
            // fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * The descriptor held in TicketOuterClass; reflection and hashCode both depend on it.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return TicketOuterClass.internal_static_AckMessage_descriptor;
    }

    /**
     * The parseFrom overloads differ only in input type. Each one delegates to PARSER, which
     * throws InvalidProtocolBufferException on malformed bytes.
     */
    public static AckMessage parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static AckMessage parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AckMessage parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static AckMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AckMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static AckMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The stream overloads go through parseWithIOException, so an underlying read error surfaces
     * as an IOException rather than staying wrapped.
     */
    public static AckMessage parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static AckMessage parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * The delimited form first reads a varint length prefix and then exactly that many bytes,
     * which lets several messages share one stream.
     */
    public static AckMessage parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static AckMessage parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static AckMessage parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static AckMessage parseFrom(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Returns a builder with all defaults; because toBuilder sees DEFAULT_INSTANCE, it skips the
     * merge.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies the prototype's non-default fields into the new builder, following the rules of
     * Builder.mergeFrom(AckMessage).
     */
    public static Builder newBuilder(AckMessage prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static AckMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AckMessage> parser() {
        return PARSER;
    }

    @Override
    public Parser<AckMessage> getParserForType() {
        return PARSER;
    }

    @Override
    protected Object newInstance(
            GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new AckMessage();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the reflective accessors to this class and its Builder before the table is handed
        // out.
        GeneratedMessageV3.FieldAccessorTable table = TicketOuterClass.internal_static_AckMessage_fieldAccessorTable;
        table.ensureFieldAccessorsInitialized(
                AckMessage.class, Builder.class);
        return table;
    }

    /**
     * <code>string dqaId = 1;</code>
     *
     * @return The dqaId.
     */
    @Override
    public String getDqaId() {
        // If getDqaIdBytes or a builder's setDqaIdBytes left a ByteString here, it is decoded once
        // and the String is stored back, so later calls return the cached String directly.
        Object ref = dqaId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            dqaId_ = s;
            return s;
        }
    }

    /**
     * <code>string dqaId = 1;</code>
     *
     * @return The bytes for dqaId.
     */
    @Override
    public ByteString
    getDqaIdBytes() {
        // Encodes the String as UTF-8 and caches the ByteString in the field. writeTo and
        // getSerializedSize call this first, so after serialization the field holds the byte form.
        Object ref = dqaId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            dqaId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <code>string ticketId = 2;</code>
     *
     * @return The ticketId.
     */
    @Override
    public String getTicketId() {
        // Same lazy String conversion and caching as getDqaId, applied to field 2.
        Object ref = ticketId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            ticketId_ = s;
            return s;
        }
    }

    /**
     * <code>string ticketId = 2;</code>
     *
     * @return The bytes for ticketId.
     */
    @Override
    public ByteString
    getTicketIdBytes() {
        // Same lazy UTF-8 encoding and caching as getDqaIdBytes, applied to field 2.
        Object ref = ticketId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            ticketId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <code>string messageId = 3;</code>
     *
     * @return The messageId.
     */
    @Override
    public String getMessageId() {
        // Same lazy String conversion and caching as getDqaId, applied to field 3.
        Object ref = messageId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            messageId_ = s;
            return s;
        }
    }

    /**
     * <code>string messageId = 3;</code>
     *
     * @return The bytes for messageId.
     */
    @Override
    public ByteString
    getMessageIdBytes() {
        // Same lazy UTF-8 encoding and caching as getDqaIdBytes, applied to field 3.
        Object ref = messageId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            messageId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * @return The timestamp.
     */
    @Override
    public int getTimestamp() {
        return timestamp_;
    }

    /**
     * <code>bytes hash = 5;</code>
     *
     * @return The hash.
     */
    @Override
    public ByteString getHash() {
        return hash_;
    }

    /**
     * No field is required, so the first call records 1, and this call and every later call return
     * true.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes the fields in number order, skipping any at its default, then appends the unknown
     * fields unchanged, so data from unrecognized tags survives a parse-and-write round trip.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Calling getDqaIdBytes for the emptiness test also caches the byte form, so writeString
        // writes dqaId_ without encoding it a second time.
        if (!getDqaIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, dqaId_);
        }
        if (!getTicketIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, ticketId_);
        }
        if (!getMessageIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, messageId_);
        }
        // A zero timestamp is omitted, and a reader then sees the same 0 default.
        if (timestamp_ != 0) {
            output.writeInt32(4, timestamp_);
        }
        // An empty hash is omitted, and a parser then leaves hash_ at ByteString.EMPTY.
        if (!hash_.isEmpty()) {
            output.writeBytes(5, hash_);
        }
        unknownFields.writeTo(output);
    }

    /**
     * Must follow writeTo field by field, because callers size their buffers from it. The result
     * is cached in memoizedSize, where -1 means not yet computed.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (!getDqaIdBytes().isEmpty()) {
            // For example, dqaId "ab" costs 1 tag byte + 1 length byte + 2 data bytes = 4 bytes.
            size += GeneratedMessageV3.computeStringSize(1, dqaId_);
        }
        if (!getTicketIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, ticketId_);
        }
        if (!getMessageIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, messageId_);
        }
        if (timestamp_ != 0) {
            // A varint grows with the value. Timestamp 300 takes 1 tag byte plus 2 value bytes,
            // and any negative value takes 10 value bytes because it is sign-extended to 64 bits.
            size += CodedOutputStream
                    .computeInt32Size(4, timestamp_);
        }
        if (!hash_.isEmpty()) {
            size += CodedOutputStream
                    .computeBytesSize(5, hash_);
        }
        // Unknown fields are counted because writeTo emits them too.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Compares values, not storage forms: the String getters are used, so a String and a
     * ByteString holding the same text compare equal. Objects of any other type go to the
     * superclass comparison.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AckMessage)) {
            return super.equals(obj);
        }
        AckMessage other = (AckMessage) obj;

        if (!getDqaId()
                .equals(other.getDqaId())) return false;
        if (!getTicketId()
                .equals(other.getTicketId())) return false;
        if (!getMessageId()
                .equals(other.getMessageId())) return false;
        if (getTimestamp()
                != other.getTimestamp()) return false;
        if (!getHash()
                .equals(other.getHash())) return false;
        // Unknown fields count too, so two messages that differ only in unrecognized tags are not
        // equal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    /**
     * Mixes the descriptor, each field number and each value with fixed multipliers. The result is
     * cached in memoizedHashCode, where 0 means not computed, so a hash that happens to be 0 is
     * recomputed on every call.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + DQA_ID_FIELD_NUMBER;
        hash = (53 * hash) + getDqaId().hashCode();
        hash = (37 * hash) + TICKET_ID_FIELD_NUMBER;
        hash = (53 * hash) + getTicketId().hashCode();
        hash = (37 * hash) + MESSAGE_ID_FIELD_NUMBER;
        hash = (53 * hash) + getMessageId().hashCode();
        hash = (37 * hash) + TIMESTAMP_FIELD_NUMBER;
        // The int timestamp is added directly as its own hash value.
        hash = (53 * hash) + getTimestamp();
        hash = (37 * hash) + HASH_FIELD_NUMBER;
        hash = (53 * hash) + getHash().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Builder toBuilder() {
        // The default instance gets a fresh builder, which already holds the defaults, so the
        // merge is skipped.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        // This builder is tied to a parent builder, which is told when this one changes.
        Builder builder = new Builder(parent);
        return builder;
    }

    @Override
    public AckMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }


    /**
     * Protobuf type {@code AckMessage}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder implements
            AckMessageOrBuilder {
        /**
         * The builder's own copies of the fields, using the same String-or-ByteString scheme for
         * the three strings; buildPartial copies them into a new message.
         */
        private Object dqaId_ = "";
        private Object ticketId_ = "";
        private Object messageId_ = "";
        private int timestamp_;
        private ByteString hash_ = ByteString.EMPTY;

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return TicketOuterClass.internal_static_AckMessage_descriptor;
        }

        private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = TicketOuterClass.internal_static_AckMessage_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(
                    AckMessage.class, Builder.class);
            return table;
        }

        /**
         * Resets every field to its default; super.clear resets the inherited state, including the
         * unknown fields.
         */
        @Override
        public Builder clear() {
            super.clear();
            dqaId_ = "";

            ticketId_ = "";

            messageId_ = "";

            timestamp_ = 0;

            hash_ = ByteString.EMPTY;

            return this;
        }




        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return TicketOuterClass.internal_static_AckMessage_descriptor;
        }

        @Override
        public AckMessage getDefaultInstanceForType() {
            return AckMessage.getDefaultInstance();
        }


        /**
         * Since AckMessage.isInitialized returns true, build returns the same message that
         * buildPartial produces.
         */
        @Override
        public AckMessage build() {
            AckMessage result = buildPartial();
            if (!result.isInitialized()) {
                throw com.google.protobuf.AbstractMessage.Builder
                        .newUninitializedMessageException(result);
            }
            return result;
        }


        /**
         * Copies the field references into a new message, so each string field carries whichever
         * form the builder holds. super(builder) in the private constructor takes the builder's
         * unknown fields.
         */
        @Override
        public AckMessage buildPartial() {
            AckMessage result = new AckMessage(this);
            result.dqaId_ = dqaId_;
            result.ticketId_ = ticketId_;
            result.messageId_ = messageId_;
            result.timestamp_ = timestamp_;
            result.hash_ = hash_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }



        /**
         * The reflective overrides delegate to the base class and only cast the result back to
         * Builder so calls can be chained.
         */
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }


        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }


        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        /**
         * Another AckMessage goes to the typed merge below; any other Message is merged field by
         * field through reflection in the base class.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof AckMessage) {
                return mergeFrom((AckMessage) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Proto3 merge: a field of other overwrites this builder's value only when it is not at
         * its default, so an empty string or a zero can never clear a value. For example, with
         * timestamp 5 here and 0 in other the result keeps 5, and with 7 in other it becomes 7.
         */
        public Builder mergeFrom(AckMessage other) {
            if (other == AckMessage.getDefaultInstance()) return this;
            if (!other.getDqaId().isEmpty()) {
                // Copies the raw field, String or ByteString, so no conversion is done.
                dqaId_ = other.dqaId_;
                onChanged();
            }
            if (!other.getTicketId().isEmpty()) {
                ticketId_ = other.ticketId_;
                onChanged();
            }
            if (!other.getMessageId().isEmpty()) {
                messageId_ = other.messageId_;
                onChanged();
            }
            if (other.getTimestamp() != 0) {
                setTimestamp(other.getTimestamp());
            }
            if (other.getHash() != ByteString.EMPTY) {
                setHash(other.getHash());
            }
            // Unknown fields from both sides are combined, not replaced.
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole message and merges it in. On a parse error the finally block still merges
         * the part read before the failure, and the cause is then rethrown, unwrapped to a plain
         * IOException if it was one.
         */
        @Override
        public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            AckMessage parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (AckMessage) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }



        /**
         * <code>string dqaId = 1;</code>
         *
         * @return The dqaId.
         */
        @Override
        public String getDqaId() {
            // The builder converts lazily in the same way as the message and caches the decoded
            // String.
            Object ref = dqaId_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                dqaId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string dqaId = 1;</code>
         *
         * @param value The dqaId to set.
         * @return This builder for chaining.
         */
        public Builder setDqaId(
                String value) {
            // Null is rejected; clearDqaId is the way back to the empty default.
            if (value == null) {
                throw new NullPointerException();
            }

            dqaId_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string dqaId = 1;</code>
         *
         * @return The bytes for dqaId.
         */
        @Override
        public ByteString
        getDqaIdBytes() {
            Object ref = dqaId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                dqaId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string dqaId = 1;</code>
         *
         * @param value The bytes for dqaId to set.
         * @return This builder for chaining.
         */
        public Builder setDqaIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8 before storing them, so the stored byte form
            // can always be decoded as text.
            checkByteStringIsUtf8(value);

            dqaId_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string dqaId = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearDqaId() {

            // The default instance's value is the empty string set by its no-argument constructor.
            dqaId_ = AckMessage.getDefaultInstance().getDqaId();
            onChanged();
            return this;
        }

        /**
         * <code>string ticketId = 2;</code>
         *
         * @return The ticketId.
         */
        @Override
        public String getTicketId() {
            Object ref = ticketId_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                ticketId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string ticketId = 2;</code>
         *
         * @param value The ticketId to set.
         * @return This builder for chaining.
         */
        public Builder setTicketId(
                String value) {
            // Same null rule as setDqaId.
            if (value == null) {
                throw new NullPointerException();
            }

            ticketId_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string ticketId = 2;</code>
         *
         * @return The bytes for ticketId.
         */
        @Override
        public ByteString
        getTicketIdBytes() {
            Object ref = ticketId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                ticketId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string ticketId = 2;</code>
         *
         * @param value The bytes for ticketId to set.
         * @return This builder for chaining.
         */
        public Builder setTicketIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Same UTF-8 check as setDqaIdBytes.
            checkByteStringIsUtf8(value);

            ticketId_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string ticketId = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearTicketId() {

            ticketId_ = AckMessage.getDefaultInstance().getTicketId();
            onChanged();
            return this;
        }

        /**
         * <code>string messageId = 3;</code>
         *
         * @return The messageId.
         */
        @Override
        public String getMessageId() {
            Object ref = messageId_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                messageId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string messageId = 3;</code>
         *
         * @param value The messageId to set.
         * @return This builder for chaining.
         */
        public Builder setMessageId(
                String value) {
            // Same null rule as setDqaId.
            if (value == null) {
                throw new NullPointerException();
            }

            messageId_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string messageId = 3;</code>
         *
         * @return The bytes for messageId.
         */
        @Override
        public ByteString
        getMessageIdBytes() {
            Object ref = messageId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                messageId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string messageId = 3;</code>
         *
         * @param value The bytes for messageId to set.
         * @return This builder for chaining.
         */
        public Builder setMessageIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Same UTF-8 check as setDqaIdBytes.
            checkByteStringIsUtf8(value);

            messageId_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string messageId = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearMessageId() {

            messageId_ = AckMessage.getDefaultInstance().getMessageId();
            onChanged();
            return this;
        }

        /**
         * @return The timestamp.
         */
        @Override
        public int getTimestamp() {
            return timestamp_;
        }

        /**
         * @param value The timestamp to set.
         * @return This builder for chaining.
         */
        public Builder setTimestamp(int value) {

            // Any int is accepted, including negatives and 0, but a 0 is not written on
            // serialization.
            timestamp_ = value;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearTimestamp() {

            timestamp_ = 0;
            onChanged();
            return this;
        }

        /**
         * <code>bytes hash = 5;</code>
         *
         * @return The hash.
         */
        @Override
        public ByteString getHash() {
            return hash_;
        }

        /**
         * <code>bytes hash = 5;</code>
         *
         * @param value The hash to set.
         * @return This builder for chaining.
         */
        public Builder setHash(ByteString value) {
            // Null is rejected. An empty ByteString is allowed and is then treated as the default,
            // so it is not serialized.
            if (value == null) {
                throw new NullPointerException();
            }

            hash_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>bytes hash = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearHash() {

            // Resets to the default instance's hash, which is ByteString.EMPTY.
            hash_ = AckMessage.getDefaultInstance().getHash();
            onChanged();
            return this;
        }

        /**
         * These overrides only narrow the return type to Builder so calls can be chained.
         */
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }

    }

}
