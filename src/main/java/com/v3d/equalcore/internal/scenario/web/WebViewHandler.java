/*
 * WebView client that forwards every page event to the WebPageController and keeps no state of its
 * own. The two error callbacks stay apart: the older form with a code and URL goes to
 * onReceivedError, and the form with request and error objects goes to onReceivedResourceError.
 * The favicon from onPageStarted is dropped.
 */
package com.v3d.equalcore.internal.scenario.web;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewHandler extends WebViewClient {

    final WebPageController scenario;

    WebViewHandler(WebPageController scenario) {
      this.scenario = scenario;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
      // The controller's answer goes back to WebView: true stops WebView from loading the URL
      // itself, and false lets it load.
      return scenario.shouldOverrideUrlLoading(webView, url);
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
      scenario.onLoadResource(webView, url);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    @Override
    public void onReceivedHttpError(final WebView webView, final WebResourceRequest request, final WebResourceResponse errorResponse) {
      // Called for responses with an HTTP error status; the response object carries the status
      // code.
      scenario.onReceivedHttpError(webView, request, errorResponse);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
      scenario.onPageFinished(webView, url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
      scenario.onPageStarted(webView, url);
    }

    @Override
    public void onReceivedSslError(final WebView webView, final SslErrorHandler handler, final SslError error) {
      // The controller receives the SslErrorHandler and decides between proceed and cancel.
      scenario.onReceivedSslError(webView, handler, error);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(final WebView webView, final int errorCode, final String description, final String failingUrl) {
      scenario.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
      scenario.onReceivedResourceError(webView, webResourceRequest, webResourceError);
    }
}
