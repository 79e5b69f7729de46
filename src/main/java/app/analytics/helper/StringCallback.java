/*
 * Callback that receives a single String result.
 */
package app.analytics.helper;

public interface StringCallback {
	void onResult(String value);
}
