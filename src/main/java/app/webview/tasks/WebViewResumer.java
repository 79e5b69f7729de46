/*
 * A Runnable that pauses the WebView and its timers, then resumes both, in that order.
 */
package app.webview.tasks;

import android.webkit.WebView;

public final class WebViewResumer implements Runnable {
    public final WebView webView;

    @Override
    public final void run() {
        final WebView webView = this.webView;
        webView.onPause();
        webView.pauseTimers();
        webView.onResume();
        webView.resumeTimers();
    }

    public WebViewResumer(WebView webView) {
        this.webView = webView;
    }
}
