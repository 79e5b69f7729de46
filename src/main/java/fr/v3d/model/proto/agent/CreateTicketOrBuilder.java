/*
 * Read-only protobuf accessors, shared by a message and its builder, for a ticket's timestamps,
 * identifiers, optional campaign, custom values, position, questionnaire, radio data and hash.
 */
package fr.v3d.model.proto.agent;

public interface CreateTicketOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

  int getTimestamp();

  int getIssueTimestamp();

  String getDqaId();
  com.google.protobuf.ByteString
      getDqaIdBytes();

  String getTicketId();
  com.google.protobuf.ByteString
      getTicketIdBytes();

  /**
   * The Int32Value wrapper lets hasCampaignId tell an unset campaign id from zero.
   */
  boolean hasCampaignId();
  com.google.protobuf.Int32Value getCampaignId();
  com.google.protobuf.Int32ValueOrBuilder getCampaignIdOrBuilder();

  java.util.List<String>
      getCustomStringsList();
  int getCustomStringsCount();
  /**
   * The index must be below getCustomStringsCount, or protobuf throws.
   */
  String getCustomStrings(int index);
  com.google.protobuf.ByteString
      getCustomStringsBytes(int index);

  java.util.List<Integer> getCustomIntsList();
  int getCustomIntsCount();
  int getCustomInts(int index);

  java.util.List<Double> getCustomDoublesList();
  int getCustomDoublesCount();
  double getCustomDoubles(int index);

  boolean hasPosition();
  /**
   * When hasPosition is false, this returns the default instance, not null.
   */
  Position getPosition();
  PositionOrBuilder getPositionOrBuilder();

  boolean hasQuestionnaire();
  Questionnaire getQuestionnaire();
  QuestionnaireOrBuilder getQuestionnaireOrBuilder();

  boolean hasRadio();
  Radio getRadio();
  RadioOrBuilder getRadioOrBuilder();

  com.google.protobuf.ByteString getHash();
}
