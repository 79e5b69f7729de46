package com.v3d.equalcore.internal.manager.registry;

import android.content.Context;

import com.v3d.equalcore.internal.eventquestionnaire.controller.FollowUpCounter;
import com.v3d.equalcore.internal.eventquestionnaire.controller.FollowUpTask;
import com.v3d.equalcore.internal.services.event.questionnaire.followup.FollowUpEventQuestionnaireWrapper;
import com.v3d.equalcore.internal.services.netstat.JsonFileStore;

class PreferenceStoreFactory {

    /**
     * Only the exact name "event_questionnaire_manager" gets the JSON-file-backed store; every
     * other name maps to a private preferences file, so distinct names never share data.
     */
    public PreferenceStore newFromName(Context context, String name) {

    	// The follow-up event questionnaire store is backed by a JSON file instead of shared preferences
		if(name.equals("event_questionnaire_manager"))
		{
			// Create persister
			final JsonFileStore<FollowUpEventQuestionnaireWrapper> mMemory = new JsonFileStore<FollowUpEventQuestionnaireWrapper>(context, "com.v3d.equalcore.persister_follow_up_event_questionnaires.json");

			// Create a dedicated counter for this persister
	    	FollowUpCounter counter = new FollowUpCounter(mMemory);
	    	// Return a followUpTask as an PreferencesStore implementation
			return new FollowUpTask(counter);
		}
        else
    	{
        	// Any other store is backed by its own shared preferences
        	return new PreferenceStore(context.getSharedPreferences("com.v3d.eqcore.MANAGER-" + name, Context.MODE_PRIVATE));
    	}
    }
}
