/*
 * Declares the read side that TicketExternalStatus and its Builder share, so code can read the id
 * and label from either a finished message or one still being built. Each string field has a text
 * getter and a UTF-8 bytes getter. The remaining methods restate the MessageOrBuilder reflection
 * and initialization queries for this type.
 */
package fr.v3d.model.proto.agent;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;

import java.util.List;
import java.util.Map;

public interface TicketExternalStatusOrBuilder
    extends
    MessageOrBuilder {

  /**
   * <code>string id = 1;</code>
   * @return The id.
   */
  String getId();
  /**
   * <code>string id = 1;</code>
   * @return The bytes for id.
   */
  ByteString
      getIdBytes();

  /**
   * <code>string label = 2;</code>
   * @return The label.
   */
  String getLabel();
  /**
   * <code>string label = 2;</code>
   * @return The bytes for label.
   */
  ByteString
      getLabelBytes();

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

  /**
   * Both implementations return true, so neither a message nor a builder of this type ever counts
   * as uninitialized.
   */
  @Override
  boolean isInitialized();
}
