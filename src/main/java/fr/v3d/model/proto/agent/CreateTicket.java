/*
 * Represents one create-ticket message in the protobuf binary format: a message holding two
 * identifier strings, two int32 timestamps, four optional nested messages (a wrapped campaign id,
 * questionnaire, position and radio), repeated ints, doubles and strings, and a byte hash. Bytes
 * reach the private stream constructor through the shared PARSER and become an immutable message.
 * The nested Builder collects field values and freezes them into a message with buildPartial. The
 * message caches its serialized size and hash code. writeTo must call getSerializedSize first,
 * because that call stores the packed list lengths that writeTo emits.
 */
package fr.v3d.model.proto.agent;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Int32Value;
import com.google.protobuf.Int32ValueOrBuilder;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class CreateTicket extends GeneratedMessageV3 implements CreateTicketOrBuilder {
    /**
     * Field numbers used in the wire tags, where tag = (number << 3) | wire type. For example,
     * field 9 with the length-delimited type 2 gives (9 << 3) | 2 = 74, the packed tag the parser
     * and writeTo use for customInts.
     */
    public static final int CAMPAIGN_ID_FIELD_NUMBER = 5;
    public static final int CUSTOM_DOUBLES_FIELD_NUMBER = 10;
    public static final int CUSTOM_INTS_FIELD_NUMBER = 9;
    public static final int CUSTOM_STRINGS_FIELD_NUMBER = 11;
    public static final int DQA_ID_FIELD_NUMBER = 1;
    public static final int HASH_FIELD_NUMBER = 12;
    public static final int ISSUE_TIMESTAMP_FIELD_NUMBER = 4;
    public static final int POSITION_FIELD_NUMBER = 7;
    public static final int QUESTIONNAIRE_FIELD_NUMBER = 6;
    public static final int RADIO_FIELD_NUMBER = 8;
    public static final int TICKET_ID_FIELD_NUMBER = 2;
    public static final int TIMESTAMP_FIELD_NUMBER = 3;
    private static final long serialVersionUID = 0;
    /**
     * Has every field at its default. getDefaultInstance returns it, toBuilder uses it as a
     * shortcut to a fresh Builder, and Builder.mergeFrom uses it to skip merging entirely.
     */
    private static final CreateTicket DEFAULT_INSTANCE = new CreateTicket();
    /**
     * Each parse runs the stream constructor. parsePartialFrom does not check initialization,
     * which matters little here because isInitialized can only return true.
     */
    private static final Parser<CreateTicket> PARSER = new AbstractParser<CreateTicket>() {
        @Override
        public CreateTicket parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new CreateTicket(input, extensionRegistry);
        }
    };
    /**
     * Null means the field is absent. The getters return Int32Value's default instance instead of
     * null, so presence must be tested with hasCampaignId.
     */
    private Int32Value campaignId_;
    /**
     * The three repeated fields are frozen at the end of parsing or by the Builder before sharing,
     * so the message never alters them after construction.
     */
    private Internal.DoubleList customDoubles_;
    private Internal.IntList customInts_;
    private LazyStringList customStrings_;
    /**
     * Holds either a String or a UTF-8 ByteString, whichever form was last requested. It is
     * volatile so that a form cached by one thread's getter is seen whole by other threads.
     */
    private volatile Object dqaId_;
    private ByteString hash_;
    private int issueTimestamp_;
    private Position position_;
    private Questionnaire questionnaire_;
    private Radio radio_;
    private volatile Object ticketId_;
    private int timestamp_;
    /**
     * Payload byte count of the packed customDoubles block, excluding tag and length prefix. It is
     * -1 until getSerializedSize fills it in, and writeTo reads it as the length prefix.
     */
    private int customDoublesMemoizedSerializedSize;
    private int customIntsMemoizedSerializedSize;
    /**
     * -1 means not yet computed and 1 means initialized. isInitialized is the only method that
     * writes it, and it only ever writes 1.
     */
    private byte memoizedIsInitialized;

    /**
     * Builds an all-default message. It backs DEFAULT_INSTANCE and newInstance, and the stream
     * constructor starts from it so that any field missing from the input keeps its default.
     */
    private CreateTicket() {
        this.customIntsMemoizedSerializedSize = -1;
        this.customDoublesMemoizedSerializedSize = -1;
        this.memoizedIsInitialized = -1;
        this.dqaId_ = "";
        this.ticketId_ = "";
        this.customInts_ = GeneratedMessageV3.emptyIntList();
        this.customDoubles_ = GeneratedMessageV3.emptyDoubleList();
        this.customStrings_ = LazyStringArrayList.EMPTY;
        this.hash_ = ByteString.EMPTY;
    }

    /**
     * Reads tags until end of input or an end-group tag. Each known tag is routed to its field,
     * and any other tag is kept as an unknown field. Repeated lists start as the shared empty
     * lists and are swapped for fresh mutable lists only when a first element arrives. At the end
     * they are frozen, whether parsing finished or failed.
     */
    private CreateTicket(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // Throws NullPointerException for a null registry before any byte is read.
        extensionRegistry.getClass();
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        // Bit 1 marks customInts, bit 2 customDoubles and bit 4 customStrings as already replaced
        // by a fresh list in this parse, so later elements append instead of allocating again.
        int mutableBitField = 0;
        while (!done) {
            try {
                try {
                    // readTag returns 0 at the end of the input or of the current pushed limit,
                    // which ends the loop in case 0.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 with wire type 2, since (1 << 3) | 2 = 10. Tag 18 is
                        // field 2 the same way.
                        case 10:
                            // readStringRequireUtf8 throws InvalidProtocolBufferException for
                            // invalid UTF-8, so the string fields only ever hold valid text.
                            this.dqaId_ = input.readStringRequireUtf8();
                            break;
                        case 18:
                            this.ticketId_ = input.readStringRequireUtf8();
                            break;
                        // Tags 24 and 32 are fields 3 and 4 with varint wire type 0. A later
                        // occurrence of either simply overwrites an earlier one.
                        case 24:
                            this.timestamp_ = input.readInt32();
                            break;
                        case 32:
                            this.issueTimestamp_ = input.readInt32();
                            break;
                        // Tag 42 is field 5, length-delimited. If the field already appeared
                        // earlier in the same input, the new value is merged into the old one
                        // through a builder, not substituted. This is how repeated occurrences of
                        // a message field combine. Cases 50, 58 and 66 do the same for fields 6, 7
                        // and 8.
                        case 42: {
                            Int32Value campaignId = this.campaignId_;
                            Int32Value.Builder campaignIdBuilder = campaignId != null ? campaignId.toBuilder() : null;
                            Int32Value parsedCampaignId = input.readMessage(Int32Value.parser(), extensionRegistry);
                            this.campaignId_ = parsedCampaignId;
                            if (campaignIdBuilder != null) {
                                campaignIdBuilder.mergeFrom(parsedCampaignId);
                                this.campaignId_ = campaignIdBuilder.buildPartial();
                            }
                            break;
                        }
                        case 50: {
                            Questionnaire questionnaire = this.questionnaire_;
                            Questionnaire.Builder builder = questionnaire != null ? questionnaire.toBuilder() : null;
                            Questionnaire parsedQuestionnaire = input.readMessage(Questionnaire.parser(), extensionRegistry);
                            this.questionnaire_ = parsedQuestionnaire;
                            if (builder != null) {
                                builder.mergeFrom(parsedQuestionnaire);
                                this.questionnaire_ = builder.buildPartial();
                            }
                            break;
                        }
                        case 58: {
                            Position position = this.position_;
                            Position.Builder builder = position != null ? position.toBuilder() : null;
                            Position parsedPosition = input.readMessage(Position.parser(), extensionRegistry);
                            this.position_ = parsedPosition;
                            if (builder != null) {
                                builder.mergeFrom(parsedPosition);
                                this.position_ = builder.buildPartial();
                            }
                            break;
                        }
                        case 66: {
                            Radio radio = this.radio_;
                            Radio.Builder builder = radio != null ? radio.toBuilder() : null;
                            Radio parsedRadio = input.readMessage(Radio.parser(), extensionRegistry);
                            this.radio_ = parsedRadio;
                            if (builder != null) {
                                builder.mergeFrom(parsedRadio);
                                this.radio_ = builder.buildPartial();
                            }
                            break;
                        }
                        // Tag 72 is field 9 sent one varint per element (unpacked). Case 74
                        // accepts the packed form of the same field, so input in either encoding,
                        // or a mix of both, fills one list.
                        case 72:
                            if ((mutableBitField & 1) == 0) {
                                this.customInts_ = GeneratedMessageV3.newIntList();
                                mutableBitField |= 1;
                            }
                            this.customInts_.addInt(input.readInt32());
                            break;
                        // The varint length becomes a temporary limit so that the element loop
                        // stops exactly at the block's end. For example, the bytes 74, 3, 1, 172,
                        // 2 give length 3, and the loop reads 1 and then 300. popLimit restores
                        // the outer message's limit.
                        case 74: {
                            // packed encoding
                            int oldLimit = input.pushLimit(input.readRawVarint32());
                            // A zero-length block allocates nothing, so the list stays the shared
                            // empty one.
                            if ((mutableBitField & 1) == 0 && input.getBytesUntilLimit() > 0) {
                                this.customInts_ = GeneratedMessageV3.newIntList();
                                mutableBitField |= 1;
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                this.customInts_.addInt(input.readInt32());
                            }
                            input.popLimit(oldLimit);
                            break;
                        }
                        // Tag 81 is field 10 with fixed64 wire type 1, since (10 << 3) | 1 = 81.
                        // Each double takes exactly 8 bytes. Tag 82 is the packed form.
                        case 81:
                            if ((mutableBitField & 2) == 0) {
                                this.customDoubles_ = GeneratedMessageV3.newDoubleList();
                                mutableBitField |= 2;
                            }
                            this.customDoubles_.addDouble(input.readDouble());
                            break;
                        case 82: {
                            // packed encoding
                            int oldLimit = input.pushLimit(input.readRawVarint32());
                            if ((mutableBitField & 2) == 0 && input.getBytesUntilLimit() > 0) {
                                this.customDoubles_ = GeneratedMessageV3.newDoubleList();
                                mutableBitField |= 2;
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                this.customDoubles_.addDouble(input.readDouble());
                            }
                            input.popLimit(oldLimit);
                            break;
                        }
                        // Tag 90 is field 11. The string is read and checked for UTF-8 before the
                        // list is allocated, so a bad string leaves the list untouched.
                        case 90: {
                            String value = input.readStringRequireUtf8();
                            if ((mutableBitField & 4) == 0) {
                                this.customStrings_ = new LazyStringArrayList(10);
                                mutableBitField |= 4;
                            }
                            this.customStrings_.add(value);
                            break;
                        }
                        // Tag 98 is field 12. Bytes are stored as they are, with no UTF-8 check,
                        // unlike the string fields.
                        case 98:
                            this.hash_ = input.readBytes();
                            break;
                        // parseUnknownField keeps the field in unknownFieldsBuilder so that
                        // writeTo can re-emit it. It returns false on an end-group tag, which ends
                        // parsing here.
                        default:
                            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly filled message to the exception so that callers such as
                    // Builder.mergeFrom can keep the fields read before the failure.
                    e.setUnfinishedMessage(this);
                    throw e;
                } catch (IOException e) {
                    // Any other IOException is wrapped so that callers only see
                    // InvalidProtocolBufferException, still carrying the partial message.
                    InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e);
                    invalidProtocolBufferException.setUnfinishedMessage(this);
                    throw invalidProtocolBufferException;
                }
            } catch (Throwable t) {
                if ((mutableBitField & 1) != 0) {
                    this.customInts_.makeImmutable();
                }
                if ((mutableBitField & 2) != 0) {
                    this.customDoubles_.makeImmutable();
                }
                if ((mutableBitField & 4) != 0) {
                    this.customStrings_ = this.customStrings_.getUnmodifiableView();
                }
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
                throw t;
            }
        }
        // On normal completion, only lists replaced in this parse need freezing, because the
        // shared empty lists are never modified.
        if ((mutableBitField & 1) != 0) {
            this.customInts_.makeImmutable();
        }
        if ((mutableBitField & 2) != 0) {
            this.customDoubles_.makeImmutable();
        }
        if ((mutableBitField & 4) != 0) {
            this.customStrings_ = this.customStrings_.getUnmodifiableView();
        }
        this.unknownFields = unknownFieldsBuilder.build();
        makeExtensionsImmutable();
    }

    /**
     * Used only by buildPartial, which then copies every field in. The superclass constructor
     * takes the builder's unknown fields. The memo fields are reset here because this path skips
     * the no-argument constructor.
     */
    private CreateTicket(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.customIntsMemoizedSerializedSize = -1;
        this.customDoublesMemoizedSerializedSize = -1;
        this.memoizedIsInitialized = -1;
    }

    public static CreateTicket getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return TicketOuterClass.internal_static_CreateTicket_descriptor;
    }

    /**
     * The default instance's toBuilder returns a plain new Builder, so this always starts with
     * every field at its default.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Reads a varint length prefix first and then parses exactly that many bytes, so several
     * messages can follow one another on a single stream.
     */
    public static CreateTicket parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static CreateTicket parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer);
    }

    public static Parser<CreateTicket> parser() {
        return PARSER;
    }

    /**
     * Two messages are equal when every field and the unknown-field set match. Message-typed
     * fields must agree on presence first, so an absent field never equals one set to its default
     * content.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CreateTicket)) {
            // Any non-CreateTicket object is handed to the superclass comparison.
            return super.equals(obj);
        }
        CreateTicket createTicket = (CreateTicket) obj;
        // The strings are compared as decoded text, so a String held in one message and a
        // ByteString held in the other still compare equal.
        if (!getDqaId().equals(createTicket.getDqaId()) || !getTicketId().equals(createTicket.getTicketId()) || getTimestamp() != createTicket.getTimestamp() || getIssueTimestamp() != createTicket.getIssueTimestamp() || hasCampaignId() != createTicket.hasCampaignId()) {
            return false;
        }
        if (hasCampaignId() && !getCampaignId().equals(createTicket.getCampaignId())) {
            return false;
        }
        if (hasQuestionnaire() != createTicket.hasQuestionnaire()) {
            return false;
        }
        if (hasQuestionnaire() && !getQuestionnaire().equals(createTicket.getQuestionnaire())) {
            return false;
        }
        if (hasPosition() != createTicket.hasPosition()) {
            return false;
        }
        if (hasPosition() && !getPosition().equals(createTicket.getPosition())) {
            return false;
        }
        if (hasRadio() != createTicket.hasRadio()) {
            return false;
        }
        if (hasRadio() && !getRadio().equals(createTicket.getRadio())) {
            return false;
        }
        // Lists compare element by element in order, and unknown fields count too, so the same
        // known fields with different extra wire data are not equal.
        if (!getCustomIntsList().equals(createTicket.getCustomIntsList()) || !getCustomDoublesList().equals(createTicket.getCustomDoublesList()) || !getCustomStringsList().equals(createTicket.getCustomStringsList()) || !getHash().equals(createTicket.getHash()) || !this.unknownFields.equals(createTicket.unknownFields)) {
            return false;
        }
        return true;
    }

    /**
     * Never returns null. When absent it returns the shared default, so a caller reading the value
     * cannot tell absence from a zero value without hasCampaignId.
     */
    @Override
    public Int32Value getCampaignId() {
        Int32Value int32Value = this.campaignId_;
        return int32Value == null ? Int32Value.getDefaultInstance() : int32Value;
    }

    @Override
    public Int32ValueOrBuilder getCampaignIdOrBuilder() {
        // An immutable message serves as its own read view, so this returns the same object as
        // getCampaignId.
        return getCampaignId();
    }

    @Override
    public double getCustomDoubles(int i) {
        return this.customDoubles_.getDouble(i);
    }

    @Override
    public int getCustomDoublesCount() {
        return this.customDoubles_.size();
    }

    @Override
    public List<Double> getCustomDoublesList() {
        return this.customDoubles_;
    }

    @Override
    public int getCustomInts(int i) {
        return this.customInts_.getInt(i);
    }

    @Override
    public int getCustomIntsCount() {
        return this.customInts_.size();
    }

    @Override
    public List<Integer> getCustomIntsList() {
        return this.customInts_;
    }

    @Override
    public String getCustomStrings(int i) {
        return this.customStrings_.get(i);
    }

    @Override
    public ByteString getCustomStringsBytes(int i) {
        return this.customStrings_.getByteString(i);
    }

    @Override
    public int getCustomStringsCount() {
        return this.customStrings_.size();
    }

    /**
     * If the field still holds bytes from parsing, they are decoded once and the String replaces
     * them, so later calls skip the decoding.
     */
    @Override
    public String getDqaId() {
        Object obj = this.dqaId_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.dqaId_ = stringUtf8;
        return stringUtf8;
    }

    /**
     * The mirror of getDqaId: it encodes a String to UTF-8 once and caches the bytes. Alternating
     * calls to the two getters switch the cached form each time without changing the value.
     */
    @Override
    public ByteString getDqaIdBytes() {
        Object obj = this.dqaId_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.dqaId_ = copyFromUtf8;
        return copyFromUtf8;
    }

    @Override
    public ByteString getHash() {
        return this.hash_;
    }

    @Override
    public int getIssueTimestamp() {
        return this.issueTimestamp_;
    }

    @Override
    public Parser<CreateTicket> getParserForType() {
        return PARSER;
    }

    @Override
    public Position getPosition() {
        Position position = this.position_;
        return position == null ? Position.getDefaultInstance() : position;
    }

    @Override
    public PositionOrBuilder getPositionOrBuilder() {
        return getPosition();
    }

    @Override
    public Questionnaire getQuestionnaire() {
        Questionnaire questionnaire = this.questionnaire_;
        return questionnaire == null ? Questionnaire.getDefaultInstance() : questionnaire;
    }

    @Override
    public QuestionnaireOrBuilder getQuestionnaireOrBuilder() {
        return getQuestionnaire();
    }

    @Override
    public Radio getRadio() {
        Radio radio = this.radio_;
        return radio == null ? Radio.getDefaultInstance() : radio;
    }

    @Override
    public RadioOrBuilder getRadioOrBuilder() {
        return getRadio();
    }

    /**
     * Sums the encoded size of every field that writeTo will emit, in the same order and with the
     * same skipping rules, then caches the total in memoizedSize. -1 there means not yet computed.
     * As a side effect it stores the packed list payload sizes that writeTo needs.
     */
    @Override
    public int getSerializedSize() {
        int memoizedSize = this.memoizedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        // Empty strings are skipped, as in writeTo. For example, a dqaId of "ab" costs 1 tag byte,
        // 1 length byte and 2 data bytes, 4 in all.
        int computeStringSize = getDqaIdBytes().isEmpty() ? 0 : GeneratedMessageV3.computeStringSize(1, this.dqaId_) + 0;
        if (!getTicketIdBytes().isEmpty()) {
            computeStringSize += GeneratedMessageV3.computeStringSize(2, this.ticketId_);
        }
        int timestamp = this.timestamp_;
        // Zero int32 values are omitted. Negative values are sign-extended varints of 10 bytes, so
        // -1 costs 11 bytes with its tag.
        if (timestamp != 0) {
            computeStringSize += CodedOutputStream.computeInt32Size(3, timestamp);
        }
        int issueTimestamp = this.issueTimestamp_;
        if (issueTimestamp != 0) {
            computeStringSize += CodedOutputStream.computeInt32Size(4, issueTimestamp);
        }
        // Message fields count whenever present, even if their own content is all defaults, in
        // which case they cost a tag byte plus a zero length byte.
        if (this.campaignId_ != null) {
            computeStringSize += CodedOutputStream.computeMessageSize(5, getCampaignId());
        }
        if (this.questionnaire_ != null) {
            computeStringSize += CodedOutputStream.computeMessageSize(6, getQuestionnaire());
        }
        if (this.position_ != null) {
            computeStringSize += CodedOutputStream.computeMessageSize(7, getPosition());
        }
        if (this.radio_ != null) {
            computeStringSize += CodedOutputStream.computeMessageSize(8, getRadio());
        }
        // Packed size for customInts: the data bytes plus, when the list is non-empty, 1 tag byte
        // and the varint length. For example, [1, 300] gives data 1 + 2 = 3, and 3 + 1 + 1 = 5
        // bytes in total. An empty list adds nothing.
        int intsDataSize = 0;
        for (int i = 0; i < this.customInts_.size(); i++) {
            intsDataSize += CodedOutputStream.computeInt32SizeNoTag(this.customInts_.getInt(i));
        }
        int sizeWithInts = computeStringSize + intsDataSize;
        if (!getCustomIntsList().isEmpty()) {
            sizeWithInts += 1 + CodedOutputStream.computeInt32SizeNoTag(intsDataSize);
        }
        // Only the data part is cached. writeTo writes it as the length prefix.
        this.customIntsMemoizedSerializedSize = intsDataSize;
        // Each double is fixed at 8 bytes, so 3 doubles give 24 data bytes, plus 1 tag byte and 1
        // length byte, 26 bytes in total.
        int doublesDataSize = getCustomDoublesList().size() * 8;
        int size = sizeWithInts + doublesDataSize;
        if (!getCustomDoublesList().isEmpty()) {
            size += 1 + CodedOutputStream.computeInt32SizeNoTag(doublesDataSize);
        }
        this.customDoublesMemoizedSerializedSize = doublesDataSize;
        // Strings are not packed. Each element carries its own tag, and since tag 90 fits in one
        // varint byte, the list size is added as the tag byte count. For example, "a" and "bc"
        // give 2 + 3 = 5 bytes of length and data, plus 2 tags, 7 bytes in total.
        int stringsDataSize = 0;
        for (int i = 0; i < this.customStrings_.size(); i++) {
            stringsDataSize += GeneratedMessageV3.computeStringSizeNoTag(this.customStrings_.getRaw(i));
        }
        int size2 = size + stringsDataSize + getCustomStringsList().size();
        // An empty hash is skipped. Otherwise it costs the tag, the length varint and the raw
        // bytes.
        if (!this.hash_.isEmpty()) {
            size2 += CodedOutputStream.computeBytesSize(12, this.hash_);
        }
        // Unknown fields kept from parsing are counted too, because writeTo re-emits them at the
        // end.
        int serializedSize = size2 + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public String getTicketId() {
        Object obj = this.ticketId_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.ticketId_ = stringUtf8;
        return stringUtf8;
    }

    @Override
    public ByteString getTicketIdBytes() {
        Object obj = this.ticketId_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.ticketId_ = copyFromUtf8;
        return copyFromUtf8;
    }

    @Override
    public int getTimestamp() {
        return this.timestamp_;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public boolean hasCampaignId() {
        return this.campaignId_ != null;
    }

    @Override
    public boolean hasPosition() {
        return this.position_ != null;
    }

    @Override
    public boolean hasQuestionnaire() {
        return this.questionnaire_ != null;
    }

    @Override
    public boolean hasRadio() {
        return this.radio_ != null;
    }

    /**
     * Folds each field into the running value as (hash * 37 + field number) * 53 + value hash.
     * Message fields contribute only when present and lists only when non-empty, so that equal
     * messages get equal hashes. The result is cached in memoizedHashCode, where 0 means not yet
     * computed, so a true hash of 0 is recomputed on every call.
     */
    @Override
    public int hashCode() {
        int memoizedHashCode = this.memoizedHashCode;
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = ((getDescriptor().hashCode() + 779) * 37 + 1) * 53;
        hash = ((getDqaId().hashCode() + hash) * 37 + 2) * 53;
        hash = ((getTicketId().hashCode() + hash) * 37 + 3) * 53;
        hash = ((getTimestamp() + hash) * 37 + 4) * 53;
        // issueTimestamp is added straight onto the running value. The next mixing step, whether
        // for a present field or the hash step, multiplies it in.
        hash = getIssueTimestamp() + hash;
        if (hasCampaignId()) {
            hash = (hash * 37 + 5) * 53 + getCampaignId().hashCode();
        }
        if (hasQuestionnaire()) {
            hash = (hash * 37 + 6) * 53 + getQuestionnaire().hashCode();
        }
        if (hasPosition()) {
            hash = (hash * 37 + 7) * 53 + getPosition().hashCode();
        }
        if (hasRadio()) {
            hash = (hash * 37 + 8) * 53 + getRadio().hashCode();
        }
        if (getCustomIntsCount() > 0) {
            hash = (hash * 37 + 9) * 53 + getCustomIntsList().hashCode();
        }
        if (getCustomDoublesCount() > 0) {
            hash = (hash * 37 + 10) * 53 + getCustomDoublesList().hashCode();
        }
        if (getCustomStringsCount() > 0) {
            hash = (hash * 37 + 11) * 53 + getCustomStringsList().hashCode();
        }
        // The hash bytes and the unknown fields are always folded in, even when empty, and the
        // final factor of 29 closes the mix.
        int hashCode2 = (getHash().hashCode() + (hash * 37 + 12) * 53) * 29;
        int hashCode3 = this.unknownFields.hashCode() + hashCode2;
        this.memoizedHashCode = hashCode3;
        return hashCode3;
    }

    /**
     * Returns the shared reflection accessor table, binding it to this class and Builder on first
     * use, so reflective calls such as setField can find the accessors.
     */
    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessageV3.FieldAccessorTable table = TicketOuterClass.internal_static_CreateTicket_fieldAccessorTable;
        table.ensureFieldAccessorsInitialized(CreateTicket.class, Builder.class);
        return table;
    }

    /**
     * No field is required, so the check finds nothing to reject. It caches 1 and returns true on
     * every call.
     */
    @Override
    public final boolean isInitialized() {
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

    /**
     * Lets the runtime create a blank instance reflectively. It uses the same all-default
     * constructor as DEFAULT_INSTANCE.
     */
    @Override
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new CreateTicket();
    }

    /**
     * Emits fields in ascending field-number order, with the same skip rules as getSerializedSize,
     * and finishes with the unknown fields.
     */
    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Called first for its side effect. It fills customIntsMemoizedSerializedSize and
        // customDoublesMemoizedSerializedSize, which are still -1 on a fresh message and would
        // otherwise be written as wrong length prefixes.
        getSerializedSize();
        if (!getDqaIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(codedOutputStream, 1, this.dqaId_);
        }
        if (!getTicketIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(codedOutputStream, 2, this.ticketId_);
        }
        int timestamp = this.timestamp_;
        if (timestamp != 0) {
            codedOutputStream.writeInt32(3, timestamp);
        }
        int issueTimestamp = this.issueTimestamp_;
        if (issueTimestamp != 0) {
            codedOutputStream.writeInt32(4, issueTimestamp);
        }
        if (this.campaignId_ != null) {
            codedOutputStream.writeMessage(5, getCampaignId());
        }
        if (this.questionnaire_ != null) {
            codedOutputStream.writeMessage(6, getQuestionnaire());
        }
        if (this.position_ != null) {
            codedOutputStream.writeMessage(7, getPosition());
        }
        if (this.radio_ != null) {
            codedOutputStream.writeMessage(8, getRadio());
        }
        if (getCustomIntsList().size() > 0) {
            // The packed header is the raw tag 74 followed by the cached payload length. The
            // values then follow with no tags. If the list is empty the loop below writes nothing,
            // so no header is needed.
            codedOutputStream.writeUInt32NoTag(74);
            codedOutputStream.writeUInt32NoTag(this.customIntsMemoizedSerializedSize);
        }
        for (int i = 0; i < this.customInts_.size(); i++) {
            codedOutputStream.writeInt32NoTag(this.customInts_.getInt(i));
        }
        if (getCustomDoublesList().size() > 0) {
            // Same packed layout for doubles under tag 82, with each value written as 8 fixed
            // bytes.
            codedOutputStream.writeUInt32NoTag(82);
            codedOutputStream.writeUInt32NoTag(this.customDoublesMemoizedSerializedSize);
        }
        for (int i = 0; i < this.customDoubles_.size(); i++) {
            codedOutputStream.writeDoubleNoTag(this.customDoubles_.getDouble(i));
        }
        // Each string gets its own field-11 tag. getRaw passes whichever form is stored, so
        // Strings are encoded and ByteStrings are copied as they are.
        for (int i = 0; i < this.customStrings_.size(); i++) {
            GeneratedMessageV3.writeString(codedOutputStream, 11, this.customStrings_.getRaw(i));
        }
        if (!this.hash_.isEmpty()) {
            codedOutputStream.writeBytes(12, this.hash_);
        }
        // Unknown fields go last, so a message parsed and written again keeps data for fields this
        // class does not know.
        this.unknownFields.writeTo(codedOutputStream);
    }

    /**
     * Starts from a fresh builder and copies in the given message through the typed mergeFrom, so
     * the builder begins as a copy of that message.
     */
    public static Builder newBuilder(CreateTicket createTicket) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(createTicket);
    }

    public static CreateTicket parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer, extensionRegistry);
    }

    @Override
    public ProtocolStringList getCustomStringsList() {
        return this.customStrings_;
    }

    @Override
    public CreateTicket getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * The default instance has nothing to copy, so it skips the merge. Any other message is merged
     * into a fresh builder.
     */
    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    public static CreateTicket parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistry);
    }

    public static CreateTicket parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    /**
     * Creates a builder attached to a parent, so changes to this nested builder are reported
     * upward through onChanged.
     */
    @Override
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    public static CreateTicket parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistry);
    }

    public static CreateTicket parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bArr);
    }

    public static CreateTicket parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bArr, extensionRegistry);
    }

    public static CreateTicket parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static CreateTicket parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistry);
    }

    public static CreateTicket parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static CreateTicket parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Mutable counterpart of CreateTicket. Setters record values, buildPartial copies them into a
     * new message, and lists are shared with the built message and copied again before the next
     * change. Each of the four message fields is held either as a plain value or, once its nested
     * builder is requested, by a SingleFieldBuilderV3.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements CreateTicketOrBuilder {
        /**
         * When campaignIdBuilder_ exists it owns the value and campaignId_ is kept null. The same
         * rule holds for the position, questionnaire and radio pairs.
         */
        private SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> campaignIdBuilder_;
        private Int32Value campaignId_;
        private Internal.DoubleList customDoubles_;
        private Internal.IntList customInts_;
        private LazyStringList customStrings_;
        private Object dqaId_;
        private ByteString hash_;
        private int issueTimestamp_;
        private SingleFieldBuilderV3<Position, Position.Builder, PositionOrBuilder> positionBuilder_;
        private Position position_;
        private SingleFieldBuilderV3<Questionnaire, Questionnaire.Builder, QuestionnaireOrBuilder> questionnaireBuilder_;
        private Questionnaire questionnaire_;
        private SingleFieldBuilderV3<Radio, Radio.Builder, RadioOrBuilder> radioBuilder_;
        private Radio radio_;
        private Object ticketId_;
        private int timestamp_;
        /**
         * Bits 1, 2 and 4 mark customInts, customDoubles and customStrings as private mutable
         * copies owned by this builder. A cleared bit means the list may be shared and must be
         * copied before any change.
         */
        private int bitField0_;

        private Builder() {
            this.dqaId_ = "";
            this.ticketId_ = "";
            this.customInts_ = GeneratedMessageV3.emptyIntList();
            this.customDoubles_ = GeneratedMessageV3.emptyDoubleList();
            this.customStrings_ = LazyStringArrayList.EMPTY;
            this.hash_ = ByteString.EMPTY;
            maybeForceBuilderInitialization();
        }

        /**
         * Copy-on-write step. The first change after construction, buildPartial or adopting
         * another message's list makes a private copy, and later changes reuse it until the bit is
         * cleared again.
         */
        private void ensureCustomDoublesIsMutable() {
            if ((this.bitField0_ & 2) == 0) {
                this.customDoubles_ = GeneratedMessageV3.mutableCopy(this.customDoubles_);
                this.bitField0_ |= 2;
            }
        }

        private void ensureCustomIntsIsMutable() {
            if ((this.bitField0_ & 1) == 0) {
                this.customInts_ = GeneratedMessageV3.mutableCopy(this.customInts_);
                this.bitField0_ |= 1;
            }
        }

        /**
         * The copy constructor makes a new modifiable list with the same elements, so a frozen or
         * shared list is never changed.
         */
        private void ensureCustomStringsIsMutable() {
            if ((this.bitField0_ & 4) == 0) {
                this.customStrings_ = new LazyStringArrayList(this.customStrings_);
                this.bitField0_ |= 4;
            }
        }

        /**
         * Created on first use from the current value, or from the default if absent. The plain
         * field is then nulled because the field builder now owns the value. isClean tells the new
         * builder whether changes must be reported to a parent.
         */
        private SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> getCampaignIdFieldBuilder() {
            if (this.campaignIdBuilder_ == null) {
                this.campaignIdBuilder_ = new SingleFieldBuilderV3<>(getCampaignId(), getParentForChildren(), isClean());
                this.campaignId_ = null;
            }
            return this.campaignIdBuilder_;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TicketOuterClass.internal_static_CreateTicket_descriptor;
        }

        private SingleFieldBuilderV3<Position, Position.Builder, PositionOrBuilder> getPositionFieldBuilder() {
            if (this.positionBuilder_ == null) {
                this.positionBuilder_ = new SingleFieldBuilderV3<>(getPosition(), getParentForChildren(), isClean());
                this.position_ = null;
            }
            return this.positionBuilder_;
        }

        private SingleFieldBuilderV3<Questionnaire, Questionnaire.Builder, QuestionnaireOrBuilder> getQuestionnaireFieldBuilder() {
            if (this.questionnaireBuilder_ == null) {
                this.questionnaireBuilder_ = new SingleFieldBuilderV3<>(getQuestionnaire(), getParentForChildren(), isClean());
                this.questionnaire_ = null;
            }
            return this.questionnaireBuilder_;
        }

        private SingleFieldBuilderV3<Radio, Radio.Builder, RadioOrBuilder> getRadioFieldBuilder() {
            if (this.radioBuilder_ == null) {
                this.radioBuilder_ = new SingleFieldBuilderV3<>(getRadio(), getParentForChildren(), isClean());
                this.radio_ = null;
            }
            return this.radioBuilder_;
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        /**
         * The list is made private before adding, so a list shared with an earlier built message
         * never gains elements.
         */
        public Builder addAllCustomDoubles(Iterable<? extends Double> iterable) {
            ensureCustomDoublesIsMutable();
            AbstractMessageLite.Builder.addAll(iterable, this.customDoubles_);
            onChanged();
            return this;
        }

        public Builder addAllCustomInts(Iterable<? extends Integer> iterable) {
            ensureCustomIntsIsMutable();
            AbstractMessageLite.Builder.addAll(iterable, this.customInts_);
            onChanged();
            return this;
        }

        public Builder addAllCustomStrings(Iterable<String> iterable) {
            ensureCustomStringsIsMutable();
            AbstractMessageLite.Builder.addAll(iterable, this.customStrings_);
            onChanged();
            return this;
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return (Builder) super.addRepeatedField(fieldDescriptor, obj);
        }

        public Builder addCustomDoubles(double d) {
            ensureCustomDoublesIsMutable();
            this.customDoubles_.addDouble(d);
            onChanged();
            return this;
        }

        public Builder addCustomInts(int i) {
            ensureCustomIntsIsMutable();
            this.customInts_.addInt(i);
            onChanged();
            return this;
        }

        public Builder addCustomStrings(String str) {
            // Calling getClass on null throws NullPointerException before the list is touched, so
            // a null entry never gets in.
            str.getClass();
            ensureCustomStringsIsMutable();
            this.customStrings_.add(str);
            onChanged();
            return this;
        }

        public Builder addCustomStringsBytes(ByteString byteString) {
            byteString.getClass();
            // Throws IllegalArgumentException for bytes that are not valid UTF-8, keeping the same
            // rule the parser enforces.
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            ensureCustomStringsIsMutable();
            this.customStrings_.add(byteString);
            onChanged();
            return this;
        }

        /**
         * isInitialized on the built message always returns true, so this returns the result of
         * buildPartial and the exception branch is not reached.
         */
        @Override
        public CreateTicket build() {
            CreateTicket ticket = buildPartial();
            if (ticket.isInitialized()) {
                return ticket;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(ticket);
        }

        /**
         * Copies every field into a new message. Nested field builders are built into messages,
         * and each privately owned list is frozen and handed over. For example, after
         * addCustomInts(1), buildPartial, then addCustomInts(2), the first message keeps [1] while
         * the builder copies and holds [1, 2].
         */
        @Override
        public CreateTicket buildPartial() {
            CreateTicket ticket = new CreateTicket(this);
            ticket.dqaId_ = this.dqaId_;
            ticket.ticketId_ = this.ticketId_;
            ticket.timestamp_ = this.timestamp_;
            ticket.issueTimestamp_ = this.issueTimestamp_;
            SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> campaignIdBuilder = this.campaignIdBuilder_;
            if (campaignIdBuilder == null) {
                ticket.campaignId_ = this.campaignId_;
            } else {
                ticket.campaignId_ = campaignIdBuilder.build();
            }
            SingleFieldBuilderV3<Questionnaire, Questionnaire.Builder, QuestionnaireOrBuilder> questionnaireBuilder = this.questionnaireBuilder_;
            if (questionnaireBuilder == null) {
                ticket.questionnaire_ = this.questionnaire_;
            } else {
                ticket.questionnaire_ = questionnaireBuilder.build();
            }
            SingleFieldBuilderV3<Position, Position.Builder, PositionOrBuilder> positionBuilder = this.positionBuilder_;
            if (positionBuilder == null) {
                ticket.position_ = this.position_;
            } else {
                ticket.position_ = positionBuilder.build();
            }
            SingleFieldBuilderV3<Radio, Radio.Builder, RadioOrBuilder> radioBuilder = this.radioBuilder_;
            if (radioBuilder == null) {
                ticket.radio_ = this.radio_;
            } else {
                ticket.radio_ = radioBuilder.build();
            }
            // Masking with -2 clears only bit 1, because -2 is every bit except the lowest. The
            // builder and the message now share the frozen list, and the next change to it copies.
            // -3 and -5 below clear bits 2 and 4.
            if ((this.bitField0_ & 1) != 0) {
                this.customInts_.makeImmutable();
                this.bitField0_ &= -2;
            }
            ticket.customInts_ = this.customInts_;
            if ((this.bitField0_ & 2) != 0) {
                this.customDoubles_.makeImmutable();
                this.bitField0_ &= -3;
            }
            ticket.customDoubles_ = this.customDoubles_;
            if ((this.bitField0_ & 4) != 0) {
                this.customStrings_ = this.customStrings_.getUnmodifiableView();
                this.bitField0_ &= -5;
            }
            ticket.customStrings_ = this.customStrings_;
            ticket.hash_ = this.hash_;
            // Tells the base builder that a message was built, so later changes are again reported
            // to any parent.
            onBuilt();
            return ticket;
        }

        /**
         * With a nested builder present, both holders are dropped, so a later getCampaignIdBuilder
         * starts again from the default value. The same pattern applies to clearPosition,
         * clearQuestionnaire and clearRadio.
         */
        public Builder clearCampaignId() {
            if (this.campaignIdBuilder_ == null) {
                this.campaignId_ = null;
                onChanged();
            } else {
                this.campaignId_ = null;
                this.campaignIdBuilder_ = null;
            }
            return this;
        }

        /**
         * Replaces the list with the shared empty one instead of emptying it, since the current
         * list may be shared with a built message.
         */
        public Builder clearCustomDoubles() {
            this.customDoubles_ = GeneratedMessageV3.emptyDoubleList();
            this.bitField0_ &= -3;
            onChanged();
            return this;
        }

        public Builder clearCustomInts() {
            this.customInts_ = GeneratedMessageV3.emptyIntList();
            this.bitField0_ &= -2;
            onChanged();
            return this;
        }

        public Builder clearCustomStrings() {
            this.customStrings_ = LazyStringArrayList.EMPTY;
            this.bitField0_ &= -5;
            onChanged();
            return this;
        }

        /**
         * Takes the empty string from the default instance.
         */
        public Builder clearDqaId() {
            this.dqaId_ = CreateTicket.getDefaultInstance().getDqaId();
            onChanged();
            return this;
        }

        public Builder clearHash() {
            this.hash_ = CreateTicket.getDefaultInstance().getHash();
            onChanged();
            return this;
        }

        public Builder clearIssueTimestamp() {
            this.issueTimestamp_ = 0;
            onChanged();
            return this;
        }

        public Builder clearPosition() {
            if (this.positionBuilder_ == null) {
                this.position_ = null;
                onChanged();
            } else {
                this.position_ = null;
                this.positionBuilder_ = null;
            }
            return this;
        }

        public Builder clearQuestionnaire() {
            if (this.questionnaireBuilder_ == null) {
                this.questionnaire_ = null;
                onChanged();
            } else {
                this.questionnaire_ = null;
                this.questionnaireBuilder_ = null;
            }
            return this;
        }

        public Builder clearRadio() {
            if (this.radioBuilder_ == null) {
                this.radio_ = null;
                onChanged();
            } else {
                this.radio_ = null;
                this.radioBuilder_ = null;
            }
            return this;
        }

        public Builder clearTicketId() {
            this.ticketId_ = CreateTicket.getDefaultInstance().getTicketId();
            onChanged();
            return this;
        }

        public Builder clearTimestamp() {
            this.timestamp_ = 0;
            onChanged();
            return this;
        }

        /**
         * Reads from the nested builder when one exists. Otherwise it returns the plain value or
         * the default when absent, so it never returns null.
         */
        @Override
        public Int32Value getCampaignId() {
            SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> fieldBuilder = this.campaignIdBuilder_;
            if (fieldBuilder == null) {
                Int32Value int32Value = this.campaignId_;
                return int32Value == null ? Int32Value.getDefaultInstance() : int32Value;
            }
            return fieldBuilder.getMessage();
        }

        /**
         * Requesting the nested builder makes the field count as present, because hasCampaignId
         * then sees a non-null builder even if nothing is set on it.
         */
        public Int32Value.Builder getCampaignIdBuilder() {
            onChanged();
            return getCampaignIdFieldBuilder().getBuilder();
        }

        @Override
        public Int32ValueOrBuilder getCampaignIdOrBuilder() {
            SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> fieldBuilder = this.campaignIdBuilder_;
            if (fieldBuilder != null) {
                return fieldBuilder.getMessageOrBuilder();
            }
            Int32Value int32Value = this.campaignId_;
            return int32Value == null ? Int32Value.getDefaultInstance() : int32Value;
        }

        @Override
        public double getCustomDoubles(int i) {
            return this.customDoubles_.getDouble(i);
        }

        @Override
        public int getCustomDoublesCount() {
            return this.customDoubles_.size();
        }

        /**
         * When the builder owns a mutable copy, callers get a read-only wrapper that still
         * reflects later builder changes. Otherwise the shared list is returned as it is.
         */
        @Override
        public List<Double> getCustomDoublesList() {
            if ((this.bitField0_ & 2) != 0) {
                return Collections.unmodifiableList(this.customDoubles_);
            }
            return this.customDoubles_;
        }

        @Override
        public int getCustomInts(int i) {
            return this.customInts_.getInt(i);
        }

        @Override
        public int getCustomIntsCount() {
            return this.customInts_.size();
        }

        @Override
        public List<Integer> getCustomIntsList() {
            if ((this.bitField0_ & 1) != 0) {
                return Collections.unmodifiableList(this.customInts_);
            }
            return this.customInts_;
        }

        @Override
        public String getCustomStrings(int i) {
            return this.customStrings_.get(i);
        }

        @Override
        public ByteString getCustomStringsBytes(int i) {
            return this.customStrings_.getByteString(i);
        }

        @Override
        public int getCustomStringsCount() {
            return this.customStrings_.size();
        }

        /**
         * Always returns an unmodifiable view, so callers cannot alter the builder's strings
         * through this list.
         */
        @Override
        public ProtocolStringList getCustomStringsList() {
            return this.customStrings_.getUnmodifiableView();
        }

        @Override
        public CreateTicket getDefaultInstanceForType() {
            return CreateTicket.getDefaultInstance();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return TicketOuterClass.internal_static_CreateTicket_descriptor;
        }

        /**
         * Same lazy String/ByteString switching as the message's getter, but without volatile,
         * since a builder is not meant to be shared across threads.
         */
        @Override
        public String getDqaId() {
            Object obj = this.dqaId_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.dqaId_ = stringUtf8;
            return stringUtf8;
        }

        @Override
        public ByteString getDqaIdBytes() {
            Object obj = this.dqaId_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.dqaId_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public ByteString getHash() {
            return this.hash_;
        }

        @Override
        public int getIssueTimestamp() {
            return this.issueTimestamp_;
        }

        @Override
        public Position getPosition() {
            SingleFieldBuilderV3<Position, Position.Builder, PositionOrBuilder> fieldBuilder = this.positionBuilder_;
            if (fieldBuilder == null) {
                Position position = this.position_;
                return position == null ? Position.getDefaultInstance() : position;
            }
            return fieldBuilder.getMessage();
        }

        public Position.Builder getPositionBuilder() {
            onChanged();
            return getPositionFieldBuilder().getBuilder();
        }

        @Override
        public PositionOrBuilder getPositionOrBuilder() {
            SingleFieldBuilderV3<Position, Position.Builder, PositionOrBuilder> fieldBuilder = this.positionBuilder_;
            if (fieldBuilder != null) {
                return fieldBuilder.getMessageOrBuilder();
            }
            Position position = this.position_;
            return position == null ? Position.getDefaultInstance() : position;
        }

        @Override
        public Questionnaire getQuestionnaire() {
            SingleFieldBuilderV3<Questionnaire, Questionnaire.Builder, QuestionnaireOrBuilder> fieldBuilder = this.questionnaireBuilder_;
            if (fieldBuilder == null) {
                Questionnaire questionnaire = this.questionnaire_;
                return questionnaire == null ? Questionnaire.getDefaultInstance() : questionnaire;
            }
            return fieldBuilder.getMessage();
        }

        public Questionnaire.Builder getQuestionnaireBuilder() {
            onChanged();
            return getQuestionnaireFieldBuilder().getBuilder();
        }

        @Override
        public QuestionnaireOrBuilder getQuestionnaireOrBuilder() {
            SingleFieldBuilderV3<Questionnaire, Questionnaire.Builder, QuestionnaireOrBuilder> fieldBuilder = this.questionnaireBuilder_;
            if (fieldBuilder != null) {
                return fieldBuilder.getMessageOrBuilder();
            }
            Questionnaire questionnaire = this.questionnaire_;
            return questionnaire == null ? Questionnaire.getDefaultInstance() : questionnaire;
        }

        @Override
        public Radio getRadio() {
            SingleFieldBuilderV3<Radio, Radio.Builder, RadioOrBuilder> fieldBuilder = this.radioBuilder_;
            if (fieldBuilder == null) {
                Radio radio = this.radio_;
                return radio == null ? Radio.getDefaultInstance() : radio;
            }
            return fieldBuilder.getMessage();
        }

        public Radio.Builder getRadioBuilder() {
            onChanged();
            return getRadioFieldBuilder().getBuilder();
        }

        @Override
        public RadioOrBuilder getRadioOrBuilder() {
            SingleFieldBuilderV3<Radio, Radio.Builder, RadioOrBuilder> fieldBuilder = this.radioBuilder_;
            if (fieldBuilder != null) {
                return fieldBuilder.getMessageOrBuilder();
            }
            Radio radio = this.radio_;
            return radio == null ? Radio.getDefaultInstance() : radio;
        }

        @Override
        public String getTicketId() {
            Object obj = this.ticketId_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.ticketId_ = stringUtf8;
            return stringUtf8;
        }

        @Override
        public ByteString getTicketIdBytes() {
            Object obj = this.ticketId_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.ticketId_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public int getTimestamp() {
            return this.timestamp_;
        }

        /**
         * True when either holder is set, including a nested builder that holds only default
         * content.
         */
        @Override
        public boolean hasCampaignId() {
            return (this.campaignIdBuilder_ == null && this.campaignId_ == null) ? false : true;
        }

        @Override
        public boolean hasPosition() {
            return (this.positionBuilder_ == null && this.position_ == null) ? false : true;
        }

        @Override
        public boolean hasQuestionnaire() {
            return (this.questionnaireBuilder_ == null && this.questionnaire_ == null) ? false : true;
        }

        @Override
        public boolean hasRadio() {
            return (this.radioBuilder_ == null && this.radio_ == null) ? false : true;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = TicketOuterClass.internal_static_CreateTicket_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(CreateTicket.class, Builder.class);
            return table;
        }

        /**
         * No field is required, so a builder is always ready to build.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * If a value exists, the incoming one is merged into it through a temporary builder.
         * Otherwise the incoming value is adopted as it is. With a nested builder present, the
         * merge is delegated to it.
         */
        public Builder mergeCampaignId(Int32Value int32Value) {
            SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> fieldBuilder = this.campaignIdBuilder_;
            if (fieldBuilder == null) {
                Int32Value existing = this.campaignId_;
                if (existing != null) {
                    this.campaignId_ = Int32Value.newBuilder(existing).mergeFrom(int32Value).buildPartial();
                } else {
                    this.campaignId_ = int32Value;
                }
                onChanged();
            } else {
                fieldBuilder.mergeFrom(int32Value);
            }
            return this;
        }

        /**
         * A CreateTicket takes the typed, field-by-field merge. Any other message goes through the
         * superclass's reflective merge.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof CreateTicket) {
                return mergeFrom((CreateTicket) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Parses a whole message from the stream, then merges it. On a parse error the finally
         * block still merges whatever was read before the failure, taken from the exception, and
         * then the underlying IOException is rethrown.
         */
        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            CreateTicket ticket = null;
            try {
                ticket = CreateTicket.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                ticket = (CreateTicket) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (ticket != null) {
                    mergeFrom(ticket);
                }
            }
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }

        /**
         * Without a nested builder, a null argument throws NullPointerException through getClass.
         * With one, the value is passed to it.
         */
        public Builder setCampaignId(Int32Value int32Value) {
            SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> fieldBuilder = this.campaignIdBuilder_;
            if (fieldBuilder == null) {
                int32Value.getClass();
                this.campaignId_ = int32Value;
                onChanged();
            } else {
                fieldBuilder.setMessage(int32Value);
            }
            return this;
        }

        /**
         * Copies the list first if shared, so replacing an element never changes a message built
         * earlier.
         */
        public Builder setCustomDoubles(int i, double d) {
            ensureCustomDoublesIsMutable();
            this.customDoubles_.setDouble(i, d);
            onChanged();
            return this;
        }

        public Builder setCustomInts(int i, int value) {
            ensureCustomIntsIsMutable();
            this.customInts_.setInt(i, value);
            onChanged();
            return this;
        }

        public Builder setCustomStrings(int i, String str) {
            str.getClass();
            ensureCustomStringsIsMutable();
            this.customStrings_.set(i, str);
            onChanged();
            return this;
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return (Builder) super.setField(fieldDescriptor, obj);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
            return (Builder) super.setRepeatedField(fieldDescriptor, index, obj);
        }

        public Builder setDqaId(String str) {
            str.getClass();
            this.dqaId_ = str;
            onChanged();
            return this;
        }

        /**
         * Stores the bytes only after the UTF-8 check, so getDqaId can always decode them.
         */
        public Builder setDqaIdBytes(ByteString byteString) {
            byteString.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.dqaId_ = byteString;
            onChanged();
            return this;
        }

        /**
         * No UTF-8 check, since the hash holds arbitrary bytes. Null still throws
         * NullPointerException.
         */
        public Builder setHash(ByteString byteString) {
            byteString.getClass();
            this.hash_ = byteString;
            onChanged();
            return this;
        }

        public Builder setIssueTimestamp(int i) {
            this.issueTimestamp_ = i;
            onChanged();
            return this;
        }

        public Builder setPosition(Position position) {
            SingleFieldBuilderV3<Position, Position.Builder, PositionOrBuilder> fieldBuilder = this.positionBuilder_;
            if (fieldBuilder == null) {
                position.getClass();
                this.position_ = position;
                onChanged();
            } else {
                fieldBuilder.setMessage(position);
            }
            return this;
        }

        public Builder setQuestionnaire(Questionnaire questionnaire) {
            SingleFieldBuilderV3<Questionnaire, Questionnaire.Builder, QuestionnaireOrBuilder> fieldBuilder = this.questionnaireBuilder_;
            if (fieldBuilder == null) {
                questionnaire.getClass();
                this.questionnaire_ = questionnaire;
                onChanged();
            } else {
                fieldBuilder.setMessage(questionnaire);
            }
            return this;
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFields(unknownFields);
        }

        /**
         * The given builder is built right away. Later changes to it do not reach this field.
         */
        public Builder setCampaignId(Int32Value.Builder builderForValue) {
            SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> fieldBuilder = this.campaignIdBuilder_;
            if (fieldBuilder == null) {
                this.campaignId_ = builderForValue.build();
                onChanged();
            } else {
                fieldBuilder.setMessage(builderForValue.build());
            }
            return this;
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            return (Builder) super.clearField(fieldDescriptor);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
            return (Builder) super.clearOneof(oneofDescriptor);
        }

        public Builder setPosition(Position.Builder builder) {
            SingleFieldBuilderV3<Position, Position.Builder, PositionOrBuilder> fieldBuilder = this.positionBuilder_;
            if (fieldBuilder == null) {
                this.position_ = builder.build();
                onChanged();
            } else {
                fieldBuilder.setMessage(builder.build());
            }
            return this;
        }

        public Builder setQuestionnaire(Questionnaire.Builder builder) {
            SingleFieldBuilderV3<Questionnaire, Questionnaire.Builder, QuestionnaireOrBuilder> fieldBuilder = this.questionnaireBuilder_;
            if (fieldBuilder == null) {
                this.questionnaire_ = builder.build();
                onChanged();
            } else {
                fieldBuilder.setMessage(builder.build());
            }
            return this;
        }

        public Builder setRadio(Radio radio) {
            SingleFieldBuilderV3<Radio, Radio.Builder, RadioOrBuilder> fieldBuilder = this.radioBuilder_;
            if (fieldBuilder == null) {
                radio.getClass();
                this.radio_ = radio;
                onChanged();
            } else {
                fieldBuilder.setMessage(radio);
            }
            return this;
        }

        public Builder setRadio(Radio.Builder builder) {
            SingleFieldBuilderV3<Radio, Radio.Builder, RadioOrBuilder> fieldBuilder = this.radioBuilder_;
            if (fieldBuilder == null) {
                this.radio_ = builder.build();
                onChanged();
            } else {
                fieldBuilder.setMessage(builder.build());
            }
            return this;
        }

        public Builder setTicketId(String str) {
            str.getClass();
            this.ticketId_ = str;
            onChanged();
            return this;
        }

        public Builder setTicketIdBytes(ByteString byteString) {
            byteString.getClass();
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.ticketId_ = byteString;
            onChanged();
            return this;
        }

        public Builder setTimestamp(int i) {
            this.timestamp_ = i;
            onChanged();
            return this;
        }

        /**
         * super.clear also drops unknown fields. Each message field loses both its value and its
         * nested builder, and each list goes back to the shared empty one with its ownership bit
         * cleared.
         */
        @Override
        public Builder clear() {
            super.clear();
            this.dqaId_ = "";
            this.ticketId_ = "";
            this.timestamp_ = 0;
            this.issueTimestamp_ = 0;
            if (this.campaignIdBuilder_ == null) {
                this.campaignId_ = null;
            } else {
                this.campaignId_ = null;
                this.campaignIdBuilder_ = null;
            }
            if (this.questionnaireBuilder_ == null) {
                this.questionnaire_ = null;
            } else {
                this.questionnaire_ = null;
                this.questionnaireBuilder_ = null;
            }
            if (this.positionBuilder_ == null) {
                this.position_ = null;
            } else {
                this.position_ = null;
                this.positionBuilder_ = null;
            }
            if (this.radioBuilder_ == null) {
                this.radio_ = null;
            } else {
                this.radio_ = null;
                this.radioBuilder_ = null;
            }
            this.customInts_ = GeneratedMessageV3.emptyIntList();
            this.bitField0_ &= -2;
            this.customDoubles_ = GeneratedMessageV3.emptyDoubleList();
            this.bitField0_ &= -3;
            this.customStrings_ = LazyStringArrayList.EMPTY;
            this.bitField0_ &= -5;
            this.hash_ = ByteString.EMPTY;
            return this;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        /**
         * Used for a builder nested under a parent. It starts with the same defaults as the
         * no-argument constructor.
         */
        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.dqaId_ = "";
            this.ticketId_ = "";
            this.customInts_ = GeneratedMessageV3.emptyIntList();
            this.customDoubles_ = GeneratedMessageV3.emptyDoubleList();
            this.customStrings_ = LazyStringArrayList.EMPTY;
            this.hash_ = ByteString.EMPTY;
            maybeForceBuilderInitialization();
        }

        /**
         * Overlays another message onto this builder. Non-default scalars and strings overwrite,
         * present message fields merge, lists append, and unknown fields merge.
         */
        public Builder mergeFrom(CreateTicket createTicket) {
            // The default instance carries no data, so merging it changes nothing.
            if (createTicket == CreateTicket.getDefaultInstance()) {
                return this;
            }
            // The raw stored form, String or ByteString, is copied, so no decoding is needed. An
            // empty string is treated as unset and cannot clear a value already in the builder.
            if (!createTicket.getDqaId().isEmpty()) {
                this.dqaId_ = createTicket.dqaId_;
                onChanged();
            }
            if (!createTicket.getTicketId().isEmpty()) {
                this.ticketId_ = createTicket.ticketId_;
                onChanged();
            }
            // Zero counts as unset, so merging cannot reset a non-zero timestamp back to 0.
            if (createTicket.getTimestamp() != 0) {
                setTimestamp(createTicket.getTimestamp());
            }
            if (createTicket.getIssueTimestamp() != 0) {
                setIssueTimestamp(createTicket.getIssueTimestamp());
            }
            if (createTicket.hasCampaignId()) {
                mergeCampaignId(createTicket.getCampaignId());
            }
            if (createTicket.hasQuestionnaire()) {
                mergeQuestionnaire(createTicket.getQuestionnaire());
            }
            if (createTicket.hasPosition()) {
                mergePosition(createTicket.getPosition());
            }
            if (createTicket.hasRadio()) {
                mergeRadio(createTicket.getRadio());
            }
            // If this list is empty, the other message's frozen list is adopted without copying
            // and its ownership bit is cleared, so the next change copies. Otherwise elements are
            // appended. For example, [1] merged with [2, 3] gives [1, 2, 3].
            if (!createTicket.customInts_.isEmpty()) {
                if (this.customInts_.isEmpty()) {
                    this.customInts_ = createTicket.customInts_;
                    this.bitField0_ &= -2;
                } else {
                    ensureCustomIntsIsMutable();
                    this.customInts_.addAll(createTicket.customInts_);
                }
                onChanged();
            }
            if (!createTicket.customDoubles_.isEmpty()) {
                if (this.customDoubles_.isEmpty()) {
                    this.customDoubles_ = createTicket.customDoubles_;
                    this.bitField0_ &= -3;
                } else {
                    ensureCustomDoublesIsMutable();
                    this.customDoubles_.addAll(createTicket.customDoubles_);
                }
                onChanged();
            }
            if (!createTicket.customStrings_.isEmpty()) {
                if (this.customStrings_.isEmpty()) {
                    this.customStrings_ = createTicket.customStrings_;
                    this.bitField0_ &= -5;
                } else {
                    ensureCustomStringsIsMutable();
                    this.customStrings_.addAll(createTicket.customStrings_);
                }
                onChanged();
            }
            // The hash is taken unless the other message holds the shared EMPTY instance itself,
            // which is what a message has when its hash was never set.
            if (createTicket.getHash() != ByteString.EMPTY) {
                setHash(createTicket.getHash());
            }
            mergeUnknownFields(createTicket.unknownFields);
            onChanged();
            return this;
        }

        /**
         * Same merge-or-adopt rule as mergeCampaignId. An existing position is merged field by
         * field with the incoming one, and an absent one simply takes it.
         */
        public Builder mergePosition(Position position) {
            SingleFieldBuilderV3<Position, Position.Builder, PositionOrBuilder> fieldBuilder = this.positionBuilder_;
            if (fieldBuilder == null) {
                Position existing = this.position_;
                if (existing != null) {
                    this.position_ = Position.newBuilder(existing).mergeFrom(position).buildPartial();
                } else {
                    this.position_ = position;
                }
                onChanged();
            } else {
                fieldBuilder.mergeFrom(position);
            }
            return this;
        }

        public Builder mergeQuestionnaire(Questionnaire questionnaire) {
            SingleFieldBuilderV3<Questionnaire, Questionnaire.Builder, QuestionnaireOrBuilder> fieldBuilder = this.questionnaireBuilder_;
            if (fieldBuilder == null) {
                Questionnaire existing = this.questionnaire_;
                if (existing != null) {
                    this.questionnaire_ = Questionnaire.newBuilder(existing).mergeFrom(questionnaire).buildPartial();
                } else {
                    this.questionnaire_ = questionnaire;
                }
                onChanged();
            } else {
                fieldBuilder.mergeFrom(questionnaire);
            }
            return this;
        }

        public Builder mergeRadio(Radio radio) {
            SingleFieldBuilderV3<Radio, Radio.Builder, RadioOrBuilder> fieldBuilder = this.radioBuilder_;
            if (fieldBuilder == null) {
                Radio existing = this.radio_;
                if (existing != null) {
                    this.radio_ = Radio.newBuilder(existing).mergeFrom(radio).buildPartial();
                } else {
                    this.radio_ = radio;
                }
                onChanged();
            } else {
                fieldBuilder.mergeFrom(radio);
            }
            return this;
        }
    }
}
