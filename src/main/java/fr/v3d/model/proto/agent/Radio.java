/*
 * Radio is an immutable protobuf message holding ten optional wrapped values: one Int64Value, five
 * Int32Value, two FloatValue and two StringValue, under field numbers 1 to 10. Data arrives either
 * by parsing bytes through PARSER, whose stream constructor reads tag after tag and merges
 * repeated occurrences of a field, or through the nested Builder's set and merge calls, which
 * buildPartial copies into a new Radio. On the message, presence is a null check on each field.
 * Getters return the wrapper type's default instance when a field is absent. Serialized size and
 * hash code are computed once and cached. writeTo emits present fields in number order, then
 * unknown fields. The Builder keeps each field either as a plain message or inside a lazily
 * created SingleFieldBuilderV3, and whenever the field builder exists the plain reference is null.
 */
package fr.v3d.model.proto.agent;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.FloatValue;
import com.google.protobuf.FloatValueOrBuilder;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Int32Value;
import com.google.protobuf.Int32ValueOrBuilder;
import com.google.protobuf.Int64Value;
import com.google.protobuf.Int64ValueOrBuilder;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.StringValue;
import com.google.protobuf.StringValueOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Immutable once constructed. Instances come from the stream constructor, from
 * Builder.buildPartial or as DEFAULT_INSTANCE, and a null field reference is what "unset" means
 * throughout.
 */
