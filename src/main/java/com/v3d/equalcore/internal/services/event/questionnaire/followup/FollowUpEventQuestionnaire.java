package com.v3d.equalcore.internal.services.event.questionnaire.followup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * Internal representation of event questionnaire
 *
 */
public final class FollowUpEventQuestionnaire implements Serializable {
	
	private int mEventQuestionnaireIdentifier;
	
	/** mAnswered Flag to know if questionnaire has been answered */
	private boolean mAnswered = false;
	
	/** mSurveyDatePresented Contains time stamp list of questionnaire presentation */ 
	private List<Long> mSurveyDatePresented = new ArrayList<Long>();

	/**
	 * Constructor
	 * @param pEventQuestionnaireIdentifier To identify the questionnaire
	 */
	FollowUpEventQuestionnaire(int pEventQuestionnaireIdentifier){
		this.mEventQuestionnaireIdentifier = pEventQuestionnaireIdentifier;
	}
	
	/**
	 * @param pLastTimeStampToPurge Clean all item in the list under that date
	 */
	void cleanSurveyDatePresentedBeforDate(long pLastTimeStampToPurge){
		// Uses the iterator's remove so entries can be dropped while walking the list without a
		// ConcurrentModificationException.
		Iterator<Long> lIterateur = mSurveyDatePresented.iterator();
		while(lIterateur.hasNext()){
			Long lCurrentValue = lIterateur.next();
			// Null entries are kept; only stamps strictly below the bound go, so a stamp equal to
			// it survives.
			if(lCurrentValue != null && lCurrentValue < pLastTimeStampToPurge)
				lIterateur.remove();
		}
	}
	
	/** Get mEventQuestionnaireIdentifier
	 * @return mEventQuestionnaireIdentifier
	 */
	public int getEventQuestionnaireIdentifier() {
		return mEventQuestionnaireIdentifier;
	}
	
	/** Get mSurveyDatePresented 
	 * @return mSurveyDatePresented
	 */
	public List<Long> getSurveyDatePresented() {
		// Returns the live list, so callers that change it change this questionnaire's history.
		return mSurveyDatePresented;
	}
	
	/** Get mAnswered
	 * @return mAnswered
	 */
	public boolean isAnswered() {
		return mAnswered;
	}
	
	/** Set mAnswered as true */
	void setAnswered() {
		// One-way flag: nothing here ever sets it back to false.
		this.mAnswered = true;
	}
	
	/** Set mSurveyDatePresented a new time stamp.
	 * @param pSurveyDatePresented Time stamp to add in the list
	 */
	void setSurveyDatePresented(long pSurveyDatePresented) {
		this.mSurveyDatePresented.add(pSurveyDatePresented);
	}
}
