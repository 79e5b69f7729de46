package app.ticket.store.entity;

/**
 * A row of the {@code answers} table: one question of a ticket's questionnaire and the answer
 * given to it.
 */
public class AnswerEntity {

    /**
     * 0 for an answer not stored yet; the database then gives it the next identifier.
     */
    public final int identifier;
    public final String ticketIdentifier;
    public final String questionLabel;
    public final String answerLabel;

    public AnswerEntity(int identifier, String ticketIdentifier, String questionLabel, String answerLabel) {
        this.identifier = identifier;
        this.ticketIdentifier = ticketIdentifier;
        this.questionLabel = questionLabel;
        this.answerLabel = answerLabel;
    }
}
