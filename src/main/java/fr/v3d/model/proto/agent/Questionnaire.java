/*
 * Holds a protobuf message with an int32 questionnaire id (field 1) and a repeated list of
 * QuestionnaireAnswer messages (field 2), and provides a Builder to assemble it. Bytes come in
 * through PARSER, whose private stream constructor reads tags until the end of input and then
 * freezes the answer list. Building goes the other way: Builder edits either a plain list or a
 * RepeatedFieldBuilderV3, and buildPartial hands the finished list to a new immutable
 * Questionnaire. writeTo and getSerializedSize walk the same fields in the same order, so the
 * sizes they agree on match the bytes written.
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
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable once built: every field is only assigned in constructors or in Builder.buildPartial
 * before the instance is returned, so instances can be shared between threads.
 */
public final class Questionnaire extends GeneratedMessageV3 implements QuestionnaireOrBuilder {

   /**
    * Must match the field number used in writeTo, getSerializedSize and the parse switch.
    */
   public static final int ANSWERS_FIELD_NUMBER = 2;

   public static final int QUESTIONNAIRE_ID_FIELD_NUMBER = 1;

   private static final long serialVersionUID = 0L;
   /**
    * Shared empty message: id 0 and an empty answer list; toBuilder and mergeFrom compare against
    * it by identity to skip needless work.
    */
   private static final Questionnaire DEFAULT_INSTANCE = new Questionnaire();
   /**
    * Only does the partial parse; the AbstractParser parseFrom methods then check isInitialized,
    * which always passes for this message.
    */
   private static final Parser<Questionnaire> PARSER = new AbstractParser<Questionnaire>() {
      public Questionnaire parsePartialFrom(CodedInputStream inputarg, ExtensionRegistryLite extensionRegistryarg) throws InvalidProtocolBufferException {
         return new Questionnaire(inputarg, extensionRegistryarg);
      }
   };
   /**
    * Caches isInitialized: -1 means not yet computed, 1 means true; no code in this class ever
    * stores 0.
    */
   private byte memoizedIsInitialized;
   /**
    * Always an unmodifiable or empty list once the constructor or buildPartial returns, so
    * getAnswersList can hand it out directly without copying.
    */
   private List<QuestionnaireAnswer> answers_;
   /**
    * Zero is the proto3 default and is never written to the wire, so a parsed message without
    * field 1 also reads as 0.
    */
   private int questionnaireId_;

   /**
    * Used by Builder.buildPartial, which assigns the field values itself right after this call.
    */
   private Questionnaire(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
   }

   /**
    * Base for the default instance and for parsing; starting from an empty list keeps answers_
    * non-null even when no field 2 is read.
    */
   private Questionnaire() {
      this.memoizedIsInitialized = -1;
      this.answers_ = Collections.emptyList();
   }

   public static Questionnaire getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static final Descriptors.Descriptor getDescriptor() {
      return TicketOuterClass.internal_static_Questionnaire_descriptor;
   }

