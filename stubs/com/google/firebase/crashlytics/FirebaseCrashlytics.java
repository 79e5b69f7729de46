/*
 * Stand-in for Firebase Crashlytics (firebase-crashlytics, which no Maven registry here serves):
 * only what the app calls. Nothing is sent anywhere: while collection is enabled, log lines and
 * recorded exceptions go to the Android log under the tag "Crashlytics", with the user id set.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private boolean collectionEnabled;
    private String userId;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void log(String message) {
        if (collectionEnabled) {
            Log.i(TAG, "[" + userId + "] " + message);
        }
    }

    public void recordException(Throwable throwable) {
        if (collectionEnabled) {
            Log.e(TAG, "[" + userId + "] non-fatal", throwable);
        }
    }
}
