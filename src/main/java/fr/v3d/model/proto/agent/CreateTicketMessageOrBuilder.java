/*
 * Read-only protobuf accessors, shared by a message and its builder, for a ticket message's
 * timestamp, identifiers, content and hash.
 */
package fr.v3d.model.proto.agent;

public interface CreateTicketMessageOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

  int getTimestamp();

  String getDqaId();
  /**
   * Same string field as getDqaId, returned as its UTF-8 bytes.
   */
  com.google.protobuf.ByteString
      getDqaIdBytes();

  String getTicketId();
  com.google.protobuf.ByteString
      getTicketIdBytes();

  String getMessageId();
  com.google.protobuf.ByteString
      getMessageIdBytes();

  String getContent();
  com.google.protobuf.ByteString
      getContentBytes();

  com.google.protobuf.ByteString getHash();
}
