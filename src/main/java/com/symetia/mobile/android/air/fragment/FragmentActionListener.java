package com.symetia.mobile.android.air.fragment;

/**
 * Host callbacks for fragments that show busy state and messages.
 */
public interface FragmentActionListener {
	void setBusy(boolean isBusy);

	/**
	 * Show message to user
	 */
	void showMessage(String message, boolean auto);

	/**
	 * Show a message to user using message dialog
	 */
	void showDialog(String title, String message);
}
