package com.v3d.equalcore.inpc.client.youtube;

import android.webkit.WebChromeClient;

/**
 * WebChromeClient used by the WebView.
 */
class ChromeClient extends WebChromeClient {
}
