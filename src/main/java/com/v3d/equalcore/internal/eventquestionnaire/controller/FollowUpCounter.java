package com.v3d.equalcore.internal.eventquestionnaire.controller;

import com.v3d.equalcore.internal.services.event.questionnaire.followup.FollowUpEventQuestionnaireWrapper;
import com.v3d.equalcore.internal.services.netstat.JsonFileStore;

import k.e.b.a.log.LogUtil;

import java.io.IOException;

/**
 * Event Questionnaire counters data
 */
public class FollowUpCounter {

    private static final String TAG = "ACME-EQ-EVENT-QUEST";
    /**
     * The lock is static, so all instances share it along with the static cached wrapper.
     */
    private static final Object lock = new Object();

    private final JsonFileStore<FollowUpEventQuestionnaireWrapper> store;

    public FollowUpCounter(JsonFileStore<FollowUpEventQuestionnaireWrapper> store) {
        this.store = store;
    }

    /**
     * Store Event Questionnaire counter information in file
     */
    public void save(FollowUpEventQuestionnaireWrapper followUpDataWrapper) {
        //Store data in file
        synchronized (lock) {
            // A null wrapper is silently ignored; a write failure is logged and not rethrown.
            if (followUpDataWrapper != null) {
                try {
                    store.save(followUpDataWrapper);
                } catch (IOException e) {
                    LogUtil.error(TAG, "Failed to persist Event questionnaires counter data");
                }
            }
        }
    }

    /**
     * deletes the stored file and, if it was deleted, creates a new wrapper for the event questionnaires counter data
     */
    public boolean initWrapperIfNeeded() {
        synchronized (lock) {
            // When the file cannot be deleted the cache is kept as is and false is returned.
            boolean removed = store.deleteFile();
            if (removed) {
                cachedWrapper = new FollowUpEventQuestionnaireWrapper();
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Static, so the cache is shared by every counter instance regardless of which store it uses.
     */
    private static FollowUpEventQuestionnaireWrapper cachedWrapper;

    /**
     * access to the working wrapper for the event questionnaire counter data
     * this method uses a cache, so we try to load from file only while nothing is cached
     *
     * @return the work wrapper
     */
    public FollowUpEventQuestionnaireWrapper getWrapper() {
        synchronized (lock) {
            // Once a wrapper is cached, the file is never read again until the cache is replaced.
            if (cachedWrapper == null) {
                try {
                    FollowUpEventQuestionnaireWrapper loaded = store.load(FollowUpEventQuestionnaireWrapper.class);
                    cachedWrapper = loaded != null ? loaded : new FollowUpEventQuestionnaireWrapper();
                } catch (IOException e) {
                    LogUtil.error(TAG, "Failed to load Event Questionnaires counter persisted data");
                    // A load error or a missing file both fall back to an empty wrapper, which is
                    // then cached.
                    cachedWrapper = new FollowUpEventQuestionnaireWrapper();
                }
            }
            return cachedWrapper;
        }
    }
}
