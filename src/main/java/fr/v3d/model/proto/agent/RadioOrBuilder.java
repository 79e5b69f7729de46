package fr.v3d.model.proto.agent;

import com.google.protobuf.Descriptors;
import com.google.protobuf.FloatValue;
import com.google.protobuf.Int32Value;
import com.google.protobuf.Int64Value;
import com.google.protobuf.StringValue;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.FloatValueOrBuilder;
import com.google.protobuf.Int32ValueOrBuilder;
import com.google.protobuf.Int64ValueOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.StringValueOrBuilder;

import java.util.List;
import java.util.Map;

/**
 * Read-only view of a Radio message or its builder. Every field is a wrapper type, so each has a
 * has method telling an unset field apart from a set zero or empty value.
 */
public interface RadioOrBuilder
    extends
    MessageOrBuilder {

  /**
   * @return Whether the bearer field is set.
   */
  boolean hasBearer();
  /**
   * @return The bearer.
   */
  Int32Value getBearer();
  /**
   * Gives the live sub-builder when called on a builder, so edits through it change this message's
   * bearer.
   */
  Int32ValueOrBuilder getBearerOrBuilder();

  /**
   * @return Whether the lacTac field is set.
   */
  boolean hasLacTac();
  /**
   * @return The lacTac.
   */
  Int32Value getLacTac();
  Int32ValueOrBuilder getLacTacOrBuilder();

  /**
   * @return Whether the rssi field is set.
   */
  boolean hasRssi();
  /**
   * @return The rssi.
   */
  Int32Value getRssi();
  Int32ValueOrBuilder getRssiOrBuilder();

  /**
   * @return Whether the servedSignal field is set.
   */
  boolean hasServedSignal();
  /**
   * @return The servedSignal.
   */
  FloatValue getServedSignal();
  FloatValueOrBuilder getServedSignalOrBuilder();

  /**
   * @return Whether the signalQuality field is set.
   */
  boolean hasSignalQuality();
  /**
   * @return The signalQuality.
   */
  FloatValue getSignalQuality();
  /**
   * servedSignal and signalQuality are floats. The other numeric fields are 32-bit, except
   * cellIdentity.
   */
  FloatValueOrBuilder getSignalQualityOrBuilder();

  /**
   * @return Whether the imsi field is set.
   */
  boolean hasImsi();
  /**
   * @return The imsi.
   */
  StringValue getImsi();
  StringValueOrBuilder getImsiOrBuilder();

  /**
   * @return Whether the cellIdentity field is set.
   */
  boolean hasCellIdentity();
  /**
   * @return The cellIdentity.
   */
  Int64Value getCellIdentity();
  /**
   * cellIdentity is the only 64-bit field here. Narrowing it to int can lose values.
   */
  Int64ValueOrBuilder getCellIdentityOrBuilder();

  /**
   * @return Whether the enodeB field is set.
   */
  boolean hasEnodeB();
  /**
   * @return The enodeB.
   */
  Int32Value getEnodeB();
  Int32ValueOrBuilder getEnodeBOrBuilder();

  /**
   * @return Whether the rnc field is set.
   */
  boolean hasRnc();
  /**
   * @return The rnc.
   */
  Int32Value getRnc();
  Int32ValueOrBuilder getRncOrBuilder();

  /**
   * @return Whether the msisdn field is set.
   */
  boolean hasMsisdn();
  /**
   * @return The msisdn.
   */
  StringValue getMsisdn();
  StringValueOrBuilder getMsisdnOrBuilder();

  List<String> findInitializationErrors();

  @Override
  Map<Descriptors.FieldDescriptor, Object> getAllFields();

  @Override
  Message getDefaultInstanceForType();


  @Override
  Descriptors.Descriptor getDescriptorForType();

  @Override
  Object getField(Descriptors.FieldDescriptor field);

  String getInitializationErrorString();

  Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

  Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

  int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

  @Override
  UnknownFieldSet getUnknownFields();

  @Override
  boolean hasField(Descriptors.FieldDescriptor field);

  boolean hasOneof(Descriptors.OneofDescriptor oneof);

  @Override
  boolean isInitialized();
}
