package fr.v3d.model.proto.agent;

import com.google.protobuf.Descriptors;
import com.google.protobuf.FloatValue;
import com.google.protobuf.Int32Value;
import com.google.protobuf.Int64Value;
import com.google.protobuf.StringValue;
import com.google.protobuf.a1;
import com.google.protobuf.c0;
import com.google.protobuf.e0;
import com.google.protobuf.f0;
import com.google.protobuf.g2;
import com.google.protobuf.v0;
import com.google.protobuf.y0;
import com.google.protobuf.y1;

import java.util.List;
import java.util.Map;

/**
 * Read-only view of a Radio message or its builder. Every field is a wrapper type, so each has a
 * has method telling an unset field apart from a set zero or empty value.
 */
public interface RadioOrBuilder
    extends
    a1 {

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
  e0 getBearerOrBuilder();

  /**
   * @return Whether the lacTac field is set.
   */
  boolean hasLacTac();
  /**
   * @return The lacTac.
   */
  Int32Value getLacTac();
  e0 getLacTacOrBuilder();

  /**
   * @return Whether the rssi field is set.
   */
  boolean hasRssi();
  /**
   * @return The rssi.
   */
  Int32Value getRssi();
  e0 getRssiOrBuilder();

  /**
   * @return Whether the servedSignal field is set.
   */
  boolean hasServedSignal();
  /**
   * @return The servedSignal.
   */
  FloatValue getServedSignal();
  c0 getServedSignalOrBuilder();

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
  c0 getSignalQualityOrBuilder();

  /**
   * @return Whether the imsi field is set.
   */
  boolean hasImsi();
  /**
   * @return The imsi.
   */
  StringValue getImsi();
  y1 getImsiOrBuilder();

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
  f0 getCellIdentityOrBuilder();

  /**
   * @return Whether the enodeB field is set.
   */
  boolean hasEnodeB();
  /**
   * @return The enodeB.
   */
  Int32Value getEnodeB();
  e0 getEnodeBOrBuilder();

  /**
   * @return Whether the rnc field is set.
   */
  boolean hasRnc();
  /**
   * @return The rnc.
   */
  Int32Value getRnc();
  e0 getRncOrBuilder();

  /**
   * @return Whether the msisdn field is set.
   */
  boolean hasMsisdn();
  /**
   * @return The msisdn.
   */
  StringValue getMsisdn();
  y1 getMsisdnOrBuilder();

  List<String> findInitializationErrors();

  @Override
  Map<Descriptors.FieldDescriptor, Object> getAllFields();

  @Override
  v0 getDefaultInstanceForType();

  @Override
  y0 getDefaultInstanceForType_2();

  @Override
  Descriptors.b getDescriptorForType();

  @Override
  Object getField(Descriptors.FieldDescriptor field);

  String getInitializationErrorString();

  Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.g oneof);

  Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

  int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

  @Override
  g2 getUnknownFields();

  @Override
  boolean hasField(Descriptors.FieldDescriptor field);

  boolean hasOneof(Descriptors.g oneof);

  @Override
  boolean isInitialized();
}
