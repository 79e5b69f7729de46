/*
 * Read-only view shared by TicketMessage and its Builder, so code can read the message id, content
 * and creation timestamp without caring whether it holds the immutable message or the mutable
 * builder. Each string field has two getters: one returns it as text, the other as UTF-8 bytes.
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

public interface TicketMessageOrBuilder extends MessageOrBuilder {
    List<String> findInitializationErrors();

    Map<Descriptors.FieldDescriptor, Object> getAllFields();

    String getContent();

    /**
     * Gives the same content as getContent, encoded as UTF-8 bytes.
     */
    ByteString getContentBytes();

    int getCreationTimestamp();

    Message getDefaultInstanceForType();


    Descriptors.Descriptor getDescriptorForType();

    /**
     * This and the other descriptor-based accessors come from MessageOrBuilder and are declared
     * again here.
     */
    Object getField(Descriptors.FieldDescriptor fieldDescriptor);

    String getInitializationErrorString();

    String getMessageId();

    ByteString getMessageIdBytes();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor gVar);

    Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

    UnknownFieldSet getUnknownFields();

    boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

    boolean hasOneof(Descriptors.OneofDescriptor gVar);

    boolean isInitialized();
}
