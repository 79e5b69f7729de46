/*
 * Evaluates one script in the controller's WebView when run and hands the result to
 * JsResultCallback for logging; any exception is logged as a warning and swallowed.
 */
package com.v3d.equalcore.internal.scenario.web;

import k.e.b.a.log.LogUtil;

class ScriptRunner implements Runnable {
	final WebPageController scenario;
	final String script;

	ScriptRunner(WebPageController scenario, String script) {
		this.scenario = scenario;
		this.script = script;
	}

	@Override
	public void run() {
		try {
			scenario.webView.evaluateJavascript(script, new JsResultCallback());
		} catch (Exception e) {
			LogUtil.warning("V3D-EQ-WEB-SCENARIO", "Error executing JS (" + e + ")");
		}
	}
}