public final class Radio extends GeneratedMessageV3 implements RadioOrBuilder {
   private static final long serialVersionUID = 0L;
   /**
    * Each field number shifted left three bits, plus wire type 2 for a length-delimited message,
    * gives the tag matched in the parsing switch; for example 1 gives 8 + 2 = 10 and 10 gives 80 +
    * 2 = 82.
    */
   public static final int CELL_IDENTITY_FIELD_NUMBER = 1;
   /**
    * The only 64-bit field; the other nine use 32-bit, float or string wrappers.
    */
   private Int64Value cellIdentity_;
   public static final int LAC_TAC_FIELD_NUMBER = 2;
   private Int32Value lacTac_;
   public static final int RNC_FIELD_NUMBER = 3;
   private Int32Value rnc_;
   public static final int ENODE_B_FIELD_NUMBER = 4;
   private Int32Value enodeB_;
   public static final int BEARER_FIELD_NUMBER = 5;
   private Int32Value bearer_;
   public static final int RSSI_FIELD_NUMBER = 6;
   private Int32Value rssi_;
   public static final int SERVED_SIGNAL_FIELD_NUMBER = 7;
   private FloatValue servedSignal_;
   public static final int SIGNAL_QUALITY_FIELD_NUMBER = 8;
   private FloatValue signalQuality_;
   public static final int IMSI_FIELD_NUMBER = 9;
   private StringValue imsi_;
   public static final int MSISDN_FIELD_NUMBER = 10;
   private StringValue msisdn_;
   /**
    * Cache for isInitialized: -1 means not yet computed and 1 means initialized.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * Shared empty message with all ten fields null, returned by getDefaultInstance and used as the
    * starting point for every new Builder.
    */
   private static final Radio DEFAULT_INSTANCE = new Radio();
   /**
    * Single parser for the type; each parse builds a fresh Radio through the stream constructor,
    * so parsing never mutates an existing instance.
    */
   private static final Parser<Radio> PARSER = new AbstractParser<Radio>() {
      public Radio parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         // Partial parsing does no initialization check; the public parseFrom entry points on the
         // parser add that step afterwards.
         return new Radio(input, extensionRegistry);
      }
   };

   /**
    * Fields are left null here; Builder.buildPartial assigns them right after this call returns.
    */
   private Radio(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
   }

   /**
    * All field references stay null. Used for DEFAULT_INSTANCE, for newInstance, and as the first
    * step of the parsing constructor.
    */
   private Radio() {
   }

   /**
    * Reflective factory hook that returns a new empty message instead of the shared default.
    */
   protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new Radio();
   }

   /**
    * Returns the set collected while parsing or copied from a builder, holding tags this class
    * does not recognise.
    */
   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   /**
    * Reads fields until the input ends, assigning each to its member. Any failure still leaves
    * this half-filled message attached to the thrown exception.
    */
   private Radio(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      // The null check runs before any byte is read, so a missing registry fails even for empty
      // input.
      if (extensionRegistry == null) {
         throw new NullPointerException();
      } else {
         // Holds every tag the switch does not match; it is built into this.unknownFields only in
         // the finally block.
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

         try {
            boolean done = false;

            while(!done) {
               // readTag returns 0 once the input is exhausted, which is what ends the loop in the
               // normal case.
               int tag = input.readTag();
               // One Int32Value.Builder variable is reused by the five Int32Value cases; each case
               // resets it to null before use.
               Int32Value.Builder subBuilder;
               switch(tag) {
               // Clean end of input: fields never seen remain null and so report as unset.
               case 0:
                  done = true;
                  break;
               // Tag 10 is field 1 (cellIdentity) with wire type 2.
               case 10:
                  Int64Value.Builder subBuilder_ = null;
                  // A second occurrence of the same field in one stream is merged into the earlier
                  // value rather than replacing the whole message.
                  if (this.cellIdentity_ != null) {
                     subBuilder_ = this.cellIdentity_.toBuilder();
                  }

                  // readMessage reads a varint length, then parses exactly that many bytes as an
                  // Int64Value.
                  this.cellIdentity_ = input.readMessage(Int64Value.parser(), extensionRegistry);
                  if (subBuilder_ != null) {
                     // Merging follows the wrapper's proto3 rule that only a non-default value
                     // overwrites. If a first occurrence carried value 7 and a second was an empty
                     // message, the result keeps 7.
                     subBuilder_.mergeFrom(this.cellIdentity_);
                     // buildPartial skips the initialization check, matching the partial nature of
                     // this constructor.
                     this.cellIdentity_ = subBuilder_.buildPartial();
                  }
                  break;
               // Tag 18 is field 2 (lacTac); the merge-on-repeat pattern is the same as for field
               // 1.
               case 18:
                  subBuilder = null;
                  if (this.lacTac_ != null) {
                     subBuilder = this.lacTac_.toBuilder();
                  }

                  this.lacTac_ = input.readMessage(Int32Value.parser(), extensionRegistry);
                  if (subBuilder != null) {
                     subBuilder.mergeFrom(this.lacTac_);
                     this.lacTac_ = subBuilder.buildPartial();
                  }
                  break;
               // Tags 26, 34, 42 and 50 map to fields 3 to 6 (rnc, enodeB, bearer, rssi), all
               // Int32Value, sharing the one subBuilder variable.
               case 26:
                  subBuilder = null;
                  if (this.rnc_ != null) {
                     subBuilder = this.rnc_.toBuilder();
                  }

                  this.rnc_ = input.readMessage(Int32Value.parser(), extensionRegistry);
                  if (subBuilder != null) {
                     subBuilder.mergeFrom(this.rnc_);
                     this.rnc_ = subBuilder.buildPartial();
                  }
                  break;
               case 34:
                  subBuilder = null;
                  if (this.enodeB_ != null) {
                     subBuilder = this.enodeB_.toBuilder();
                  }

                  this.enodeB_ = input.readMessage(Int32Value.parser(), extensionRegistry);
                  if (subBuilder != null) {
                     subBuilder.mergeFrom(this.enodeB_);
                     this.enodeB_ = subBuilder.buildPartial();
                  }
                  break;
               case 42:
                  subBuilder = null;
                  if (this.bearer_ != null) {
                     subBuilder = this.bearer_.toBuilder();
                  }

                  this.bearer_ = input.readMessage(Int32Value.parser(), extensionRegistry);
                  if (subBuilder != null) {
                     subBuilder.mergeFrom(this.bearer_);
                     this.bearer_ = subBuilder.buildPartial();
                  }
                  break;
               case 50:
                  subBuilder = null;
                  if (this.rssi_ != null) {
                     subBuilder = this.rssi_.toBuilder();
                  }

                  this.rssi_ = input.readMessage(Int32Value.parser(), extensionRegistry);
                  if (subBuilder != null) {
                     subBuilder.mergeFrom(this.rssi_);
                     this.rssi_ = subBuilder.buildPartial();
                  }
                  break;
               // Tag 58 is field 7, the first of the two FloatValue fields; it uses its own
               // FloatValue.Builder variable.
               case 58:
                  FloatValue.Builder floatSubBuilder = null;
                  if (this.servedSignal_ != null) {
                     floatSubBuilder = this.servedSignal_.toBuilder();
                  }

                  this.servedSignal_ = input.readMessage(FloatValue.parser(), extensionRegistry);
                  if (floatSubBuilder != null) {
                     floatSubBuilder.mergeFrom(this.servedSignal_);
                     this.servedSignal_ = floatSubBuilder.buildPartial();
                  }
                  break;
               // Tag 66 is field 8 (signalQuality), reusing the float builder variable declared
               // for field 7.
               case 66:
                  floatSubBuilder = null;
                  if (this.signalQuality_ != null) {
                     floatSubBuilder = this.signalQuality_.toBuilder();
                  }

                  this.signalQuality_ = input.readMessage(FloatValue.parser(), extensionRegistry);
                  if (floatSubBuilder != null) {
                     floatSubBuilder.mergeFrom(this.signalQuality_);
                     this.signalQuality_ = floatSubBuilder.buildPartial();
                  }
                  break;
               // Tag 74 is field 9, the first StringValue field.
               case 74:
                  StringValue.Builder stringSubBuilder = null;
                  if (this.imsi_ != null) {
                     stringSubBuilder = this.imsi_.toBuilder();
                  }

                  this.imsi_ = input.readMessage(StringValue.parser(), extensionRegistry);
                  if (stringSubBuilder != null) {
                     stringSubBuilder.mergeFrom(this.imsi_);
                     this.imsi_ = stringSubBuilder.buildPartial();
                  }
                  break;
               // Tag 82 is field 10, the highest field number this class reads.
               case 82:
                  stringSubBuilder = null;
                  if (this.msisdn_ != null) {
                     stringSubBuilder = this.msisdn_.toBuilder();
                  }

                  this.msisdn_ = input.readMessage(StringValue.parser(), extensionRegistry);
                  if (stringSubBuilder != null) {
                     stringSubBuilder.mergeFrom(this.msisdn_);
                     this.msisdn_ = stringSubBuilder.buildPartial();
                  }
                  break;
               // Anything else lands here, including a known field number sent with a different
               // wire type. For example, tag 8 is field 1 encoded as a varint, so it is kept as an
               // unknown field and cellIdentity stays unset.
               default:
                  // A false result from parseUnknownField marks the end of this message's data and
                  // stops the loop.
                  if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                     done = true;
                  }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            // Attaches the partially filled message so callers such as Builder.mergeFrom can still
            // keep what was read.
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            // Plain I/O failures are wrapped so every parse failure reaches callers as
            // InvalidProtocolBufferException carrying the partial message.
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
         } finally {
            // Runs on success and on failure alike, so the unfinished message attached to an
            // exception still has its unknown fields.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }

      }
   }

   /**
    * The descriptor is held as a static field in TicketOuterClass; reflection and hashCode both
    * rely on it.
    */
   public static final Descriptors.Descriptor getDescriptor() {
      return TicketOuterClass.internal_static_Radio_descriptor;
   }

   /**
    * Binds reflective accessors to this class and its Builder, initialising them on first use.
    */
   protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return TicketOuterClass.internal_static_Radio_fieldAccessorTable.ensureFieldAccessorsInitialized(Radio.class, Radio.Builder.class);
   }

   /**
    * Presence is purely a null check. A value explicitly set to zero still counts as present.
    */
   public boolean hasCellIdentity() {
      return this.cellIdentity_ != null;
   }

   /**
    * Never returns null: an unset field reads as Int64Value's default, whose value is 0, so use
    * hasCellIdentity to tell unset apart from zero.
    */
   public Int64Value getCellIdentity() {
      return this.cellIdentity_ == null ? Int64Value.getDefaultInstance() : this.cellIdentity_;
   }

   /**
    * An immutable message is its own OrBuilder view, so this returns the same object as the
    * getter.
    */
   public Int64ValueOrBuilder getCellIdentityOrBuilder() {
      return this.getCellIdentity();
   }

   /**
    * Same null-based presence as the other fields; true only after parsing or building supplied a
    * value.
    */
   public boolean hasLacTac() {
      return this.lacTac_ != null;
   }

   /**
    * Returns Int32Value's shared default (value 0) when unset.
    */
   public Int32Value getLacTac() {
      return this.lacTac_ == null ? Int32Value.getDefaultInstance() : this.lacTac_;
   }

   public Int32ValueOrBuilder getLacTacOrBuilder() {
      return this.getLacTac();
   }

   /**
    * Presence for field 3.
    */
   public boolean hasRnc() {
      return this.rnc_ != null;
   }

   /**
    * As with every getter here, absence and an explicit default value read the same; only hasRnc
    * separates them.
    */
   public Int32Value getRnc() {
      return this.rnc_ == null ? Int32Value.getDefaultInstance() : this.rnc_;
   }

   public Int32ValueOrBuilder getRncOrBuilder() {
      return this.getRnc();
   }

   /**
    * Presence for field 4.
    */
   public boolean hasEnodeB() {
      return this.enodeB_ != null;
   }

   public Int32Value getEnodeB() {
      return this.enodeB_ == null ? Int32Value.getDefaultInstance() : this.enodeB_;
   }

   public Int32ValueOrBuilder getEnodeBOrBuilder() {
      return this.getEnodeB();
   }

   /**
    * Presence for field 5.
    */
   public boolean hasBearer() {
      return this.bearer_ != null;
   }

   public Int32Value getBearer() {
      return this.bearer_ == null ? Int32Value.getDefaultInstance() : this.bearer_;
   }

   public Int32ValueOrBuilder getBearerOrBuilder() {
      return this.getBearer();
   }

   /**
    * Presence for field 6.
    */
   public boolean hasRssi() {
      return this.rssi_ != null;
   }

   /**
    * An rssi that was never sent and one sent as 0 both return value 0 here.
    */
   public Int32Value getRssi() {
      return this.rssi_ == null ? Int32Value.getDefaultInstance() : this.rssi_;
   }

   public Int32ValueOrBuilder getRssiOrBuilder() {
      return this.getRssi();
   }

   /**
    * Presence for field 7, the first float wrapper.
    */
   public boolean hasServedSignal() {
      return this.servedSignal_ != null;
   }

   /**
    * An unset field yields FloatValue's default, whose value is 0.0.
    */
   public FloatValue getServedSignal() {
      return this.servedSignal_ == null ? FloatValue.getDefaultInstance() : this.servedSignal_;
   }

   public FloatValueOrBuilder getServedSignalOrBuilder() {
      return this.getServedSignal();
   }

   public boolean hasSignalQuality() {
      return this.signalQuality_ != null;
   }

   public FloatValue getSignalQuality() {
      return this.signalQuality_ == null ? FloatValue.getDefaultInstance() : this.signalQuality_;
   }

   public FloatValueOrBuilder getSignalQualityOrBuilder() {
      return this.getSignalQuality();
   }

   /**
    * Presence for field 9.
    */
   public boolean hasImsi() {
      return this.imsi_ != null;
   }

   /**
    * StringValue's default instance is returned when the field is absent.
    */
   public StringValue getImsi() {
      return this.imsi_ == null ? StringValue.getDefaultInstance() : this.imsi_;
   }

   public StringValueOrBuilder getImsiOrBuilder() {
      return this.getImsi();
   }

   /**
    * Presence for field 10, the last field.
    */
   public boolean hasMsisdn() {
      return this.msisdn_ != null;
   }

   public StringValue getMsisdn() {
      return this.msisdn_ == null ? StringValue.getDefaultInstance() : this.msisdn_;
   }

   public StringValueOrBuilder getMsisdnOrBuilder() {
      return this.getMsisdn();
   }

   /**
    * Radio has no required fields, so the answer is always true; the byte cache only avoids
    * repeating the check.
    */
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
         return true;
      } else if (isInitialized == 0) {
         return false;
      } else {
         // Only 1 is ever stored by this method, so later calls take the first branch.
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   /**
    * Emits present fields in ascending field-number order, each as tag, length and sub-message,
    * then appends unknown fields. The bytes must add up to what getSerializedSize reports.
    */
   public void writeTo(CodedOutputStream output) throws IOException {
      // Unset fields write nothing at all, unlike a wrapper set to its default, which writes at
      // least its tag and a zero length.
      if (this.cellIdentity_ != null) {
         output.writeMessage(1, this.getCellIdentity());
      }

      if (this.lacTac_ != null) {
         output.writeMessage(2, this.getLacTac());
      }

      if (this.rnc_ != null) {
         output.writeMessage(3, this.getRnc());
      }

      if (this.enodeB_ != null) {
         output.writeMessage(4, this.getEnodeB());
      }

      if (this.bearer_ != null) {
         output.writeMessage(5, this.getBearer());
      }

      if (this.rssi_ != null) {
         output.writeMessage(6, this.getRssi());
      }

      if (this.servedSignal_ != null) {
         output.writeMessage(7, this.getServedSignal());
      }

      if (this.signalQuality_ != null) {
         output.writeMessage(8, this.getSignalQuality());
      }

      if (this.imsi_ != null) {
         output.writeMessage(9, this.getImsi());
      }

      if (this.msisdn_ != null) {
         output.writeMessage(10, this.getMsisdn());
      }

      // Unknown fields go last, so tags this class could not read survive a parse-then-write round
      // trip.
      this.unknownFields.writeTo(output);
   }

   /**
    * Sums the encoded size of each present field plus the unknown fields and caches the total.
    * Safe because the message cannot change after construction.
    */
   public int getSerializedSize() {
      // memoizedSize holds -1 until the first computation.
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if (this.cellIdentity_ != null) {
            // computeMessageSize counts tag, length varint and body. For example lacTac with value
            // 300: the body is 1 tag byte + 2 varint bytes = 3, and the outer field adds 1 tag
            // byte and 1 length byte, giving 5.
            size += CodedOutputStream.computeMessageSize(1, this.getCellIdentity());
         }

         if (this.lacTac_ != null) {
            size += CodedOutputStream.computeMessageSize(2, this.getLacTac());
         }

         if (this.rnc_ != null) {
            size += CodedOutputStream.computeMessageSize(3, this.getRnc());
         }

         if (this.enodeB_ != null) {
            size += CodedOutputStream.computeMessageSize(4, this.getEnodeB());
         }

         if (this.bearer_ != null) {
            size += CodedOutputStream.computeMessageSize(5, this.getBearer());
         }

         if (this.rssi_ != null) {
            size += CodedOutputStream.computeMessageSize(6, this.getRssi());
         }

         if (this.servedSignal_ != null) {
            size += CodedOutputStream.computeMessageSize(7, this.getServedSignal());
         }

         if (this.signalQuality_ != null) {
            size += CodedOutputStream.computeMessageSize(8, this.getSignalQuality());
         }

         if (this.imsi_ != null) {
            size += CodedOutputStream.computeMessageSize(9, this.getImsi());
         }

         if (this.msisdn_ != null) {
            size += CodedOutputStream.computeMessageSize(10, this.getMsisdn());
         }

         // Unknown fields add their own bytes, matching what writeTo emits after the known fields.
         size += this.unknownFields.getSerializedSize();
         // Caching here lets writeTo-related size queries on large batches avoid repeated tree
         // walks.
         this.memoizedSize = size;
         return size;
      }
   }

   /**
    * Two Radio messages are equal when each field has the same presence and, where present, an
    * equal value, and their unknown fields match.
    */
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof Radio)) {
         // Non-Radio arguments are handed to the superclass comparison.
         return super.equals(obj);
      } else {
         Radio other = (Radio)obj;
         // Presence is compared before values. An unset rssi and an rssi set to value 0 make two
         // messages unequal even though both getters return 0.
         if (this.hasCellIdentity() != other.hasCellIdentity()) {
            return false;
         } else if (this.hasCellIdentity() && !this.getCellIdentity().equals(other.getCellIdentity())) {
            return false;
         } else if (this.hasLacTac() != other.hasLacTac()) {
            return false;
         } else if (this.hasLacTac() && !this.getLacTac().equals(other.getLacTac())) {
            return false;
         } else if (this.hasRnc() != other.hasRnc()) {
            return false;
         } else if (this.hasRnc() && !this.getRnc().equals(other.getRnc())) {
            return false;
         } else if (this.hasEnodeB() != other.hasEnodeB()) {
            return false;
         } else if (this.hasEnodeB() && !this.getEnodeB().equals(other.getEnodeB())) {
            return false;
         } else if (this.hasBearer() != other.hasBearer()) {
            return false;
         } else if (this.hasBearer() && !this.getBearer().equals(other.getBearer())) {
            return false;
         } else if (this.hasRssi() != other.hasRssi()) {
            return false;
         } else if (this.hasRssi() && !this.getRssi().equals(other.getRssi())) {
            return false;
         } else if (this.hasServedSignal() != other.hasServedSignal()) {
            return false;
         } else if (this.hasServedSignal() && !this.getServedSignal().equals(other.getServedSignal())) {
            return false;
         } else if (this.hasSignalQuality() != other.hasSignalQuality()) {
            return false;
         } else if (this.hasSignalQuality() && !this.getSignalQuality().equals(other.getSignalQuality())) {
            return false;
         } else if (this.hasImsi() != other.hasImsi()) {
            return false;
         } else if (this.hasImsi() && !this.getImsi().equals(other.getImsi())) {
            return false;
         } else if (this.hasMsisdn() != other.hasMsisdn()) {
            return false;
         } else if (this.hasMsisdn() && !this.getMsisdn().equals(other.getMsisdn())) {
            return false;
         } else {
            // Unknown fields take part too, so messages read from streams with different
            // unrecognised tags are not equal.
            return this.unknownFields.equals(other.unknownFields);
         }
      }
   }

   /**
    * Mixes the descriptor, then each present field's number and value hash, then the unknown
    * fields, and caches the result in memoizedHashCode.
    */
   public int hashCode() {
      // Zero acts as the "not yet computed" marker.
      if (this.memoizedHashCode != 0) {
         return this.memoizedHashCode;
      } else {
         int hash = 41;
         // Including the descriptor's hash keeps Radio hashes apart from other message types with
         // similar contents.
         hash = 19 * hash + getDescriptor().hashCode();
         if (this.hasCellIdentity()) {
            // Mixing in the field number means the same value in different fields hashes
            // differently; lacTac = 5 and rnc = 5 add 37*h+2 and 37*h+3 before the value.
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getCellIdentity().hashCode();
         }

         if (this.hasLacTac()) {
            hash = 37 * hash + 2;
            hash = 53 * hash + this.getLacTac().hashCode();
         }

         if (this.hasRnc()) {
            hash = 37 * hash + 3;
            hash = 53 * hash + this.getRnc().hashCode();
         }

         if (this.hasEnodeB()) {
            hash = 37 * hash + 4;
            hash = 53 * hash + this.getEnodeB().hashCode();
         }

         if (this.hasBearer()) {
            hash = 37 * hash + 5;
            hash = 53 * hash + this.getBearer().hashCode();
         }

         if (this.hasRssi()) {
            hash = 37 * hash + 6;
            hash = 53 * hash + this.getRssi().hashCode();
         }

         if (this.hasServedSignal()) {
            hash = 37 * hash + 7;
            hash = 53 * hash + this.getServedSignal().hashCode();
         }

         if (this.hasSignalQuality()) {
            hash = 37 * hash + 8;
            hash = 53 * hash + this.getSignalQuality().hashCode();
         }

         if (this.hasImsi()) {
            hash = 37 * hash + 9;
            hash = 53 * hash + this.getImsi().hashCode();
         }

         if (this.hasMsisdn()) {
            hash = 37 * hash + 10;
            hash = 53 * hash + this.getMsisdn().hashCode();
         }

         // Unknown fields enter the hash as they do in equals, keeping the two consistent.
         hash = 29 * hash + this.unknownFields.hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }
   }

   /**
    * The byte-source overloads below all delegate to PARSER. A malformed input surfaces as
    * InvalidProtocolBufferException.
    */
   public static Radio parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static Radio parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static Radio parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static Radio parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static Radio parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static Radio parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   /**
    * Stream overloads go through parseWithIOException, so a read failure reaches the caller as its
    * underlying IOException rather than a protobuf wrapper.
    */
   public static Radio parseFrom(InputStream input) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static Radio parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   /**
    * Reads a varint length prefix first, then exactly that many bytes. This allows several Radio
    * messages to be read one after another from one stream.
    */
   public static Radio parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
   }

   public static Radio parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
   }

   /**
    * For a CodedInputStream already positioned at a Radio; reading stops at the end of that
    * stream's current limit.
    */
   public static Radio parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static Radio parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   /**
    * Instance form of newBuilder, used where only a message instance is at hand.
    */
   public Radio.Builder newBuilderForType() {
      return newBuilder();
   }

   /**
    * Starts from the empty default, so the builder has every field unset.
    */
   public static Radio.Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
   }

   /**
    * The prototype's present fields and unknown fields are merged into an empty builder, which
    * copies its contents.
    */
   public static Radio.Builder newBuilder(Radio prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
   }

   public Radio.Builder toBuilder() {
      // The default instance has nothing to merge, so it skips mergeFrom and returns a bare
      // Builder.
      return this == DEFAULT_INSTANCE ? new Radio.Builder() : (new Radio.Builder()).mergeFrom(this);
   }

   /**
    * Used when this message is nested inside another builder; the parent is told when this builder
    * changes.
    */
   protected Radio.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      Radio.Builder builder = new Radio.Builder(parent);
      return builder;
   }

   /**
    * Same object every call; all fields unset.
    */
   public static Radio getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   /**
    * Static access to the parser for code that reads Radio messages itself.
    */
   public static Parser<Radio> parser() {
      return PARSER;
   }

   public Parser<Radio> getParserForType() {
      return PARSER;
   }

   public Radio getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   /**
    * Mutable counterpart of Radio. For each field it holds either a plain message reference or a
    * SingleFieldBuilderV3, and it copies whichever is active into a new Radio on buildPartial.
    */
   public final static class Builder extends GeneratedMessageV3.Builder<Radio.Builder> implements RadioOrBuilder {
      /**
       * Plain value, used while no field builder exists; once cellIdentityBuilder_ is created this
       * is set to null and stops being read.
       */
      private Int64Value cellIdentity_;
      /**
       * Created on demand by getCellIdentityFieldBuilder; when non-null it owns the field's value.
       */
      private SingleFieldBuilderV3<Int64Value, Int64Value.Builder, Int64ValueOrBuilder> cellIdentityBuilder_;
      private Int32Value lacTac_;
      private SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> lacTacBuilder_;
      private Int32Value rnc_;
      private SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> rncBuilder_;
      private Int32Value enodeB_;
      private SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> enodeBBuilder_;
      private Int32Value bearer_;
      private SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> bearerBuilder_;
      private Int32Value rssi_;
      private SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> rssiBuilder_;
      private FloatValue servedSignal_;
      private SingleFieldBuilderV3<FloatValue, FloatValue.Builder, FloatValueOrBuilder> servedSignalBuilder_;
      private FloatValue signalQuality_;
      private SingleFieldBuilderV3<FloatValue, FloatValue.Builder, FloatValueOrBuilder> signalQualityBuilder_;
      private StringValue imsi_;
      private SingleFieldBuilderV3<StringValue, StringValue.Builder, StringValueOrBuilder> imsiBuilder_;
      private StringValue msisdn_;
      private SingleFieldBuilderV3<StringValue, StringValue.Builder, StringValueOrBuilder> msisdnBuilder_;

      /**
       * Same descriptor as the message type, exposed on the builder class.
       */
      public static final Descriptors.Descriptor getDescriptor() {
         return TicketOuterClass.internal_static_Radio_descriptor;
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return TicketOuterClass.internal_static_Radio_fieldAccessorTable.ensureFieldAccessorsInitialized(Radio.class, Radio.Builder.class);
      }

      /**
       * Top-level builder with no parent to notify.
       */
      private Builder() {
         this.maybeForceBuilderInitialization();
      }

      /**
       * A builder nested in a parent builder passes its changes upward through the parent.
       */
      private Builder(GeneratedMessageV3.BuilderParent parent) {
         super(parent);
         this.maybeForceBuilderInitialization();
      }

      /**
       * The branch is empty, so field builders are created only on demand.
       */
      private void maybeForceBuilderInitialization() {
         if (GeneratedMessageV3.alwaysUseFieldBuilders) {
         }

      }

      /**
       * Returns every field to unset, discarding both the plain value and any field builder, then
       * returns this builder for chaining.
       */
      public Radio.Builder clear() {
         super.clear();
         // Both branches null the plain value; the second also drops the field builder, so
         // hasCellIdentity turns false either way.
         if (this.cellIdentityBuilder_ == null) {
            this.cellIdentity_ = null;
         } else {
            this.cellIdentity_ = null;
            this.cellIdentityBuilder_ = null;
         }

         if (this.lacTacBuilder_ == null) {
            this.lacTac_ = null;
         } else {
            this.lacTac_ = null;
            this.lacTacBuilder_ = null;
         }

         if (this.rncBuilder_ == null) {
            this.rnc_ = null;
         } else {
            this.rnc_ = null;
            this.rncBuilder_ = null;
         }

         if (this.enodeBBuilder_ == null) {
            this.enodeB_ = null;
         } else {
            this.enodeB_ = null;
            this.enodeBBuilder_ = null;
         }

         if (this.bearerBuilder_ == null) {
            this.bearer_ = null;
         } else {
            this.bearer_ = null;
            this.bearerBuilder_ = null;
         }

         if (this.rssiBuilder_ == null) {
            this.rssi_ = null;
         } else {
            this.rssi_ = null;
            this.rssiBuilder_ = null;
         }

         if (this.servedSignalBuilder_ == null) {
            this.servedSignal_ = null;
         } else {
            this.servedSignal_ = null;
            this.servedSignalBuilder_ = null;
         }

         if (this.signalQualityBuilder_ == null) {
            this.signalQuality_ = null;
         } else {
            this.signalQuality_ = null;
            this.signalQualityBuilder_ = null;
         }

         if (this.imsiBuilder_ == null) {
            this.imsi_ = null;
         } else {
            this.imsi_ = null;
            this.imsiBuilder_ = null;
         }

         if (this.msisdnBuilder_ == null) {
            this.msisdn_ = null;
         } else {
            this.msisdn_ = null;
            this.msisdnBuilder_ = null;
         }

         return this;
      }

      /**
       * Same descriptor as the static getDescriptor.
       */
      public Descriptors.Descriptor getDescriptorForType() {
         return TicketOuterClass.internal_static_Radio_descriptor;
      }

      /**
       * The shared empty message, not a snapshot of this builder.
       */
      public Radio getDefaultInstanceForType() {
         return Radio.getDefaultInstance();
      }

      /**
       * Builds and then checks initialization. Radio has no required fields and its isInitialized
       * only ever yields true, so this returns the same result as buildPartial.
       */
      public Radio build() {
         Radio result = this.buildPartial();
         if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

      /**
       * Copies each field into a new Radio, taking the plain value if no field builder exists or
       * the field builder's built message otherwise. Unset fields stay null.
       */
      public Radio buildPartial() {
         // The message constructor takes the builder's unknown fields.
         Radio result = new Radio(this);
         if (this.cellIdentityBuilder_ == null) {
            // The reference is shared rather than copied, which is fine because wrapper messages
            // are immutable.
            result.cellIdentity_ = this.cellIdentity_;
         } else {
            // Field builders are asked for a built message, so later edits to this builder do not
            // reach the returned Radio.
            result.cellIdentity_ = this.cellIdentityBuilder_.build();
         }

         if (this.lacTacBuilder_ == null) {
            result.lacTac_ = this.lacTac_;
         } else {
            result.lacTac_ = this.lacTacBuilder_.build();
         }

         if (this.rncBuilder_ == null) {
            result.rnc_ = this.rnc_;
         } else {
            result.rnc_ = this.rncBuilder_.build();
         }

         if (this.enodeBBuilder_ == null) {
            result.enodeB_ = this.enodeB_;
         } else {
            result.enodeB_ = this.enodeBBuilder_.build();
         }

         if (this.bearerBuilder_ == null) {
            result.bearer_ = this.bearer_;
         } else {
            result.bearer_ = this.bearerBuilder_.build();
         }

         if (this.rssiBuilder_ == null) {
            result.rssi_ = this.rssi_;
         } else {
            result.rssi_ = this.rssiBuilder_.build();
         }

         if (this.servedSignalBuilder_ == null) {
            result.servedSignal_ = this.servedSignal_;
         } else {
            result.servedSignal_ = this.servedSignalBuilder_.build();
         }

         if (this.signalQualityBuilder_ == null) {
            result.signalQuality_ = this.signalQuality_;
         } else {
            result.signalQuality_ = this.signalQualityBuilder_.build();
         }

         if (this.imsiBuilder_ == null) {
            result.imsi_ = this.imsi_;
         } else {
            result.imsi_ = this.imsiBuilder_.build();
         }

         if (this.msisdnBuilder_ == null) {
            result.msisdn_ = this.msisdn_;
         } else {
            result.msisdn_ = this.msisdnBuilder_.build();
         }

         // Tells the builder machinery that a message was produced, so later edits are reported to
         // any parent again.
         this.onBuilt();
         return result;
      }

      /**
       * Typed clone; the copy is independent of this builder.
       */
      public Radio.Builder clone() {
         return (Radio.Builder)super.clone();
      }

      /**
       * The reflective overrides below only narrow the return type to Radio.Builder for chaining;
       * the work happens in the superclass.
       */
      public Radio.Builder setField(Descriptors.FieldDescriptor field, Object value) {
         return (Radio.Builder)super.setField(field, value);
      }

      public Radio.Builder clearField(Descriptors.FieldDescriptor field) {
         return (Radio.Builder)super.clearField(field);
      }

      public Radio.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
         return (Radio.Builder)super.clearOneof(oneof);
      }

      public Radio.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
         return (Radio.Builder)super.setRepeatedField(field, index, value);
      }

      public Radio.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         return (Radio.Builder)super.addRepeatedField(field, value);
      }

      /**
       * A Radio argument takes the typed, field-by-field path below; any other message goes to the
       * generic reflective merge.
       */
      public Radio.Builder mergeFrom(Message other) {
         if (other instanceof Radio) {
            return this.mergeFrom((Radio)other);
         } else {
            super.mergeFrom(other);
            return this;
         }
      }

      /**
       * Merges only the fields present in other, each through its own merge method, and adds
       * other's unknown fields. Fields unset in other leave this builder untouched.
       */
      public Radio.Builder mergeFrom(Radio other) {
         // Merging the empty default would change nothing, so it returns at once without marking
         // the builder changed.
         if (other == Radio.getDefaultInstance()) {
            return this;
         } else {
            // hasCellIdentity gates the merge so an absent field in other cannot clear or
            // overwrite a value here.
            if (other.hasCellIdentity()) {
               this.mergeCellIdentity(other.getCellIdentity());
            }

            if (other.hasLacTac()) {
               this.mergeLacTac(other.getLacTac());
            }

            if (other.hasRnc()) {
               this.mergeRnc(other.getRnc());
            }

            if (other.hasEnodeB()) {
               this.mergeEnodeB(other.getEnodeB());
            }

            if (other.hasBearer()) {
               this.mergeBearer(other.getBearer());
            }

            if (other.hasRssi()) {
               this.mergeRssi(other.getRssi());
            }

            if (other.hasServedSignal()) {
               this.mergeServedSignal(other.getServedSignal());
            }

            if (other.hasSignalQuality()) {
               this.mergeSignalQuality(other.getSignalQuality());
            }

            if (other.hasImsi()) {
               this.mergeImsi(other.getImsi());
            }

            if (other.hasMsisdn()) {
               this.mergeMsisdn(other.getMsisdn());
            }

            // Unknown fields from other are added to this builder's own set.
            this.mergeUnknownFields(other.unknownFields);
            // One change notification covers the whole merge.
            this.onChanged();
            return this;
         }
      }

      /**
       * No required fields exist, so the builder is always ready to build.
       */
      public final boolean isInitialized() {
         return true;
      }

      /**
       * Parses a Radio from the stream and merges it in. On failure, whatever was read before the
       * error is still merged before the exception propagates.
       */
      public Radio.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         Radio parsedMessage = null;

         try {
            parsedMessage = Radio.PARSER.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            // Recovers the half-filled message carried by the exception so the finally block can
            // merge it.
            parsedMessage = (Radio)e.getUnfinishedMessage();
            // Rethrows the underlying IOException when the failure came from I/O, otherwise the
            // protobuf exception itself.
            throw e.unwrapIOException();
         } finally {
            // parsedMessage is null only if no partial message could be recovered, in which case
            // nothing is merged.
            if (parsedMessage != null) {
               this.mergeFrom(parsedMessage);
            }

         }

         return this;
      }

      /**
       * Also true once a field builder exists, even one seeded from the default value. Calling
       * getCellIdentityBuilder alone therefore makes the field present.
       */
      public boolean hasCellIdentity() {
         return this.cellIdentityBuilder_ != null || this.cellIdentity_ != null;
      }

      /**
       * Reads from whichever holder is active; an unset field yields Int64Value's default.
       */
      public Int64Value getCellIdentity() {
         if (this.cellIdentityBuilder_ == null) {
            return this.cellIdentity_ == null ? Int64Value.getDefaultInstance() : this.cellIdentity_;
         } else {
            return this.cellIdentityBuilder_.getMessage();
         }
      }

      /**
       * Replaces the value. With no field builder a null argument throws NullPointerException
       * before anything changes; otherwise the value goes into the field builder.
       */
      public Radio.Builder setCellIdentity(Int64Value value) {
         if (this.cellIdentityBuilder_ == null) {
            if (value == null) {
               throw new NullPointerException();
            }

            this.cellIdentity_ = value;
            this.onChanged();
         } else {
            this.cellIdentityBuilder_.setMessage(value);
         }

         return this;
      }

      /**
       * Builds the given builder immediately and stores that snapshot; later changes to
       * builderForValue are not seen here.
       */
      public Radio.Builder setCellIdentity(Int64Value.Builder builderForValue) {
         if (this.cellIdentityBuilder_ == null) {
            this.cellIdentity_ = builderForValue.build();
            this.onChanged();
         } else {
            this.cellIdentityBuilder_.setMessage(builderForValue.build());
         }

         return this;
      }

      /**
       * If a value is already held, the two are merged under proto3 rules; otherwise the argument
       * is adopted as-is.
       */
      public Radio.Builder mergeCellIdentity(Int64Value value) {
         if (this.cellIdentityBuilder_ == null) {
            if (this.cellIdentity_ != null) {
               // Example: a held value of 12 merged with an incoming value of 0 stays 12, while an
               // incoming value of 40 replaces it.
               this.cellIdentity_ = Int64Value.newBuilder(this.cellIdentity_).mergeFrom(value).buildPartial();
            } else {
               // No earlier value, so the argument is stored directly; this is safe because
               // wrapper messages are immutable.
               this.cellIdentity_ = value;
            }

            this.onChanged();
         } else {
            this.cellIdentityBuilder_.mergeFrom(value);
         }

         return this;
      }

      /**
       * Makes the field unset again, so buildPartial leaves it null.
       */
      public Radio.Builder clearCellIdentity() {
         if (this.cellIdentityBuilder_ == null) {
            this.cellIdentity_ = null;
            this.onChanged();
         } else {
            this.cellIdentity_ = null;
            this.cellIdentityBuilder_ = null;
         }

         return this;
      }

      /**
       * Hands out a mutable builder for the field, creating the field builder if needed. From then
       * on hasCellIdentity reports true.
       */
      public Int64Value.Builder getCellIdentityBuilder() {
         this.onChanged();
         return this.getCellIdentityFieldBuilder().getBuilder();
      }

      /**
       * Prefers the live field builder's view so callers see edits made through
       * getCellIdentityBuilder.
       */
      public Int64ValueOrBuilder getCellIdentityOrBuilder() {
         if (this.cellIdentityBuilder_ != null) {
            return this.cellIdentityBuilder_.getMessageOrBuilder();
         } else {
            return this.cellIdentity_ == null ? Int64Value.getDefaultInstance() : this.cellIdentity_;
         }
      }

      /**
       * Lazily moves the field into a SingleFieldBuilderV3 seeded with the current value, or the
       * default if unset. The plain reference is then nulled so only one holder is active.
       */
      private SingleFieldBuilderV3<Int64Value, Int64Value.Builder, Int64ValueOrBuilder> getCellIdentityFieldBuilder() {
         if (this.cellIdentityBuilder_ == null) {
            // isClean tells the new field builder whether this builder currently has pending
            // changes, so it knows when to notify.
            this.cellIdentityBuilder_ = new SingleFieldBuilderV3<>(this.getCellIdentity(), this.getParentForChildren(), this.isClean());
            this.cellIdentity_ = null;
         }

         return this.cellIdentityBuilder_;
      }

      /**
       * Same two-holder presence rule as cellIdentity, applied to field 2.
       */
      public boolean hasLacTac() {
         return this.lacTacBuilder_ != null || this.lacTac_ != null;
      }

      public Int32Value getLacTac() {
         if (this.lacTacBuilder_ == null) {
            return this.lacTac_ == null ? Int32Value.getDefaultInstance() : this.lacTac_;
         } else {
            return this.lacTacBuilder_.getMessage();
         }
      }

      /**
       * Null is rejected only on the plain-value path; the field builder path hands the value
       * straight to setMessage.
       */
      public Radio.Builder setLacTac(Int32Value value) {
         if (this.lacTacBuilder_ == null) {
            if (value == null) {
               throw new NullPointerException();
            }

            this.lacTac_ = value;
            this.onChanged();
         } else {
            this.lacTacBuilder_.setMessage(value);
         }

         return this;
      }

      public Radio.Builder setLacTac(Int32Value.Builder builderForValue) {
         if (this.lacTacBuilder_ == null) {
            this.lacTac_ = builderForValue.build();
            this.onChanged();
         } else {
            this.lacTacBuilder_.setMessage(builderForValue.build());
         }

         return this;
      }

      /**
       * For field 2: held 5 merged with incoming 9 gives 9, and held 5 merged with an empty
       * Int32Value stays 5.
       */
      public Radio.Builder mergeLacTac(Int32Value value) {
         if (this.lacTacBuilder_ == null) {
            if (this.lacTac_ != null) {
               this.lacTac_ = Int32Value.newBuilder(this.lacTac_).mergeFrom(value).buildPartial();
            } else {
               this.lacTac_ = value;
            }

            this.onChanged();
         } else {
            this.lacTacBuilder_.mergeFrom(value);
         }

         return this;
      }

      public Radio.Builder clearLacTac() {
         if (this.lacTacBuilder_ == null) {
            this.lacTac_ = null;
            this.onChanged();
         } else {
            this.lacTac_ = null;
            this.lacTacBuilder_ = null;
         }

         return this;
      }

      public Int32Value.Builder getLacTacBuilder() {
         this.onChanged();
         return this.getLacTacFieldBuilder().getBuilder();
      }

      public Int32ValueOrBuilder getLacTacOrBuilder() {
         if (this.lacTacBuilder_ != null) {
            return this.lacTacBuilder_.getMessageOrBuilder();
         } else {
            return this.lacTac_ == null ? Int32Value.getDefaultInstance() : this.lacTac_;
         }
      }

      /**
       * Seeds the field builder from getLacTac, so an unset field starts as value 0, and from then
       * on hasLacTac is true.
       */
      private SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> getLacTacFieldBuilder() {
         if (this.lacTacBuilder_ == null) {
            this.lacTacBuilder_ = new SingleFieldBuilderV3<>(this.getLacTac(), this.getParentForChildren(), this.isClean());
            this.lacTac_ = null;
         }

         return this.lacTacBuilder_;
      }

      /**
       * Presence for field 3 follows the same either-holder rule.
       */
      public boolean hasRnc() {
         return this.rncBuilder_ != null || this.rnc_ != null;
      }

      public Int32Value getRnc() {
         if (this.rncBuilder_ == null) {
            return this.rnc_ == null ? Int32Value.getDefaultInstance() : this.rnc_;
         } else {
            return this.rncBuilder_.getMessage();
         }
      }

      public Radio.Builder setRnc(Int32Value value) {
         if (this.rncBuilder_ == null) {
            if (value == null) {
               throw new NullPointerException();
            }

            this.rnc_ = value;
            this.onChanged();
         } else {
            this.rncBuilder_.setMessage(value);
         }

         return this;
      }

      public Radio.Builder setRnc(Int32Value.Builder builderForValue) {
         if (this.rncBuilder_ == null) {
            this.rnc_ = builderForValue.build();
            this.onChanged();
         } else {
            this.rncBuilder_.setMessage(builderForValue.build());
         }

         return this;
      }

      /**
       * Merges into any existing rnc value; a first merge simply stores the argument.
       */
      public Radio.Builder mergeRnc(Int32Value value) {
         if (this.rncBuilder_ == null) {
            if (this.rnc_ != null) {
               this.rnc_ = Int32Value.newBuilder(this.rnc_).mergeFrom(value).buildPartial();
            } else {
               this.rnc_ = value;
            }

            this.onChanged();
         } else {
            this.rncBuilder_.mergeFrom(value);
         }

         return this;
      }

      public Radio.Builder clearRnc() {
         if (this.rncBuilder_ == null) {
            this.rnc_ = null;
            this.onChanged();
         } else {
            this.rnc_ = null;
            this.rncBuilder_ = null;
         }

         return this;
      }

      /**
       * Calling this on an empty builder and building gives a message where hasRnc is true with
       * value 0.
       */
      public Int32Value.Builder getRncBuilder() {
         this.onChanged();
         return this.getRncFieldBuilder().getBuilder();
      }

      public Int32ValueOrBuilder getRncOrBuilder() {
         if (this.rncBuilder_ != null) {
            return this.rncBuilder_.getMessageOrBuilder();
         } else {
            return this.rnc_ == null ? Int32Value.getDefaultInstance() : this.rnc_;
         }
      }

      private SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> getRncFieldBuilder() {
         if (this.rncBuilder_ == null) {
            this.rncBuilder_ = new SingleFieldBuilderV3<>(this.getRnc(), this.getParentForChildren(), this.isClean());
            this.rnc_ = null;
         }

         return this.rncBuilder_;
      }

      /**
       * Presence for field 4, again true if either holder is set.
       */
      public boolean hasEnodeB() {
         return this.enodeBBuilder_ != null || this.enodeB_ != null;
      }

      public Int32Value getEnodeB() {
         if (this.enodeBBuilder_ == null) {
            return this.enodeB_ == null ? Int32Value.getDefaultInstance() : this.enodeB_;
         } else {
            return this.enodeBBuilder_.getMessage();
         }
      }

      public Radio.Builder setEnodeB(Int32Value value) {
         if (this.enodeBBuilder_ == null) {
            if (value == null) {
               throw new NullPointerException();
            }

            this.enodeB_ = value;
            this.onChanged();
         } else {
            this.enodeBBuilder_.setMessage(value);
         }

         return this;
      }

      public Radio.Builder setEnodeB(Int32Value.Builder builderForValue) {
         if (this.enodeBBuilder_ == null) {
            this.enodeB_ = builderForValue.build();
            this.onChanged();
         } else {
            this.enodeBBuilder_.setMessage(builderForValue.build());
         }

         return this;
      }

      /**
       * Merge for field 4; only a non-zero incoming value changes a held one.
       */
      public Radio.Builder mergeEnodeB(Int32Value value) {
         if (this.enodeBBuilder_ == null) {
            if (this.enodeB_ != null) {
               this.enodeB_ = Int32Value.newBuilder(this.enodeB_).mergeFrom(value).buildPartial();
            } else {
               this.enodeB_ = value;
            }

            this.onChanged();
         } else {
            this.enodeBBuilder_.mergeFrom(value);
         }

         return this;
      }

      public Radio.Builder clearEnodeB() {
         if (this.enodeBBuilder_ == null) {
            this.enodeB_ = null;
            this.onChanged();
         } else {
            this.enodeB_ = null;
            this.enodeBBuilder_ = null;
         }

         return this;
      }

      /**
       * Forces a field builder for enodeB and marks the builder changed before returning the
       * nested builder.
       */
      public Int32Value.Builder getEnodeBBuilder() {
         this.onChanged();
         return this.getEnodeBFieldBuilder().getBuilder();
      }

      public Int32ValueOrBuilder getEnodeBOrBuilder() {
         if (this.enodeBBuilder_ != null) {
            return this.enodeBBuilder_.getMessageOrBuilder();
         } else {
            return this.enodeB_ == null ? Int32Value.getDefaultInstance() : this.enodeB_;
         }
      }

      private SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> getEnodeBFieldBuilder() {
         if (this.enodeBBuilder_ == null) {
            this.enodeBBuilder_ = new SingleFieldBuilderV3<>(this.getEnodeB(), this.getParentForChildren(), this.isClean());
            this.enodeB_ = null;
         }

         return this.enodeBBuilder_;
      }

      /**
       * Presence for field 5.
       */
      public boolean hasBearer() {
         return this.bearerBuilder_ != null || this.bearer_ != null;
      }

      public Int32Value getBearer() {
         if (this.bearerBuilder_ == null) {
            return this.bearer_ == null ? Int32Value.getDefaultInstance() : this.bearer_;
         } else {
            return this.bearerBuilder_.getMessage();
         }
      }

      public Radio.Builder setBearer(Int32Value value) {
         if (this.bearerBuilder_ == null) {
            if (value == null) {
               throw new NullPointerException();
            }

            this.bearer_ = value;
            this.onChanged();
         } else {
            this.bearerBuilder_.setMessage(value);
         }

         return this;
      }

      public Radio.Builder setBearer(Int32Value.Builder builderForValue) {
         if (this.bearerBuilder_ == null) {
            this.bearer_ = builderForValue.build();
            this.onChanged();
         } else {
            this.bearerBuilder_.setMessage(builderForValue.build());
         }

         return this;
      }

      /**
       * Merge for field 5, same rule as the other Int32Value fields.
       */
      public Radio.Builder mergeBearer(Int32Value value) {
         if (this.bearerBuilder_ == null) {
            if (this.bearer_ != null) {
               this.bearer_ = Int32Value.newBuilder(this.bearer_).mergeFrom(value).buildPartial();
            } else {
               this.bearer_ = value;
            }

            this.onChanged();
         } else {
            this.bearerBuilder_.mergeFrom(value);
         }

         return this;
      }

      /**
       * Resets field 5 to unset whichever holder was active.
       */
      public Radio.Builder clearBearer() {
         if (this.bearerBuilder_ == null) {
            this.bearer_ = null;
            this.onChanged();
         } else {
            this.bearer_ = null;
            this.bearerBuilder_ = null;
         }

         return this;
      }

      public Int32Value.Builder getBearerBuilder() {
         this.onChanged();
         return this.getBearerFieldBuilder().getBuilder();
      }

      public Int32ValueOrBuilder getBearerOrBuilder() {
         if (this.bearerBuilder_ != null) {
            return this.bearerBuilder_.getMessageOrBuilder();
         } else {
            return this.bearer_ == null ? Int32Value.getDefaultInstance() : this.bearer_;
         }
      }

      private SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> getBearerFieldBuilder() {
         if (this.bearerBuilder_ == null) {
            this.bearerBuilder_ = new SingleFieldBuilderV3<>(this.getBearer(), this.getParentForChildren(), this.isClean());
            this.bearer_ = null;
         }

         return this.bearerBuilder_;
      }

      /**
       * Presence for field 6.
       */
      public boolean hasRssi() {
         return this.rssiBuilder_ != null || this.rssi_ != null;
      }

      public Int32Value getRssi() {
         if (this.rssiBuilder_ == null) {
            return this.rssi_ == null ? Int32Value.getDefaultInstance() : this.rssi_;
         } else {
            return this.rssiBuilder_.getMessage();
         }
      }

      public Radio.Builder setRssi(Int32Value value) {
         if (this.rssiBuilder_ == null) {
            if (value == null) {
               throw new NullPointerException();
            }

            this.rssi_ = value;
            this.onChanged();
         } else {
            this.rssiBuilder_.setMessage(value);
         }

         return this;
      }

      public Radio.Builder setRssi(Int32Value.Builder builderForValue) {
         if (this.rssiBuilder_ == null) {
            this.rssi_ = builderForValue.build();
            this.onChanged();
         } else {
            this.rssiBuilder_.setMessage(builderForValue.build());
         }

         return this;
      }

      /**
       * Example: a held rssi of -70 merged with an incoming empty Int32Value stays -70, while an
       * incoming -85 replaces it.
       */
      public Radio.Builder mergeRssi(Int32Value value) {
         if (this.rssiBuilder_ == null) {
            if (this.rssi_ != null) {
               this.rssi_ = Int32Value.newBuilder(this.rssi_).mergeFrom(value).buildPartial();
            } else {
               this.rssi_ = value;
            }

            this.onChanged();
         } else {
            this.rssiBuilder_.mergeFrom(value);
         }

         return this;
      }

      public Radio.Builder clearRssi() {
         if (this.rssiBuilder_ == null) {
            this.rssi_ = null;
            this.onChanged();
         } else {
            this.rssi_ = null;
            this.rssiBuilder_ = null;
         }

         return this;
      }

      /**
       * Mutable access to rssi; after this call the field counts as present even if nothing is
       * written to it.
       */
      public Int32Value.Builder getRssiBuilder() {
         this.onChanged();
         return this.getRssiFieldBuilder().getBuilder();
      }

      public Int32ValueOrBuilder getRssiOrBuilder() {
         if (this.rssiBuilder_ != null) {
            return this.rssiBuilder_.getMessageOrBuilder();
         } else {
            return this.rssi_ == null ? Int32Value.getDefaultInstance() : this.rssi_;
         }
      }

      private SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> getRssiFieldBuilder() {
         if (this.rssiBuilder_ == null) {
            this.rssiBuilder_ = new SingleFieldBuilderV3<>(this.getRssi(), this.getParentForChildren(), this.isClean());
            this.rssi_ = null;
         }

         return this.rssiBuilder_;
      }

      /**
       * Presence for field 7, the first FloatValue field.
       */
      public boolean hasServedSignal() {
         return this.servedSignalBuilder_ != null || this.servedSignal_ != null;
      }

      public FloatValue getServedSignal() {
         if (this.servedSignalBuilder_ == null) {
            return this.servedSignal_ == null ? FloatValue.getDefaultInstance() : this.servedSignal_;
         } else {
            return this.servedSignalBuilder_.getMessage();
         }
      }

      public Radio.Builder setServedSignal(FloatValue value) {
         if (this.servedSignalBuilder_ == null) {
            if (value == null) {
               throw new NullPointerException();
            }

            this.servedSignal_ = value;
            this.onChanged();
         } else {
            this.servedSignalBuilder_.setMessage(value);
         }

         return this;
      }

      public Radio.Builder setServedSignal(FloatValue.Builder builderForValue) {
         if (this.servedSignalBuilder_ == null) {
            this.servedSignal_ = builderForValue.build();
            this.onChanged();
         } else {
            this.servedSignalBuilder_.setMessage(builderForValue.build());
         }

         return this;
      }

      /**
       * Float merge follows the same rule: a held 2.5 merged with an incoming 0.0 keeps 2.5.
       */
      public Radio.Builder mergeServedSignal(FloatValue value) {
         if (this.servedSignalBuilder_ == null) {
            if (this.servedSignal_ != null) {
               this.servedSignal_ = FloatValue.newBuilder(this.servedSignal_).mergeFrom(value).buildPartial();
            } else {
               this.servedSignal_ = value;
            }

            this.onChanged();
         } else {
            this.servedSignalBuilder_.mergeFrom(value);
         }

         return this;
      }

      public Radio.Builder clearServedSignal() {
         if (this.servedSignalBuilder_ == null) {
            this.servedSignal_ = null;
            this.onChanged();
         } else {
            this.servedSignal_ = null;
            this.servedSignalBuilder_ = null;
         }

         return this;
      }

      /**
       * Creates the float field builder if needed and returns its builder for in-place edits.
       */
      public FloatValue.Builder getServedSignalBuilder() {
         this.onChanged();
         return this.getServedSignalFieldBuilder().getBuilder();
      }

      public FloatValueOrBuilder getServedSignalOrBuilder() {
         if (this.servedSignalBuilder_ != null) {
            return this.servedSignalBuilder_.getMessageOrBuilder();
         } else {
            return this.servedSignal_ == null ? FloatValue.getDefaultInstance() : this.servedSignal_;
         }
      }

      private SingleFieldBuilderV3<FloatValue, FloatValue.Builder, FloatValueOrBuilder> getServedSignalFieldBuilder() {
         if (this.servedSignalBuilder_ == null) {
            this.servedSignalBuilder_ = new SingleFieldBuilderV3<>(this.getServedSignal(), this.getParentForChildren(), this.isClean());
            this.servedSignal_ = null;
         }

         return this.servedSignalBuilder_;
      }

      /**
       * Presence for field 8.
       */
      public boolean hasSignalQuality() {
         return this.signalQualityBuilder_ != null || this.signalQuality_ != null;
      }

      public FloatValue getSignalQuality() {
         if (this.signalQualityBuilder_ == null) {
            return this.signalQuality_ == null ? FloatValue.getDefaultInstance() : this.signalQuality_;
         } else {
            return this.signalQualityBuilder_.getMessage();
         }
      }

      public Radio.Builder setSignalQuality(FloatValue value) {
         if (this.signalQualityBuilder_ == null) {
            if (value == null) {
               throw new NullPointerException();
            }

            this.signalQuality_ = value;
            this.onChanged();
         } else {
            this.signalQualityBuilder_.setMessage(value);
         }

         return this;
      }

      public Radio.Builder setSignalQuality(FloatValue.Builder builderForValue) {
         if (this.signalQualityBuilder_ == null) {
            this.signalQuality_ = builderForValue.build();
            this.onChanged();
         } else {
            this.signalQualityBuilder_.setMessage(builderForValue.build());
         }

         return this;
      }

      /**
       * Merge for field 8, combining with any held float value.
       */
      public Radio.Builder mergeSignalQuality(FloatValue value) {
         if (this.signalQualityBuilder_ == null) {
            if (this.signalQuality_ != null) {
               this.signalQuality_ = FloatValue.newBuilder(this.signalQuality_).mergeFrom(value).buildPartial();
            } else {
               this.signalQuality_ = value;
            }

            this.onChanged();
         } else {
            this.signalQualityBuilder_.mergeFrom(value);
         }

         return this;
      }

      public Radio.Builder clearSignalQuality() {
         if (this.signalQualityBuilder_ == null) {
            this.signalQuality_ = null;
            this.onChanged();
         } else {
            this.signalQuality_ = null;
            this.signalQualityBuilder_ = null;
         }

         return this;
      }

      public FloatValue.Builder getSignalQualityBuilder() {
         this.onChanged();
         return this.getSignalQualityFieldBuilder().getBuilder();
      }

      public FloatValueOrBuilder getSignalQualityOrBuilder() {
         if (this.signalQualityBuilder_ != null) {
            return this.signalQualityBuilder_.getMessageOrBuilder();
         } else {
            return this.signalQuality_ == null ? FloatValue.getDefaultInstance() : this.signalQuality_;
         }
      }

      /**
       * Lazily wraps signalQuality in a field builder seeded with the current or default value.
       */
      private SingleFieldBuilderV3<FloatValue, FloatValue.Builder, FloatValueOrBuilder> getSignalQualityFieldBuilder() {
         if (this.signalQualityBuilder_ == null) {
            this.signalQualityBuilder_ = new SingleFieldBuilderV3<>(this.getSignalQuality(), this.getParentForChildren(), this.isClean());
            this.signalQuality_ = null;
         }

         return this.signalQualityBuilder_;
      }

      /**
       * Presence for field 9, the first StringValue field.
       */
      public boolean hasImsi() {
         return this.imsiBuilder_ != null || this.imsi_ != null;
      }

      public StringValue getImsi() {
         if (this.imsiBuilder_ == null) {
            return this.imsi_ == null ? StringValue.getDefaultInstance() : this.imsi_;
         } else {
            return this.imsiBuilder_.getMessage();
         }
      }

      public Radio.Builder setImsi(StringValue value) {
         if (this.imsiBuilder_ == null) {
            if (value == null) {
               throw new NullPointerException();
            }

            this.imsi_ = value;
            this.onChanged();
         } else {
            this.imsiBuilder_.setMessage(value);
         }

         return this;
      }

      /**
       * The StringValue builder is built at call time; later edits to it have no effect here.
       */
      public Radio.Builder setImsi(StringValue.Builder builderForValue) {
         if (this.imsiBuilder_ == null) {
            this.imsi_ = builderForValue.build();
            this.onChanged();
         } else {
            this.imsiBuilder_.setMessage(builderForValue.build());
         }

         return this;
      }

      /**
       * Merge for field 9: a non-empty incoming string replaces the held one, otherwise the held
       * one stays.
       */
      public Radio.Builder mergeImsi(StringValue value) {
         if (this.imsiBuilder_ == null) {
            if (this.imsi_ != null) {
               this.imsi_ = StringValue.newBuilder(this.imsi_).mergeFrom(value).buildPartial();
            } else {
               this.imsi_ = value;
            }

            this.onChanged();
         } else {
            this.imsiBuilder_.mergeFrom(value);
         }

         return this;
      }

      public Radio.Builder clearImsi() {
         if (this.imsiBuilder_ == null) {
            this.imsi_ = null;
            this.onChanged();
         } else {
            this.imsi_ = null;
            this.imsiBuilder_ = null;
         }

         return this;
      }

      /**
       * Returns a mutable StringValue.Builder for imsi, making the field present.
       */
      public StringValue.Builder getImsiBuilder() {
         this.onChanged();
         return this.getImsiFieldBuilder().getBuilder();
      }

      public StringValueOrBuilder getImsiOrBuilder() {
         if (this.imsiBuilder_ != null) {
            return this.imsiBuilder_.getMessageOrBuilder();
         } else {
            return this.imsi_ == null ? StringValue.getDefaultInstance() : this.imsi_;
         }
      }

      private SingleFieldBuilderV3<StringValue, StringValue.Builder, StringValueOrBuilder> getImsiFieldBuilder() {
         if (this.imsiBuilder_ == null) {
            this.imsiBuilder_ = new SingleFieldBuilderV3<>(this.getImsi(), this.getParentForChildren(), this.isClean());
            this.imsi_ = null;
         }

         return this.imsiBuilder_;
      }

      /**
       * Presence for field 10.
       */
      public boolean hasMsisdn() {
         return this.msisdnBuilder_ != null || this.msisdn_ != null;
      }

      public StringValue getMsisdn() {
         if (this.msisdnBuilder_ == null) {
            return this.msisdn_ == null ? StringValue.getDefaultInstance() : this.msisdn_;
         } else {
            return this.msisdnBuilder_.getMessage();
         }
      }

      public Radio.Builder setMsisdn(StringValue value) {
         if (this.msisdnBuilder_ == null) {
            if (value == null) {
               throw new NullPointerException();
            }

            this.msisdn_ = value;
            this.onChanged();
         } else {
            this.msisdnBuilder_.setMessage(value);
         }

         return this;
      }

      public Radio.Builder setMsisdn(StringValue.Builder builderForValue) {
         if (this.msisdnBuilder_ == null) {
            this.msisdn_ = builderForValue.build();
            this.onChanged();
         } else {
            this.msisdnBuilder_.setMessage(builderForValue.build());
         }

         return this;
      }

      /**
       * Merge for field 10, the last field, with the same string rule as imsi.
       */
      public Radio.Builder mergeMsisdn(StringValue value) {
         if (this.msisdnBuilder_ == null) {
            if (this.msisdn_ != null) {
               this.msisdn_ = StringValue.newBuilder(this.msisdn_).mergeFrom(value).buildPartial();
            } else {
               this.msisdn_ = value;
            }

            this.onChanged();
         } else {
            this.msisdnBuilder_.mergeFrom(value);
         }

         return this;
      }

      /**
       * Returns msisdn to unset; buildPartial then leaves it null.
       */
      public Radio.Builder clearMsisdn() {
         if (this.msisdnBuilder_ == null) {
            this.msisdn_ = null;
            this.onChanged();
         } else {
            this.msisdn_ = null;
            this.msisdnBuilder_ = null;
         }

         return this;
      }

      public StringValue.Builder getMsisdnBuilder() {
         this.onChanged();
         return this.getMsisdnFieldBuilder().getBuilder();
      }

      public StringValueOrBuilder getMsisdnOrBuilder() {
         if (this.msisdnBuilder_ != null) {
            return this.msisdnBuilder_.getMessageOrBuilder();
         } else {
            return this.msisdn_ == null ? StringValue.getDefaultInstance() : this.msisdn_;
         }
      }

      /**
       * Last of the lazy field-builder holders; the same single-active-holder rule applies.
       */
      private SingleFieldBuilderV3<StringValue, StringValue.Builder, StringValueOrBuilder> getMsisdnFieldBuilder() {
         if (this.msisdnBuilder_ == null) {
            this.msisdnBuilder_ = new SingleFieldBuilderV3<>(this.getMsisdn(), this.getParentForChildren(), this.isClean());
            this.msisdn_ = null;
         }

         return this.msisdnBuilder_;
      }

      /**
       * Replaces the whole unknown set, dropping anything merged in earlier; the override only
       * narrows the return type.
       */
      public final Radio.Builder setUnknownFields(UnknownFieldSet unknownFields) {
         return (Radio.Builder)super.setUnknownFields(unknownFields);
      }

      /**
       * Adds to the existing unknown set rather than replacing it, as mergeFrom(Radio) relies on.
       */
      public final Radio.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
         return (Radio.Builder)super.mergeUnknownFields(unknownFields);
      }
   }
}
