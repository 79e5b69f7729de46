package com.symetia.mobile.android.mytelstra.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;

/**
 * View contains Disclaimer text as a instance of {@link WebView}.
 */
public class BaseDisclaimerView extends LinearLayout {
    /**
     * Not created here; subclasses must assign it before setupWebView or loadHtml.
     */
    protected WebView webView;


    /**
     * General constructor.
     * @param context App context
     * @param attrs XML attributes
     * @param defStyle custom style
     */
    public BaseDisclaimerView(final Context context, final AttributeSet attrs, int defStyle) {
          super(context, attrs, defStyle);
    }

    /**
     * Return html what will be loaded in {@link BaseDisclaimerView#loadHtml(String)} method.
     *
     * First section appends to 'html_header', other parts separates with break.
     * Syntax for one part: &lt;TAG&gt;part&lt;/TAG&gt;.
     *
     * @param context Current context
     * @param lines Parts you want to send to the 'html view'
     * @return Html text for the 'webView'
     */
    protected String buildHtml(final Context context, final String... lines) {
        final String tag = context.getString(R.string.disclaimer_html_text_tag);
        final StringBuilder stringBuilder = new StringBuilder(context.getString(R.string.disclaimer_html_header));
        String line;

        // Empty parts are skipped. Two line breaks go before a part only when the part just before
        // it is non-empty, so one empty entry never adds a leading gap.
        for (int i = 0; i < lines.length; ++i) {
            if (TextUtils.isEmpty(line = lines[i])) {
                continue;
            } else if (i != 0 && !TextUtils.isEmpty(lines[i - 1])) {
                stringBuilder.append("<br/><br/>");
            }

            stringBuilder.append(String.format("<%s>%s</%s>", tag, line, tag));
        }

        return stringBuilder.append(context.getString(R.string.disclaimer_html_footer)).toString();
    }

    /**
     * Setups {@link WebView} and sets needed {@link android.webkit.WebViewClient}
     */
    protected void setupWebView() {
        webView.setWebViewClient(new DisclaimerWebViewClient());
        // Software layer type is used for rendering the page.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setFocusable(false);
        webView.setFocusableInTouchMode(false);
    }

    /**
     * Loads and places provided html into the 'webView' and setup the software rendering mode for it
     *
     * @param html Text what will be loaded into the 'webView'
     */
    protected void loadHtml(final String html) {
        // Newlines are removed before the prefix check, so markup only counts if it starts with
        // exactly "<html>" after trimming.
        final String content = html.replaceAll("\n", "").trim();
        if (content.startsWith("<html>")) {
            webView.loadDataWithBaseURL("badurl", content, "text/html", "UTF-8", null);
            // A transparent page shows the view's own background.
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else {
            // Content without the html prefix hides the view instead of loading it.
            ViewUtils.hide(webView);
        }
    }

    private class DisclaimerWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null) {
                final Uri uri = Uri.parse(url);
                if (uri != null && "t24x7".equalsIgnoreCase(uri.getScheme())) {
                    // this scheme gets no special handling
                }
                ViewUtils.openUrl(getContext(), url);
            }

            // Returning true keeps every link out of the WebView; links are handed to
            // ViewUtils.openUrl.
            return true;
        }
    }
}
