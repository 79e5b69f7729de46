package com.v3d.equalcore.internal.services.event.questionnaire.followup;

import java.util.ArrayList;
import java.util.List;

/**
 * The follow-up records of the event questionnaires (answered flag, dates of presentation), one
 * per questionnaire identifier, as stored in the follow-up JSON file.
 */
public final class FollowUpEventQuestionnaireWrapper {

    private final List<FollowUpEventQuestionnaire> mFollowUpEventQuestionnaireList = new ArrayList<>();

    /**
     * @return the live list of records
     */
    public List<FollowUpEventQuestionnaire> getFollowUpEventQuestionnaireList() {
        return mFollowUpEventQuestionnaireList;
    }

    /**
     * Adds an empty record (not answered, never presented) for a questionnaire.
     *
     * @param pEventQuestionnaireIdentifier the questionnaire's identifier
     */
    public void addFollowUpEventQuestionnaire(int pEventQuestionnaireIdentifier) {
        mFollowUpEventQuestionnaireList.add(new FollowUpEventQuestionnaire(pEventQuestionnaireIdentifier));
    }
}
