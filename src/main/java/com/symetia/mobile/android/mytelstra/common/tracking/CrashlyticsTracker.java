/*
 * Forwards tracker log messages and exceptions to Firebase Crashlytics, turning collection on and
 * setting the user id when the tracker is built.
 */
package com.symetia.mobile.android.mytelstra.common.tracking;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.symetia.mobile.android.mytelstra.services.ServiceLocator;

public class CrashlyticsTracker implements TrackerListener {
    private FirebaseCrashlytics crashlytics;

    /**
     * The user id set here is attached to the reports that carry the messages and exceptions this
     * tracker forwards later.
     */
    public CrashlyticsTracker(String userId) {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        this.crashlytics = FirebaseCrashlytics.getInstance();
        this.crashlytics.setUserId(userId);
        ServiceLocator.getClient().getAppSettings().getClass();
    }

    @Override
    public void recordException(Throwable throwable) {
        this.crashlytics.recordException(throwable);
        ServiceLocator.getClient().getAppSettings().getClass();
    }

    @Override
    public void log(String message) {
        this.crashlytics.log(message);
        ServiceLocator.getClient().getAppSettings().getClass();
    }
}
