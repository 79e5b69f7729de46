/*
 * Chrome client for a WebPageController: it answers page dialogs without showing any UI and passes
 * load progress to the controller. Prompts, alerts and confirms are cancelled, while before-unload
 * is confirmed, so leaving a page is never blocked. Returning true marks each dialog as handled
 * here.
 */
package com.v3d.equalcore.internal.scenario.web;

import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebChromeHandler extends WebChromeClient {

    final WebPageController scenario;

    WebChromeHandler(WebPageController scenario) {
      this.scenario = scenario;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
      result.cancel();
      return true;
    }

    @Override
    public boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result) {
      result.cancel();
      return true;
    }

    @Override
    public boolean onJsBeforeUnload(final WebView view, final String url, final String message, final JsResult result) {
      result.confirm();
      return true;
    }

    @Override
    public boolean onJsConfirm(final WebView view, final String url, final String message, final JsResult result) {
      result.cancel();
      return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      scenario.onProgressChanged(view, newProgress);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
      // Denies geolocation to every origin. The final false means the answer is not remembered, so
      // each later request asks again.
      callback.invoke(origin, false, false);
    }
}
