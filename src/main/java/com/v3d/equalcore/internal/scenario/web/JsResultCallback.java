/*
 * Logs the value returned by evaluated JavaScript at verbose level and does nothing else.
 */
package com.v3d.equalcore.internal.scenario.web;

import android.webkit.ValueCallback;

import k.e.b.a.log.LogUtil;

class JsResultCallback implements ValueCallback<String> {

	@Override
	public void onReceiveValue(final String value) {
		LogUtil.verbose("V3D-EQ-WEB-SCENARIO", "JS return: " + value);
	}
}
