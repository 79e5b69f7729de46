package fr.v3d.model.proto.agent;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.a1;
import com.google.protobuf.g2;
import com.google.protobuf.v0;
import com.google.protobuf.y0;

import java.util.List;
import java.util.Map;

/**
 * Read-only view shared by TicketMessage and its Builder, so callers can read the fields without
 * knowing which one they hold.
 */
public interface TicketMessageOrBuilder extends a1 {
    List<String> findInitializationErrors();

    Map<Descriptors.FieldDescriptor, Object> getAllFields();

    /**
     * Returns "" when the field is unset and never returns null.
     */
    String getContent();

    ByteString getContentBytes();

    /**
     * Returns 0 when the field is unset; 0 cannot be told apart from an explicitly set 0.
     */
    int getCreationTimestamp();

    v0 getDefaultInstanceForType();

    y0 getDefaultInstanceForType_2();

    Descriptors.b getDescriptorForType();

    Object getField(Descriptors.FieldDescriptor fieldDescriptor);

    String getInitializationErrorString();

    String getMessageId();

    ByteString getMessageIdBytes();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.g gVar);

    Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

    g2 getUnknownFields();

    boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

    boolean hasOneof(Descriptors.g gVar);

    boolean isInitialized();
}
