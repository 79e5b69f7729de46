/*
 * Defines a protocol buffers message with four UTF-8 text fields, a 32-bit integer and a raw bytes
 * field, together with its mutable Builder. Serialized input reaches the message through the
 * static parse methods, which all go through PARSER into the stream-reading constructor. Messages
 * made in code come from a Builder, whose buildPartial copies its field values into a new message.
 * Text fields are stored as either a String or a ByteString, and each getter caches the form it
 * returns so later calls skip the conversion. writeTo and getSerializedSize apply the same skip
 * rules field by field: empty text, zero and empty bytes are never written. Unknown fields read
 * from input are kept and written back out after the known ones.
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

public final class CreateTicketMessage extends GeneratedMessageV3 implements CreateTicketMessageOrBuilder {
    /**
     * Wire field numbers. The tags the parse constructor matches are these numbers shifted left
     * three bits, with the wire type in the low bits; for example, TIMESTAMP 5 becomes 5<<3|0 =
     * 40.
     */
    public static final int CONTENT_FIELD_NUMBER = 4;
    public static final int DQA_ID_FIELD_NUMBER = 1;
    public static final int HASH_FIELD_NUMBER = 6;
    public static final int MESSAGE_ID_FIELD_NUMBER = 3;
    public static final int TICKET_ID_FIELD_NUMBER = 2;
    public static final int TIMESTAMP_FIELD_NUMBER = 5;
    private static final long serialVersionUID = 0;
    /**
     * Shared all-default message with empty strings, zero and empty bytes; toBuilder and
     * Builder.mergeFrom compare against it by identity to skip work.
     */
    private static final CreateTicketMessage DEFAULT_INSTANCE = new CreateTicketMessage();
    /**
     * Single parser behind every static parse method; parsePartialFrom returns whatever the stream
     * constructor builds, without an initialization check.
     */
    private static final Parser<CreateTicketMessage> PARSER = new com.google.protobuf.AbstractParser<CreateTicketMessage>() {
        public CreateTicketMessage parsePartialFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new CreateTicketMessage(input, extensionRegistry);
        }
    };
    /**
     * Cache for isInitialized: -1 means not yet checked, 1 means initialized, 0 means not.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Each text field holds either a String or a UTF-8 ByteString, and the getters replace it with
     * the form they return; volatile makes that swapped reference visible to other threads reading
     * the same message.
     */
    private volatile Object content_;
    private volatile Object dqaId_;
    /**
     * Raw bytes with no UTF-8 rule, unlike the text fields; holds ByteString.EMPTY when unset.
     */
    private ByteString hash_;
    private volatile Object messageId_;
    private volatile Object ticketId_;
    /**
     * Written as a varint; zero counts as unset and is skipped on output.
     */
    private int timestamp_;

    public static CreateTicketMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return TicketOuterClass.internal_static_CreateTicketMessage_descriptor;
    }

    public static Builder newBuilder() {
        // Builder starting from defaults; toBuilder on the default instance skips the merge step.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(CreateTicketMessage prototype) {
        // Copies only the prototype's non-default fields, following the rules of
        // Builder.mergeFrom(CreateTicketMessage).
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static CreateTicketMessage parseDelimitedFrom(InputStream input) throws IOException {
        // Reads a varint length prefix, then that many bytes as one message, so several messages
        // can share one stream; returns null if the stream ends before a prefix.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static CreateTicketMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static CreateTicketMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        // Throws InvalidProtocolBufferException on malformed input, or when a text field's bytes
        // aren't valid UTF-8.
        return PARSER.parseFrom(data);
    }

    public static CreateTicketMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static CreateTicketMessage parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
        // The parseWithIOException helpers rethrow an IOException raised by the stream itself as
        // an IOException, not as a protocol error.
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static CreateTicketMessage parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static CreateTicketMessage parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static CreateTicketMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static CreateTicketMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static CreateTicketMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static CreateTicketMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static CreateTicketMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Parser<CreateTicketMessage> parser() {
        return PARSER;
    }

    private CreateTicketMessage(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Starts from the default field values, so any field missing from the input stays empty or
        // zero.
        this();
        // Checked before reading, so a null registry fails before any input is consumed.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Collects fields with unrecognised numbers so they can be written back out unchanged.
        UnknownFieldSet.Builder unknownFields2 = UnknownFieldSet.newBuilder();
        boolean done = false;
        while (!done) {
            try {
                try {
                    // Each tag is (field number << 3) | wire type; 0 marks the end of input.
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        // Tag 10 is field 1 shifted left three bits, plus wire type 2
                        // (length-delimited). readStringRequireUtf8 rejects invalid UTF-8 with
                        // InvalidProtocolBufferException. If the field repeats in the input, the
                        // last value read wins.
                        this.dqaId_ = input.readStringRequireUtf8();
                    } else if (tag == 18) {
                        // Tag 18 = 2<<3|2, a length-delimited text field.
                        this.ticketId_ = input.readStringRequireUtf8();
                    } else if (tag == 26) {
                        // Tag 26 = 3<<3|2.
                        this.messageId_ = input.readStringRequireUtf8();
                    } else if (tag == 34) {
                        // Tag 34 = 4<<3|2.
                        this.content_ = input.readStringRequireUtf8();
                    } else if (tag == 40) {
                        // Tag 40 = 5<<3|0, a varint; the value is read as a signed 32-bit int.
                        this.timestamp_ = input.readInt32();
                    } else if (tag == 50) {
                        // Tag 50 = 6<<3|2; the bytes are kept as they are, with no UTF-8 check.
                        this.hash_ = input.readBytes();
                    } else if (!parseUnknownField(input, unknownFields2, extensionRegistry, tag)) {
                        // parseUnknownField stores any other field in unknownFields2. It returns
                        // false only for a tag that ends the message, such as an end-group marker,
                        // which stops the loop.
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaching this lets callers recover the fields read so far through
                    // getUnfinishedMessage, as Builder.mergeFrom does.
                    e.setUnfinishedMessage(this);
                    throw e;
                } catch (IOException e2) {
                    // Other I/O failures are wrapped, so the caller sees one exception type
                    // carrying the partial message.
                    InvalidProtocolBufferException e3 = new InvalidProtocolBufferException(e2);
                    e3.setUnfinishedMessage(this);
                    throw e3;
                }
            } catch (Throwable th) {
                // Runs on every failure path, so the partial message still carries the unknown
                // fields seen before the error.
                this.unknownFields = unknownFields2.build();
                makeExtensionsImmutable();
                throw th;
            }
        }
        // On normal completion, the collected unknown fields are frozen into the message.
        this.unknownFields = unknownFields2.build();
        makeExtensionsImmutable();
    }

    private CreateTicketMessage(GeneratedMessageV3.Builder<?> builder) {
        // Used by buildPartial: the base constructor takes the builder's unknown fields, and
        // buildPartial then copies the known fields itself.
        super(builder);
    }

    private CreateTicketMessage() {
        // These defaults are the unset values, the same ones writeTo skips.
        this.dqaId_ = "";
        this.ticketId_ = "";
        this.messageId_ = "";
        this.content_ = "";
        this.hash_ = ByteString.EMPTY;
    }

    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        // Lets the base class create a fresh empty instance of this type.
        return new CreateTicketMessage();
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // The accessor table maps descriptor fields to this class's and Builder's accessors for
        // reflective get and set; ensureFieldAccessorsInitialized prepares it for these two
        // classes before it is returned.
        GeneratedMessageV3.FieldAccessorTable accessorTable = TicketOuterClass.internal_static_CreateTicketMessage_fieldAccessorTable;
        accessorTable.ensureFieldAccessorsInitialized(CreateTicketMessage.class, Builder.class);
        return accessorTable;
    }

    public String getDqaId() {
        Object ref = this.dqaId_;
        // Parsed messages already hold a String here, since readStringRequireUtf8 returns one; a
        // ByteString can arrive from a builder's setDqaIdBytes.
        if (ref instanceof String) {
            return (String) ref;
        }
        // Decodes once and stores the String back, so repeated calls don't decode again; the bytes
        // were checked as UTF-8 when they were set or parsed.
        String s = ((ByteString) ref).toStringUtf8();
        this.dqaId_ = s;
        return s;
    }

    public ByteString getDqaIdBytes() {
        Object ref = this.dqaId_;
        // Reverse of getDqaId: encodes once and caches the ByteString, so writeTo and
        // getSerializedSize can test emptiness cheaply after the first call.
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.dqaId_ = b;
        return b;
    }

    /**
     * Same one-time decode-and-cache scheme as getDqaId.
     */
    public String getTicketId() {
        Object ref = this.ticketId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.ticketId_ = s;
        return s;
    }

    /**
     * Same one-time encode-and-cache scheme as getDqaIdBytes.
     */
    public ByteString getTicketIdBytes() {
        Object ref = this.ticketId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.ticketId_ = b;
        return b;
    }

    /**
     * Same caching scheme as getDqaId.
     */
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

    /**
     * Same caching scheme as getDqaId.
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
     * Same caching scheme as getDqaIdBytes.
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

    public int getTimestamp() {
        return this.timestamp_;
    }

    /**
     * Returned as stored; ByteString is immutable, so callers can't change the message through it.
     */
    public ByteString getHash() {
        return this.hash_;
    }

    public final boolean isInitialized() {
        // There are no required fields, so the first call records 1 and returns true, and later
        // calls return the cached answer.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in field-number order and only when non-default. getDqaIdBytes also
        // caches the encoded form in dqaId_, so the writeString call that follows works from
        // bytes.
        if (!getDqaIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, this.dqaId_);
        }
        if (!getTicketIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, this.ticketId_);
        }
        if (!getMessageIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, this.messageId_);
        }
        if (!getContentBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, this.content_);
        }
        int timestamp = this.timestamp_;
        // A negative timestamp is written as a sign-extended ten-byte varint; zero is left out
        // entirely.
        if (timestamp != 0) {
            output.writeInt32(5, timestamp);
        }
        if (!this.hash_.isEmpty()) {
            output.writeBytes(6, this.hash_);
        }
        // Unknown fields kept from parsing go last, after all known fields.
        this.unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
        // memoizedSize is -1 until first computed. Fields don't change after building, and the
        // getters only swap representations, so the cached size stays valid.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (!getDqaIdBytes().isEmpty()) {
            // Example: dqaId "ab" costs 1 tag byte, plus 1 length byte, plus 2 data bytes, for 4
            // in total.
            size2 = 0 + GeneratedMessageV3.computeStringSize(1, this.dqaId_);
        }
        if (!getTicketIdBytes().isEmpty()) {
            size2 += GeneratedMessageV3.computeStringSize(2, this.ticketId_);
        }
        if (!getMessageIdBytes().isEmpty()) {
            size2 += GeneratedMessageV3.computeStringSize(3, this.messageId_);
        }
        if (!getContentBytes().isEmpty()) {
            size2 += GeneratedMessageV3.computeStringSize(4, this.content_);
        }
        int timestamp = this.timestamp_;
        if (timestamp != 0) {
            // Example: timestamp 300 costs 1 tag byte plus 2 varint bytes, for 3; any negative
            // value costs 1 plus 10, for 11.
            size2 += CodedOutputStream.computeInt32Size(5, timestamp);
        }
        if (!this.hash_.isEmpty()) {
            size2 += CodedOutputStream.computeBytesSize(6, this.hash_);
        }
        // Includes the unknown fields, matching what writeTo emits.
        int size3 = size2 + this.unknownFields.getSerializedSize();
        this.memoizedSize = size3;
        return size3;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Arguments of any other type fall through to the base class comparison.
        if (!(obj instanceof CreateTicketMessage)) {
            return super.equals(obj);
        }
        CreateTicketMessage other = (CreateTicketMessage) obj;
        // Text fields compare as decoded strings, so one side holding a String and the other a
        // ByteString of the same UTF-8 still match; unknown fields must match too.
        if (!getDqaId().equals(other.getDqaId()) || !getTicketId().equals(other.getTicketId()) || !getMessageId().equals(other.getMessageId()) || !getContent().equals(other.getContent()) || getTimestamp() != other.getTimestamp() || !getHash().equals(other.getHash()) || !this.unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // 0 means not yet computed, so a hash that actually comes out as 0 is recomputed on each
        // call.
        int hash2 = this.memoizedHashCode;
        if (hash2 != 0) {
            return hash2;
        }
        // Mixes in the descriptor, then each field's number and value, so the same value in
        // different fields gives different hashes. For example, the step for field 1 is
        // 53*(37*h+1) plus the hash of dqaId.
        int hash3 = (19 * 41) + getDescriptor().hashCode();
        hash3 = (53 * ((37 * hash3) + 1)) + getDqaId().hashCode();
        hash3 = (53 * ((37 * hash3) + 2)) + getTicketId().hashCode();
        hash3 = (53 * ((37 * hash3) + 3)) + getMessageId().hashCode();
        hash3 = (53 * ((37 * hash3) + 4)) + getContent().hashCode();
        // The int is added directly as its own hash.
        hash3 = (53 * ((37 * hash3) + 5)) + getTimestamp();
        hash3 = (53 * ((37 * hash3) + 6)) + getHash().hashCode();
        int hash4 = (29 * hash3) + this.unknownFields.hashCode();
        this.memoizedHashCode = hash4;
        return hash4;
    }

    public Parser<CreateTicketMessage> getParserForType() {
        return PARSER;
    }

    public Builder newBuilderForType() {
        return newBuilder();
    }

    public Builder toBuilder() {
        // The default instance needs no merge, since a fresh Builder already holds its values.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // Used when this message is edited inside a parent builder; the parent is passed to the
        // base builder so that the onChanged calls reach it.
        return new Builder(parent);
    }

    public CreateTicketMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }


    /**
     * Mutable counterpart of the message. Each setter calls onChanged, and build or buildPartial
     * copy the current values into a new message, leaving the builder usable.
     */
    public static final class Builder extends GeneratedMessageV3.Builder implements CreateTicketMessageOrBuilder {
        /**
         * Same String-or-ByteString scheme as the message's fields, but not volatile.
         */
        private Object content_;
        private Object dqaId_;
        private ByteString hash_;
        private Object messageId_;
        private Object ticketId_;
        private int timestamp_;

        public static final Descriptors.Descriptor getDescriptor() {
            return TicketOuterClass.internal_static_CreateTicketMessage_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable accessorTable = TicketOuterClass.internal_static_CreateTicketMessage_fieldAccessorTable;
            accessorTable.ensureFieldAccessorsInitialized(CreateTicketMessage.class, Builder.class);
            return accessorTable;
        }

        private Builder() {
            // Same defaults as the message's private constructor, so an untouched builder builds
            // an all-default message.
            this.dqaId_ = "";
            this.ticketId_ = "";
            this.messageId_ = "";
            this.content_ = "";
            this.hash_ = ByteString.EMPTY;
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.dqaId_ = "";
            this.ticketId_ = "";
            this.messageId_ = "";
            this.content_ = "";
            this.hash_ = ByteString.EMPTY;
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            // Only reads the flag; with no message-typed fields, there are no nested builders to
            // create.
            boolean unused = CreateTicketMessage.alwaysUseFieldBuilders;
        }




        public Builder clear() {
            // super.clear also drops unknown fields; each known field then goes back to its
            // default value.
            super.clear();
            this.dqaId_ = "";
            this.ticketId_ = "";
            this.messageId_ = "";
            this.content_ = "";
            this.timestamp_ = 0;
            this.hash_ = ByteString.EMPTY;
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return TicketOuterClass.internal_static_CreateTicketMessage_descriptor;
        }

        public CreateTicketMessage getDefaultInstanceForType() {
            return CreateTicketMessage.getDefaultInstance();
        }


        public CreateTicketMessage build() {
            // buildPartial does the copying; the message's isInitialized has no required fields to
            // check, so the result is returned.
            CreateTicketMessage result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
        }


        public CreateTicketMessage buildPartial() {
            // The builder's unknown fields travel through the constructor. Values are shared by
            // reference, so later builder edits reassign the builder's own fields and never reach
            // the built message.
            CreateTicketMessage result = new CreateTicketMessage(this);
            result.dqaId_ = this.dqaId_;
            result.ticketId_ = this.ticketId_;
            result.messageId_ = this.messageId_;
            result.content_ = this.content_;
            result.timestamp_ = this.timestamp_;
            result.hash_ = this.hash_;
            onBuilt();
            return result;
        }



        public Builder clone() {
            // This and the overrides below only narrow the return type to Builder for chaining;
            // the base class does the work through descriptors.
            return (Builder) super.clone();
        }

        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.setField(field, value);
        }

        public Builder clearField(Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }


        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }


        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }

        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        public Builder mergeFrom(Message other) {
            // Typed merge when possible; any other Message goes through the base class's
            // descriptor-driven merge.
            if (other instanceof CreateTicketMessage) {
                return mergeFrom((CreateTicketMessage) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(CreateTicketMessage other) {
            // Identity check: merging the default instance changes nothing.
            if (other == CreateTicketMessage.getDefaultInstance()) {
                return this;
            }
            // Only non-default values overwrite, so a merge never resets a field to empty or zero.
            // For example, builder timestamp 7 merged with other timestamp 0 stays 7, while other
            // timestamp 9 makes it 9. The raw field is copied, keeping whichever cached form it
            // holds.
            if (!other.getDqaId().isEmpty()) {
                this.dqaId_ = other.dqaId_;
                onChanged();
            }
            if (!other.getTicketId().isEmpty()) {
                this.ticketId_ = other.ticketId_;
                onChanged();
            }
            if (!other.getMessageId().isEmpty()) {
                this.messageId_ = other.messageId_;
                onChanged();
            }
            if (!other.getContent().isEmpty()) {
                this.content_ = other.content_;
                onChanged();
            }
            if (other.getTimestamp() != 0) {
                setTimestamp(other.getTimestamp());
            }
            if (other.getHash() != ByteString.EMPTY) {
                setHash(other.getHash());
            }
            // Unknown fields are combined with the builder's own, not replaced.
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        public final boolean isInitialized() {
            return true;
        }



        /**
         * Parses a whole message from the stream and merges it into this builder; the finally
         * block keeps the fields read before any error.
         */
        public Builder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            CreateTicketMessage parsedMessage = null;
            try {
                parsedMessage = CreateTicketMessage.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (CreateTicketMessage) e.getUnfinishedMessage();
                // unwrapIOException rethrows the stream's own IOException if one caused the
                // failure; otherwise it rethrows the protocol error itself.
                throw e.unwrapIOException();
            } finally {
                // A partially parsed message is still merged before the error propagates.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        public String getDqaId() {
            Object ref = this.dqaId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.dqaId_ = s;
            return s;
        }

        public ByteString getDqaIdBytes() {
            Object ref = this.dqaId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.dqaId_ = b;
            return b;
        }

        public Builder setDqaId(String value) {
            // Null is rejected with NullPointerException; an empty string is accepted and has the
            // same effect as clearDqaId.
            if (value != null) {
                this.dqaId_ = value;
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        public Builder clearDqaId() {
            // Resets to the default instance's value, an empty string.
            this.dqaId_ = CreateTicketMessage.getDefaultInstance().getDqaId();
            onChanged();
            return this;
        }

        public Builder setDqaIdBytes(ByteString value) {
            if (value != null) {
                // Throws IllegalArgumentException for bytes that aren't valid UTF-8 before storing
                // them, so the String getters can always decode the value.
                com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
                this.dqaId_ = value;
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        public String getTicketId() {
            Object ref = this.ticketId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.ticketId_ = s;
            return s;
        }

        public ByteString getTicketIdBytes() {
            Object ref = this.ticketId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.ticketId_ = b;
            return b;
        }

        /**
         * Same null rule as setDqaId.
         */
        public Builder setTicketId(String value) {
            if (value != null) {
                this.ticketId_ = value;
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        public Builder clearTicketId() {
            this.ticketId_ = CreateTicketMessage.getDefaultInstance().getTicketId();
            onChanged();
            return this;
        }

        public Builder setTicketIdBytes(ByteString value) {
            if (value != null) {
                // Same UTF-8 check as setDqaIdBytes.
                com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
                this.ticketId_ = value;
                onChanged();
                return this;
            }
            throw new NullPointerException();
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

        public Builder setMessageId(String value) {
            if (value != null) {
                this.messageId_ = value;
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        public Builder clearMessageId() {
            this.messageId_ = CreateTicketMessage.getDefaultInstance().getMessageId();
            onChanged();
            return this;
        }

        public Builder setMessageIdBytes(ByteString value) {
            if (value != null) {
                // Same UTF-8 check as setDqaIdBytes.
                com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
                this.messageId_ = value;
                onChanged();
                return this;
            }
            throw new NullPointerException();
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

        public Builder setContent(String value) {
            if (value != null) {
                this.content_ = value;
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        public Builder clearContent() {
            this.content_ = CreateTicketMessage.getDefaultInstance().getContent();
            onChanged();
            return this;
        }

        public Builder setContentBytes(ByteString value) {
            if (value != null) {
                // Same UTF-8 check as setDqaIdBytes.
                com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
                this.content_ = value;
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        public int getTimestamp() {
            return this.timestamp_;
        }

        public Builder setTimestamp(int value) {
            // Any int is accepted; 0 can't be told apart from unset once serialized, since writeTo
            // skips it.
            this.timestamp_ = value;
            onChanged();
            return this;
        }

        public Builder clearTimestamp() {
            this.timestamp_ = 0;
            onChanged();
            return this;
        }

        public ByteString getHash() {
            return this.hash_;
        }

        public Builder setHash(ByteString value) {
            // No UTF-8 check, because hash holds arbitrary bytes; null is still rejected.
            if (value != null) {
                this.hash_ = value;
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        public Builder clearHash() {
            // Restores ByteString.EMPTY, which writeTo skips.
            this.hash_ = CreateTicketMessage.getDefaultInstance().getHash();
            onChanged();
            return this;
        }

        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            // Replaces the builder's unknown fields as a whole.
            return (Builder) super.setUnknownFields(unknownFields);
        }


        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            // Merges into the existing unknown fields instead of replacing them.
            return (Builder) super.mergeUnknownFields(unknownFields);
        }
    }
}
