/*
 * Holds a two-field message, a string id (field 1) and a string label (field 2), and converts it
 * between Java objects and the protobuf wire format. Bytes come in through the static parseFrom
 * methods, which pass through PARSER to the private stream constructor; that constructor reads
 * tags until the end of input and keeps any fields it does not recognise. Bytes go out through
 * writeTo, and getSerializedSize mirrors and caches the same layout. A built message does not
 * change; edits go through Builder, which is obtained from newBuilder or toBuilder and finished
 * with build or buildPartial. Each string is stored as either a String or a UTF-8 ByteString,
 * converted lazily to whichever form is asked for, and the converted form is cached.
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
 * Protobuf type {@code TicketExternalStatus}
 */
public final class TicketExternalStatus extends GeneratedMessageV3 implements TicketExternalStatusOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use TicketExternalStatus.newBuilder() to construct.
    private TicketExternalStatus(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        // Used by Builder.buildPartial, which copies the field values into the new instance after
        // this returns.
        super(builder);
    }

    /**
     * Sets both strings to empty, the proto3 default; DEFAULT_INSTANCE and the parsing constructor
     * both start from this state.
     */
    private TicketExternalStatus() {
        id_ = "";
        label_ = "";
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new TicketExternalStatus();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads one message from the stream field by field. If reading fails, the finally block still
     * stores the unknown fields seen so far. The exception also carries this partly filled
     * instance through setUnfinishedMessage, so a caller such as Builder.mergeFrom can recover
     * what was read before the error.
     */
    private TicketExternalStatus(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, and that ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with the length-delimited wire type ((1 << 3) | 2 = 10);
                    // tag 18 below is field 2 in the same way ((2 << 3) | 2 = 18). If a field
                    // appears more than once, the last value read wins.
                    case 10: {
                        // Rejects bytes that are not valid UTF-8 instead of storing them, so id_
                        // and label_ always hold decodable text after parsing.
                        String s = input.readStringRequireUtf8();

                        id_ = s;
                        break;
                    }
                    case 18: {
                        String s = input.readStringRequireUtf8();

                        label_ = s;
                        break;
                    }
                    default: {
                        // Any other tag is kept in unknownFields, so writeTo writes it back out
                        // unchanged; if parseUnknownField returns false, reading stops.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            // Other I/O failures are wrapped, so callers only ever see
            // InvalidProtocolBufferException, and it still carries the partial message.
            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
            wrapped.setUnfinishedMessage(this);
            throw wrapped;
        } finally {
            // Runs on success and on failure alike, so the instance handed out through the
            // exception also has its unknown fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return TicketOuterClass.internal_static_TicketExternalStatus_descriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessageV3.FieldAccessorTable table = TicketOuterClass.internal_static_TicketExternalStatus_fieldAccessorTable;
        // Makes sure the reflective accessors for this type and its Builder are set up before the
        // table is handed out.
        table.ensureFieldAccessorsInitialized(TicketExternalStatus.class, Builder.class);
        return table;
    }

    public static final int ID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; the getters below replace one form with the other and
     * cache it. The field is volatile, so a converted value stored by one thread is visible to
     * others.
     */
    private volatile Object id_;

    /**
     * Returns the text form; if getIdBytes last cached bytes, it decodes them from UTF-8 once and
     * stores the String for later calls.
     */
    public String getId() {
        Object ref = id_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            id_ = s;
            return s;
        }
    }

    /**
     * Encodes to UTF-8 once and caches the ByteString. writeTo and getSerializedSize call this to
     * test for emptiness, so after serialising, the field is held as bytes.
     */
    public ByteString getIdBytes() {
        Object ref = id_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            id_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int LABEL_FIELD_NUMBER = 2;
    /**
     * Same dual String/ByteString storage and caching as id_.
     */
    private volatile Object label_;

    public String getLabel() {
        Object ref = label_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            label_ = s;
            return s;
        }
    }

    public ByteString getLabelBytes() {
        Object ref = label_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            label_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * -1 means not checked yet, 1 means true, 0 means false; this type has nothing to check, so
     * the first call stores 1.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Empty strings are not written, so a field set to "" and an unset field encode the same
        // way. Fields are written in number order, followed by any unknown fields.
        // getSerializedSize must skip exactly the same cases, or the computed size will not match
        // the bytes written.
        if (!getIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, id_);
        }
        if (!getLabelBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, label_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // A cached size other than -1 is reused; this is valid because the message cannot change
        // after it is constructed.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (!getIdBytes().isEmpty()) {
            // computeStringSize counts the tag, the length prefix and the UTF-8 bytes. For
            // example, id "abc" adds 1 + 1 + 3 = 5 bytes.
            size += GeneratedMessageV3.computeStringSize(1, id_);
        }
        if (!getLabelBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, label_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // An object that is not a TicketExternalStatus is passed to the superclass comparison
        // instead of being rejected here.
        if (!(obj instanceof TicketExternalStatus)) {
            return super.equals(obj);
        }
        TicketExternalStatus other = (TicketExternalStatus) obj;

        // Compares decoded strings, so two messages with the same text are equal even if one holds
        // it as a String and the other as a ByteString.
        if (!getId()
                .equals(other.getId())) return false;
        if (!getLabel()
                .equals(other.getLabel())) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A stored hash of 0 counts as not yet computed.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes in the type descriptor, each field number with its value, and the unknown fields,
        // each with its own multiplier. These are the same parts that equals compares, so equal
        // messages get the same hash.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + ID_FIELD_NUMBER;
        hash = (53 * hash) + getId().hashCode();
        hash = (37 * hash) + LABEL_FIELD_NUMBER;
        hash = (53 * hash) + getLabel().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Each parseFrom overload hands its input to PARSER; all of them build the message through the
     * stream constructor.
     */
    public static TicketExternalStatus parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static TicketExternalStatus parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static TicketExternalStatus parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static TicketExternalStatus parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static TicketExternalStatus parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static TicketExternalStatus parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static TicketExternalStatus parseFrom(InputStream input)
            throws IOException {
        // The InputStream and CodedInputStream forms go through parseWithIOException, so plain I/O
        // failures reach the caller as IOException.
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static TicketExternalStatus parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static TicketExternalStatus parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a length prefix first and then only that many bytes, so several messages written
        // one after another can be read back in turn from one stream.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static TicketExternalStatus parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static TicketExternalStatus parseFrom(com.google.protobuf.CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static TicketExternalStatus parseFrom(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // Starts from the empty default, so the builder begins with both strings empty.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(TicketExternalStatus prototype) {
        // Copies the prototype's non-empty fields and its unknown fields into a fresh builder.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so the merge is skipped for it.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        // Creates a builder linked to a parent builder, used when this message sits inside another
        // message's builder.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code TicketExternalStatus}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageV3.Builder implements
            fr.v3d.model.proto.agent.TicketExternalStatusOrBuilder {
        public static final Descriptors.Descriptor getDescriptor() {
            return TicketOuterClass.internal_static_TicketExternalStatus_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = TicketOuterClass.internal_static_TicketExternalStatus_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(TicketExternalStatus.class, Builder.class);
            return table;
        }

        // Construct using TicketExternalStatus.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            // Resets the state kept by the superclass and sets both strings back to empty.
            super.clear();
            id_ = "";

            label_ = "";

            return this;
        }




        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return TicketOuterClass.internal_static_TicketExternalStatus_descriptor;
        }

        @Override
        public TicketExternalStatus getDefaultInstanceForType() {
            return TicketExternalStatus.getDefaultInstance();
        }


        @Override
        public TicketExternalStatus build() {
            // isInitialized always returns true for this type, so build never throws here and
            // gives the same result as buildPartial.
            TicketExternalStatus result = buildPartial();
            if (!result.isInitialized()) {
                throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }


        @Override
        public TicketExternalStatus buildPartial() {
            // Copies the current field references into a new message. Strings and ByteStrings
            // cannot be changed, and later setters replace the reference rather than altering it,
            // so the built message is unaffected by further use of the builder.
            TicketExternalStatus result = new TicketExternalStatus(this);
            result.id_ = id_;
            result.label_ = label_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }



        @Override
        public Builder setField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.setField(field, value);
        }

        @Override
        public Builder clearField(
                com.google.protobuf.Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                com.google.protobuf.Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }


        @Override
        public Builder setRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }


        @Override
        public Builder addRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(final Message other) {
            // Sends messages of this same type to the field-by-field merge below; any other
            // message goes through the generic descriptor-based merge.
            if (other instanceof TicketExternalStatus) {
                return mergeFrom((TicketExternalStatus) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(TicketExternalStatus other) {
            // Merging the shared default instance changes nothing.
            if (other == TicketExternalStatus.getDefaultInstance()) return this;
            // Only non-empty values overwrite. For example, a builder with id "A1" merged with an
            // other whose id is "" keeps "A1", while an other with id "B2" replaces it. So merging
            // cannot clear a field back to empty.
            if (!other.getId()
                    .isEmpty()) {
                id_ = other.id_;
                onChanged();
            }
            if (!other.getLabel()
                    .isEmpty()) {
                label_ = other.label_;
                onChanged();
            }
            // Unknown fields from other are added to the ones already held rather than replacing
            // them.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            TicketExternalStatus parsedMessage = null;
            try {
                // If parsing fails, the partly read message is taken from the exception. The
                // finally block merges it before the error is rethrown, so the builder keeps
                // whichever fields were read.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (TicketExternalStatus) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }



        /**
         * Starts empty and holds either a String or a ByteString; the getters below convert
         * between the two lazily.
         */
        private Object id_ = "";

        public String getId() {
            Object ref = id_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                id_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        public ByteString getIdBytes() {
            Object ref = id_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                id_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public Builder setId(
                String value) {
            // Null is rejected; use clearId to reset the field to empty.
            if (value == null) {
                throw new NullPointerException();
            }

            id_ = value;
            onChanged();
            return this;
        }

        public Builder clearId() {

            // Resets to the default instance's id, which is the empty string.
            id_ = getDefaultInstance().getId();
            onChanged();
            return this;
        }

        public Builder setIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8, so getId can always decode what is stored.
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

            id_ = value;
            onChanged();
            return this;
        }

        /**
         * Same lazy String/ByteString handling as id_ in this builder.
         */
        private Object label_ = "";

        public String getLabel() {
            Object ref = label_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                label_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        public ByteString getLabelBytes() {
            Object ref = label_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                label_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public Builder setLabel(
                String value) {
            // Null is rejected; use clearLabel to reset the field to empty.
            if (value == null) {
                throw new NullPointerException();
            }

            label_ = value;
            onChanged();
            return this;
        }

        public Builder clearLabel() {

            // Resets to the default instance's label, which is the empty string.
            label_ = getDefaultInstance().getLabel();
            onChanged();
            return this;
        }

        public Builder setLabelBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Same UTF-8 check as setIdBytes, so getLabel can always decode what is stored.
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

            label_ = value;
            onChanged();
            return this;
        }

        @Override
        @SuppressWarnings({"unused"})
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

    /**
     * The shared empty instance. newBuilder starts from it, toBuilder gives it a plain new
     * builder, and mergeFrom treats it as having nothing to merge.
     */
    private static final TicketExternalStatus DEFAULT_INSTANCE;

    static {
        // Created once when the class loads, so getDefaultInstance always returns the same object.
        DEFAULT_INSTANCE = new TicketExternalStatus();
    }

    public static TicketExternalStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<TicketExternalStatus>
            PARSER = new com.google.protobuf.AbstractParser<TicketExternalStatus>() {
        @Override
        public TicketExternalStatus parsePartialFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Every parse path in this class ends here, in the stream constructor.
            return new TicketExternalStatus(input, extensionRegistry);
        }
    };

    public static Parser<TicketExternalStatus> parser() {
        return PARSER;
    }

    @Override
    public Parser<TicketExternalStatus> getParserForType() {
        return PARSER;
    }

    @Override
    public TicketExternalStatus getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }


}
