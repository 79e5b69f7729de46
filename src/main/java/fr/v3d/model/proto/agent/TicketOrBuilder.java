/*
 * Read-only view of a ticket: its string id (as text or as UTF-8 bytes), an int status, an int
 * update timestamp, an optional external status sub-message and a list of TicketMessage entries.
 * The entries can be read as a whole list, counted, or fetched one at a time by index, each either
 * as a message or as a TicketMessageOrBuilder view. The remaining methods are the descriptor-based
 * accessors inherited from MessageOrBuilder.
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

public interface TicketOrBuilder extends MessageOrBuilder {
    List<String> findInitializationErrors();

    Map<Descriptors.FieldDescriptor, Object> getAllFields();

    Message getDefaultInstanceForType();


    Descriptors.Descriptor getDescriptorForType();

    TicketExternalStatus getExternalStatus();

    /**
     * Returns a read-only view of the external status, which may be a builder rather than a
     * finished message.
     */
    TicketExternalStatusOrBuilder getExternalStatusOrBuilder();

    Object getField(Descriptors.FieldDescriptor fieldDescriptor);

    String getInitializationErrorString();

    int getLastUdpateTimestamp();

    /**
     * The index refers to a position in the list that getMessagesList returns, counted from 0 up
     * to getMessagesCount() - 1.
     */
    TicketMessage getMessages(int i);

    int getMessagesCount();

    List<TicketMessage> getMessagesList();

    TicketMessageOrBuilder getMessagesOrBuilder(int i);

    List<? extends TicketMessageOrBuilder> getMessagesOrBuilderList();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor gVar);

    Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

    int getStatus();

    String getTicketId();

    ByteString getTicketIdBytes();

    UnknownFieldSet getUnknownFields();

    /**
     * Reports whether the external status sub-message is present, as opposed to getExternalStatus
     * returning some value in every case.
     */
    boolean hasExternalStatus();

    boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

    boolean hasOneof(Descriptors.OneofDescriptor gVar);

    boolean isInitialized();
}
