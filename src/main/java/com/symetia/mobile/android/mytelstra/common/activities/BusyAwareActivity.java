package com.symetia.mobile.android.mytelstra.common.activities;

/**
 * Lets a screen report and query whether work is in progress and handle back presses.
 */
public interface BusyAwareActivity {

	void setBusy(boolean isBusy);

	boolean isBusy();

	void onBackPressed();

	/**
	 * Whether the activity lays its screens out for a large screen.
	 */
	boolean isLargeScreenMode();

	void setLargeScreenMode(boolean largeScreenMode);

}