   /**
    * Starting from the default instance takes the toBuilder shortcut, giving a fresh builder
    * without a merge.
    */
   public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
   }

   /**
    * The prototype's fields are merged into a blank builder, so later edits to the builder never
    * touch the prototype.
    */
   public static Builder newBuilder(Questionnaire prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
   }

   /**
    * Reads a varint length prefix first, then exactly that many bytes, so several messages can be
    * read one after another from one stream.
    */
   public static Questionnaire parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
   }

   public static Questionnaire parseDelimitedFrom(InputStream inputarg, ExtensionRegistryLite extensionRegistryarg) throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputarg, extensionRegistryarg);
   }

   public static Questionnaire parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static Questionnaire parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static Questionnaire parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static Questionnaire parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static Questionnaire parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static Questionnaire parseFrom(CodedInputStream inputarg, ExtensionRegistryLite extensionRegistryarg) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, inputarg, extensionRegistryarg);
   }

   public static Questionnaire parseFrom(InputStream input) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static Questionnaire parseFrom(InputStream inputarg, ExtensionRegistryLite extensionRegistryarg) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, inputarg, extensionRegistryarg);
   }

   public static Questionnaire parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static Questionnaire parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static Parser<Questionnaire> parser() {
      return PARSER;
   }

   /**
    * Two messages are equal when ids, answer lists in order, and unknown fields all match; any
    * other type falls back to the base class comparison.
    */
   public boolean equals(Object obj) {
      if(obj == this) {
         return true;
      } else if(!(obj instanceof Questionnaire)) {
         return super.equals(obj);
      } else {
         Questionnaire other = (Questionnaire)obj;
         // Comparing the id first is a cheap early exit before the list comparison, which may
         // recurse into every answer.
         if(this.getQuestionnaireId() != other.getQuestionnaireId()) {
            return false;
         } else if(!this.getAnswersList().equals(other.getAnswersList())) {
            return false;
         } else {
            return this.unknownFields.equals(((Questionnaire)obj).unknownFields);
         }
      }
   }

   public QuestionnaireAnswer getAnswers(int index) {
      return this.answers_.get(index);
   }

   public int getAnswersCount() {
      return this.answers_.size();
   }

   /**
    * Returns the stored list itself; it is unmodifiable, so callers cannot change this message
    * through it.
    */
   public List<QuestionnaireAnswer> getAnswersList() {
      return this.answers_;
   }

   public QuestionnaireAnswerOrBuilder getAnswersOrBuilder(int index) {
      return this.answers_.get(index);
   }

   public List<? extends QuestionnaireAnswerOrBuilder> getAnswersOrBuilderList() {
      return this.answers_;
   }

   public Questionnaire getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   public Parser<Questionnaire> getParserForType() {
      return PARSER;
   }

   public int getQuestionnaireId() {
      return this.questionnaireId_;
   }

   /**
    * Result is cached in memoizedSize (-1 means not computed); caching is only valid because the
    * message never changes after construction.
    */
   public int getSerializedSize() {
      int size = this.memoizedSize;
      if(size != -1) {
         return size;
      } else {
         int dataSize = 0;
         // Id 0 adds no bytes, mirroring writeTo; for id 5 this adds 2 bytes (one tag byte, one
         // value byte), while any negative id costs 11 because int32 negatives are sign-extended
         // to a ten-byte varint.
         if(this.questionnaireId_ != 0) {
            dataSize += CodedOutputStream.computeInt32Size(1, this.questionnaireId_);
         }

         // Each answer costs a tag byte, a length varint and the answer's own serialized size.
         for(int i = 0; i < this.answers_.size(); ++i) {
            dataSize += CodedOutputStream.computeMessageSize(2, this.answers_.get(i));
         }

         dataSize += this.unknownFields.getSerializedSize();
         this.memoizedSize = dataSize;
         return dataSize;
      }
   }

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   /**
    * Zero is used as the "not yet computed" marker, so a hash that happens to come out as 0 is
    * simply recomputed on every call.
    */
   public int hashCode() {
      int memoizedHashCode = this.memoizedHashCode;
      if(memoizedHashCode != 0) {
         return memoizedHashCode;
      } else {
         // Mixing in the descriptor hash keeps messages of different types with the same field
         // values from colliding.
         int i = 779 + getDescriptor().hashCode();
         i = 37 * i + 1;
         i = 53 * i + this.getQuestionnaireId();
         // Answers are mixed in only when present, so an empty list and an absent list hash the
         // same, which matches equals.
         if(this.getAnswersCount() > 0) {
            i = 37 * i + 2;
            i = 53 * i + this.getAnswersList().hashCode();
         }

         i = 29 * i + this.unknownFields.hashCode();
         this.memoizedHashCode = i;
         return i;
      }
   }

   protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return TicketOuterClass.internal_static_Questionnaire_fieldAccessorTable.ensureFieldAccessorsInitialized(Questionnaire.class, Questionnaire.Builder.class);
   }

   /**
    * There are no required fields, so the first call caches 1 and every call returns true.
    */
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if(isInitialized == 1) {
         return true;
      } else if(isInitialized == 0) {
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new Questionnaire();
   }

   public Questionnaire.Builder newBuilderForType() {
      return newBuilder();
   }

   protected Questionnaire.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      return new Questionnaire.Builder(parent);
   }

   /**
    * The default instance has nothing to copy, so a fresh builder is returned instead of merging
    * an empty message.
    */
   public Questionnaire.Builder toBuilder() {
      return this == DEFAULT_INSTANCE?new Questionnaire.Builder():(new Questionnaire.Builder()).mergeFrom(this);
   }

   /**
    * Writes fields in ascending field-number order, followed by any unknown fields kept from
    * parsing so they survive a round trip.
    */
   public void writeTo(CodedOutputStream output) throws IOException {
      if(this.questionnaireId_ != 0) {
         output.writeInt32(1, this.questionnaireId_);
      }

      for(int i = 0; i < this.answers_.size(); ++i) {
         output.writeMessage(2, this.answers_.get(i));
      }

      this.unknownFields.writeTo(output);
   }

   /**
    * Reads tag by tag until tag 0 or an end-group tag; a field seen twice overwrites the id or
    * appends another answer, following protobuf merge rules.
    */
   private Questionnaire(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      // Calling getClass throws NullPointerException, so a null registry fails before any bytes
      // are read.
      extensionRegistry.getClass();
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      // Bit 0 records that answers_ has been replaced by a private ArrayList, so the list is
      // allocated once and frozen only if it was.
      int mutable_bitField0_ = 0;

      try {
         boolean done = false;
         while(!done) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               // tag 0 marks the end of the input
               done = true;
               break;
            // Tag 8 is field 1 with wire type 0 (varint): (1 << 3) | 0 = 8.
            case 8:
               this.questionnaireId_ = input.readInt32();
               break;
            // Tag 18 is field 2 with wire type 2 (length-delimited): (2 << 3) | 2 = 18.
            case 18:
               // The first answer swaps the shared empty list for a new ArrayList; later answers
               // reuse it.
               if((mutable_bitField0_ & 1) == 0) {
                  this.answers_ = new ArrayList();
                  mutable_bitField0_ |= 1;
               }

               this.answers_.add(input.readMessage(QuestionnaireAnswer.parser(), extensionRegistry));
               break;
            // Unrecognized fields are kept in unknownFields; parseUnknownField returns false on an
            // end-group tag, which also stops the loop.
            default:
               if(!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                  done = true;
               }
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // The partly filled message travels with the exception so Builder.mergeFrom can keep the
         // fields read before the error.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         // Plain I/O failures are wrapped so callers only ever see InvalidProtocolBufferException,
         // still with the partial message attached.
         throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
      } finally {
         // Runs on failure too, so the partial message attached to an exception already has a
         // frozen list and built unknown fields.
         if((mutable_bitField0_ & 1) != 0) {
            this.answers_ = Collections.unmodifiableList(this.answers_);
         }

         this.unknownFields = unknownFields.build();
         this.makeExtensionsImmutable();
      }

   }

   /**
    * Mutable companion that accumulates values and turns them into an immutable Questionnaire
    * through build or buildPartial.
    */
   public static final class Builder extends GeneratedMessageV3.Builder implements QuestionnaireOrBuilder {

      /**
       * Null until nested answer builders are needed; once created, answers_ is set to null and
       * every answer operation goes through it instead.
       */
      private RepeatedFieldBuilderV3<QuestionnaireAnswer, QuestionnaireAnswer.Builder, QuestionnaireAnswerOrBuilder> answersBuilder_;
      /**
       * Bit 0 set means answers_ is an ArrayList this builder owns and may change; clear means it
       * may be shared with a built message or another message.
       */
      private int bitField0_;
      private List<QuestionnaireAnswer> answers_;
      private int questionnaireId_;

      private Builder() {
         this.answers_ = Collections.emptyList();
         this.maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessageV3.BuilderParent parent) {
         super(parent);
         this.answers_ = Collections.emptyList();
         this.maybeForceBuilderInitialization();
      }

      /**
       * Copy-on-write: a shared or empty list is copied into a new ArrayList before the first
       * change, so messages already built keep their answers.
       */
      private void ensureAnswersIsMutable() {
         if((this.bitField0_ & 1) == 0) {
            this.answers_ = new ArrayList(this.answers_);
            this.bitField0_ |= 1;
         }

      }

      /**
       * Switching to the field builder is one-way: it takes over the current list, told whether
       * the builder owns it, and answers_ becomes null.
       */
      private RepeatedFieldBuilderV3<QuestionnaireAnswer, QuestionnaireAnswer.Builder, QuestionnaireAnswerOrBuilder> getAnswersFieldBuilder() {
         if(this.answersBuilder_ == null) {
            this.answersBuilder_ = new RepeatedFieldBuilderV3(this.answers_, (this.bitField0_ & 1) != 0, this.getParentForChildren(), this.isClean());
            this.answers_ = null;
         }

         return this.answersBuilder_;
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return TicketOuterClass.internal_static_Questionnaire_descriptor;
      }

      /**
       * When the global alwaysUseFieldBuilders flag is set, the field builder is created eagerly
       * instead of on first use.
       */
      private void maybeForceBuilderInitialization() {
         if(GeneratedMessageV3.alwaysUseFieldBuilders) {
            this.getAnswersFieldBuilder();
         }

      }

      /**
       * Elements are added in iteration order; addAll is expected to reject null elements, which a
       * plain addAll on the list would not.
       */
      public Questionnaire.Builder addAllAnswers(Iterable<? extends QuestionnaireAnswer> values) {
         RepeatedFieldBuilderV3 answersBuilder_ = this.answersBuilder_;
         if(this.answersBuilder_ == null) {
            this.ensureAnswersIsMutable();
            AbstractMessageLite.Builder.addAll(values, this.answers_);
            this.onChanged();
         } else {
            answersBuilder_.addAllMessages(values);
         }

         return this;
      }

      public Questionnaire.Builder addAnswers(int index, QuestionnaireAnswer value) {
         RepeatedFieldBuilderV3 answersBuilder_ = this.answersBuilder_;
         if(this.answersBuilder_ == null) {
            // Calling getClass throws NullPointerException, so a null answer is refused here; in
            // field-builder mode the check is left to addMessage.
            value.getClass();
            this.ensureAnswersIsMutable();
            this.answers_.add(index, value);
            this.onChanged();
         } else {
            answersBuilder_.addMessage(index, value);
         }

         return this;
      }

      /**
       * The builder is built at call time, so later changes to builderForValue do not reach the
       * stored answer.
       */
      public Questionnaire.Builder addAnswers(int index, QuestionnaireAnswer.Builder builderForValue) {
         RepeatedFieldBuilderV3 answersBuilder_ = this.answersBuilder_;
         if(this.answersBuilder_ == null) {
            this.ensureAnswersIsMutable();
            this.answers_.add(index, builderForValue.build());
            this.onChanged();
         } else {
            answersBuilder_.addMessage(index, builderForValue.build());
         }

         return this;
      }

      public Questionnaire.Builder addAnswers(QuestionnaireAnswer value) {
         RepeatedFieldBuilderV3 answersBuilder_ = this.answersBuilder_;
         if(this.answersBuilder_ == null) {
            value.getClass();
            this.ensureAnswersIsMutable();
            this.answers_.add(value);
            this.onChanged();
         } else {
            answersBuilder_.addMessage(value);
         }

         return this;
      }

      /**
       * Appends a default answer and returns its live nested builder; this forces the switch to
       * field-builder mode.
       */
      public QuestionnaireAnswer.Builder addAnswersBuilder() {
         return (QuestionnaireAnswer.Builder)this.getAnswersFieldBuilder().addBuilder(QuestionnaireAnswer.getDefaultInstance());
      }

      public QuestionnaireAnswer.Builder addAnswersBuilder(int index) {
         return (QuestionnaireAnswer.Builder)this.getAnswersFieldBuilder().addBuilder(index, QuestionnaireAnswer.getDefaultInstance());
      }

      public Questionnaire.Builder addAnswers(QuestionnaireAnswer.Builder builderForValue) {
         RepeatedFieldBuilderV3 answersBuilder_ = this.answersBuilder_;
         if(this.answersBuilder_ == null) {
            this.ensureAnswersIsMutable();
            this.answers_.add(builderForValue.build());
            this.onChanged();
         } else {
            answersBuilder_.addMessage(builderForValue.build());
         }

         return this;
      }

      public Questionnaire.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         return (Questionnaire.Builder)super.addRepeatedField(field, value);
      }

      /**
       * Since isInitialized is always true for this message, build never throws and returns the
       * same thing as buildPartial.
       */
      public Questionnaire build() {
         Questionnaire result = this.buildPartial();
         if(!result.isInitialized()) {
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

      /**
       * Copies the id, then hands the answer list to the result without copying it.
       */
      public Questionnaire buildPartial() {
         Questionnaire result = new Questionnaire(this);
         result.questionnaireId_ = this.questionnaireId_;
         RepeatedFieldBuilderV3 answersBuilder_ = this.answersBuilder_;
         if(this.answersBuilder_ == null) {
            // Freezing the owned list and clearing bit 0 means the builder's next change copies
            // first instead of mutating the list now held by result.
            if((this.bitField0_ & 1) != 0) {
               this.answers_ = Collections.unmodifiableList(this.answers_);
               this.bitField0_ &= -2;
            }

            result.answers_ = this.answers_;
         } else {
            result.answers_ = answersBuilder_.build();
         }

         // Tells the base builder a message was built from this state, so later changes are
         // reported to any parent again.
         this.onBuilt();
         return result;
      }

      /**
       * Resets to the default state; in list mode the shared empty list is restored and ownership
       * cleared, so nothing needs copying.
       */
      public Questionnaire.Builder clear() {
         super.clear();
         this.questionnaireId_ = 0;
         RepeatedFieldBuilderV3 answersBuilder_ = this.answersBuilder_;
         if(this.answersBuilder_ == null) {
            this.answers_ = Collections.emptyList();
            this.bitField0_ &= -2;
         } else {
            answersBuilder_.clear();
         }

         return this;
      }

      /**
       * Like clear but limited to answers; only the list branch calls onChanged here because the
       * field builder handles that notice itself.
       */
      public Questionnaire.Builder clearAnswers() {
         RepeatedFieldBuilderV3 answersBuilder_ = this.answersBuilder_;
         if(this.answersBuilder_ == null) {
            this.answers_ = Collections.emptyList();
            this.bitField0_ &= -2;
            this.onChanged();
         } else {
            answersBuilder_.clear();
         }

         return this;
      }

      public Questionnaire.Builder clearField(Descriptors.FieldDescriptor field) {
         return (Questionnaire.Builder)super.clearField(field);
      }

      public Questionnaire.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
         return (Questionnaire.Builder)super.clearOneof(oneof);
      }

      /**
       * Zero is the default value, so after this the id is omitted when serialized.
       */
      public Questionnaire.Builder clearQuestionnaireId() {
         this.questionnaireId_ = 0;
         this.onChanged();
         return this;
      }

      public Builder clone() {
         return (Builder)super.clone();
      }

      /**
       * Reads from whichever store is active; an index out of range throws
       * IndexOutOfBoundsException from the list.
       */
      public QuestionnaireAnswer getAnswers(int index) {
         RepeatedFieldBuilderV3 answersBuilder_ = this.answersBuilder_;
         return this.answersBuilder_ == null?this.answers_.get(index):(QuestionnaireAnswer)answersBuilder_.getMessage(index);
      }

      public QuestionnaireAnswer.Builder getAnswersBuilder(int index) {
         return (QuestionnaireAnswer.Builder)this.getAnswersFieldBuilder().getBuilder(index);
      }

      public List<QuestionnaireAnswer.Builder> getAnswersBuilderList() {
         return this.getAnswersFieldBuilder().getBuilderList();
      }

      public int getAnswersCount() {
         RepeatedFieldBuilderV3 answersBuilder_ = this.answersBuilder_;
         return answersBuilder_ == null?this.answers_.size():answersBuilder_.getCount();
      }

      public List<QuestionnaireAnswer> getAnswersList() {
         RepeatedFieldBuilderV3 answersBuilder_ = this.answersBuilder_;
         // The list branch returns a read-only view so callers cannot bypass
         // ensureAnswersIsMutable.
         return answersBuilder_ == null?Collections.unmodifiableList(this.answers_):answersBuilder_.getMessageList();
      }

      public QuestionnaireAnswerOrBuilder getAnswersOrBuilder(int index) {
         RepeatedFieldBuilderV3 answersBuilder_ = this.answersBuilder_;
         return this.answersBuilder_ == null?this.answers_.get(index):(QuestionnaireAnswerOrBuilder)answersBuilder_.getMessageOrBuilder(index);
      }

      public List<? extends QuestionnaireAnswerOrBuilder> getAnswersOrBuilderList() {
         RepeatedFieldBuilderV3 answersBuilder_ = this.answersBuilder_;
         return answersBuilder_ != null?answersBuilder_.getMessageOrBuilderList():Collections.unmodifiableList(this.answers_);
      }

      public Questionnaire getDefaultInstanceForType() {
         return Questionnaire.getDefaultInstance();
      }

      public Descriptors.Descriptor getDescriptorForType() {
         return TicketOuterClass.internal_static_Questionnaire_descriptor;
      }

      public int getQuestionnaireId() {
         return this.questionnaireId_;
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return TicketOuterClass.internal_static_Questionnaire_fieldAccessorTable.ensureFieldAccessorsInitialized(Questionnaire.class, Questionnaire.Builder.class);
      }

      /**
       * No required fields exist, so a builder is always ready to build.
       */
      public final boolean isInitialized() {
         return true;
      }

      /**
       * Scalar fields are overwritten only when non-default and answers are appended, so merging
       * never clears anything already set here.
       */
      public Questionnaire.Builder mergeFrom(Questionnaire other) {
         if(other == Questionnaire.getDefaultInstance()) {
            return this;
         } else {
            // An id of 0 in other is treated as unset: merging other with id 0 into a builder with
            // id 7 keeps 7.
            if(other.getQuestionnaireId() != 0) {
               this.setQuestionnaireId(other.getQuestionnaireId());
            }

            if(this.answersBuilder_ == null) {
               if(!other.answers_.isEmpty()) {
                  // An empty builder adopts other's immutable list directly instead of copying;
                  // bit 0 is cleared so the first later edit makes a private copy.
                  if(this.answers_.isEmpty()) {
                     this.answers_ = other.answers_;
                     this.bitField0_ &= -2;
                  } else {
                     this.ensureAnswersIsMutable();
                     this.answers_.addAll(other.answers_);
                  }

                  this.onChanged();
               }
            } else if(!other.answers_.isEmpty()) {
               // An empty field builder is discarded so other's list can be shared without
               // copying, as in list mode.
               if(this.answersBuilder_.isEmpty()) {
                  this.answersBuilder_.dispose();
                  this.answersBuilder_ = null;
                  this.answers_ = other.answers_;
                  this.bitField0_ &= -2;
                  // The field builder is rebuilt right away only when the global flag demands it;
                  // otherwise list mode resumes.
                  this.answersBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders?this.getAnswersFieldBuilder():null;
               } else {
                  this.answersBuilder_.addAllMessages(other.answers_);
               }
            }

            // Unknown fields from other are merged, not replaced, so ones already held here are
            // kept.
            this.mergeUnknownFields(other.unknownFields);
            this.onChanged();
            return this;
         }
      }

      public Questionnaire.Builder mergeFrom(Message other) {
         return other instanceof Questionnaire?this.mergeFrom((Questionnaire)other):(Questionnaire.Builder)super.mergeFrom(other);
      }

      /**
       * Bytes are parsed into a separate message first and then merged, so fields already set here
       * follow the normal merge rules.
       */
      public Questionnaire.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         Questionnaire parsedMessage = null;

         try {
            parsedMessage = Questionnaire.PARSER.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            // Keeps the partial message so the finally block merges what was read before the error
            // is rethrown.
            parsedMessage = (Questionnaire)e.getUnfinishedMessage();
            throw e.unwrapIOException();
         } finally {
            // Also runs on failure, so a truncated input still leaves its readable fields in this
            // builder.
            if(parsedMessage != null) {
               this.mergeFrom(parsedMessage);
            }

         }

         return this;
      }

      public final Questionnaire.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
         return (Questionnaire.Builder)super.mergeUnknownFields(unknownFields);
      }


      public final Questionnaire.Builder setUnknownFields(UnknownFieldSet unknownFields)
      {
        return (Questionnaire.Builder)super.setUnknownFields(unknownFields);
      }

      /**
       * Removes by position, shifting later answers down by one; an index out of range throws.
       */
      public Questionnaire.Builder removeAnswers(int index) {
         RepeatedFieldBuilderV3 answersBuilder_ = this.answersBuilder_;
         if(this.answersBuilder_ == null) {
            this.ensureAnswersIsMutable();
            this.answers_.remove(index);
            this.onChanged();
         } else {
            answersBuilder_.remove(index);
         }

         return this;
      }

      /**
       * Replaces an existing answer; the list never grows here, so index must already be within
       * bounds.
       */
      public Questionnaire.Builder setAnswers(int index, QuestionnaireAnswer value) {
         RepeatedFieldBuilderV3 answersBuilder_ = this.answersBuilder_;
         if(this.answersBuilder_ == null) {
            value.getClass();
            this.ensureAnswersIsMutable();
            this.answers_.set(index, value);
            this.onChanged();
         } else {
            answersBuilder_.setMessage(index, value);
         }

         return this;
      }

      public Questionnaire.Builder setAnswers(int index, QuestionnaireAnswer.Builder builderForValue) {
         RepeatedFieldBuilderV3 answersBuilder_ = this.answersBuilder_;
         if(this.answersBuilder_ == null) {
            this.ensureAnswersIsMutable();
            this.answers_.set(index, builderForValue.build());
            this.onChanged();
         } else {
            answersBuilder_.setMessage(index, builderForValue.build());
         }

         return this;
      }

      public Questionnaire.Builder setField(Descriptors.FieldDescriptor field, Object value) {
         return (Questionnaire.Builder)super.setField(field, value);
      }

      /**
       * Any int is accepted, including 0, which is the same as clearing the id.
       */
      public Questionnaire.Builder setQuestionnaireId(int value) {
         this.questionnaireId_ = value;
         this.onChanged();
         return this;
      }

      public Questionnaire.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
         return (Questionnaire.Builder)super.setRepeatedField(field, index, value);
      }

   }
}
