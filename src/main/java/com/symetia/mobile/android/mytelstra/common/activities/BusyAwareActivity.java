package com.symetia.mobile.android.mytelstra.common.activities;

/**
 * Lets a screen report and query whether work is in progress and handle back presses.
 */
public interface BusyAwareActivity {

	void setBusy(boolean isBusy);

	boolean isBusy();

	void onBackPressed();

}
