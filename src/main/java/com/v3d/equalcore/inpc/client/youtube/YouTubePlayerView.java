package com.v3d.equalcore.inpc.client.youtube;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.symetia.mobile.android.air.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import k.e.b.a.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class YouTubePlayerView extends FrameLayout {

    private final String TAG = YouTubePlayerView.class.getSimpleName();
    private WebView webView;
    /**
     * Set from playerVars.origin in initializePlayer; used as the page's base URL and as the host
     * kept inside the WebView.
     */
    private String origin;
    /**
     * Becomes true on the first onLayout and is never reset; until then play() lays out the
     * WebView by hand.
     */
    private boolean layoutDone = false;

    private PlayerEventListener listener;
    /**
     * Starting listener with empty methods, so dispatchCallback calls the listener unchecked;
     * after setListener(null) the next event throws a NullPointerException.
     */
    private PlayerEventListener defaultListener = new PlayerEventListener();

    public YouTubePlayerView(Context context) {
        super(context);

        listener = defaultListener;
    }

    /**
     * Returns false with the view unchanged when building the JSON fails, false with the new
     * WebView already attached when the template cannot be read, and true once the page is handed
     * to the WebView.
     */
    private boolean initializePlayer(final JSONObject config) {
        final JSONObject events = new JSONObject();
        try {
            events.put("onReady", "onReady");
            events.put("onStateChange", "onStateChange");
            events.put("onPlaybackQualityChange", "onPlaybackQualityChange");
            events.put("onError", "onPlayerError");
        } catch (JSONException e) {
            Log.e(TAG, "Failed to initialize player callbacks: " + e.getLocalizedMessage());
            return false;
        }

        final JSONObject defaultPlayerVars = new JSONObject();

        JSONObject playerParams;
        try {
            // Merging with an empty object gives a top-level copy of config, so the defaults below
            // do not alter the caller's object.
            playerParams = mergeJson(config, defaultPlayerVars);

            // Size defaults apply only to missing keys: a config with width 640 keeps 640 and
            // gains height 100%.
            if (!playerParams.has("height")) {
                playerParams.put("height", "100%");
            }

            if (!playerParams.has("width")) {
                playerParams.put("width", "100%");
            }

            // Put last, so it replaces any events key the caller placed in config.
            playerParams.put("events", events);
        } catch (JSONException e) {
            Log.e(TAG, "Failed to finish initialization of player params: " + e.getLocalizedMessage());
            return false;
        }

        if (playerParams.has("playerVars")) {
            JSONObject defaultPlayerVarsFinal = new JSONObject();
            try {
                JSONObject playerVars = mergeJson(playerParams.getJSONObject("playerVars"), defaultPlayerVarsFinal);

                // The merged copy is only read for origin, never written back; getJSONObject
                // throws when playerVars is not an object, which fails the whole initialization.
                if (!playerVars.has("origin")) {
                    origin = null;
                } else {
                    origin = playerVars.getString("origin");
                }
            } catch (JSONException e) {
                Log.e(TAG, "Failed to finalize player vars: " + e.getLocalizedMessage());
                return false;
            }
        } else {
            // The page still gets an empty playerVars, and origin keeps whatever an earlier call
            // left in it.
            try {
                playerParams.put("playerVars", new JSONObject());
            } catch (JSONException e) {
                Log.e(TAG, "Failed to add default player vars: " + e.getLocalizedMessage());
                return false;
            }
        }

        // Detaches the WebView of a previous load, so repeated loadVideo calls leave one WebView
        // attached.
        if (webView != null) {
            final ViewParent parent = webView.getParent();
            if (parent != null)
                ((ViewGroup) parent).removeView(webView);
        }

        // On Android 9 and later the suffix can be set only before the process creates its first
        // WebView, so from the second load on this throws and is only logged; the process id gives
        // each process its own data directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                WebView.setDataDirectorySuffix(String.valueOf(Process.myPid()));
            } catch (IllegalStateException ignored) {
                LogUtil.verbose(TAG, "Can't set data directory suffix: WebView already initialized");
            }
        }

        @SuppressLint("SetJavaScriptEnabled")
        WebView webView = new WebView(this.getContext());

        WebSettings webSettings = webView.getSettings();

        webSettings.setUserAgentString("iphone");

        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Lets play() start playback through injected JavaScript without a real tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        webView.setOnTouchListener(new PerformClickTouchListener());

        this.webView = webView;

        addView(webView);

        final Resources resources = getContext().getResources();
        final InputStream rawResource = resources.openRawResource(R.raw.youtube_player_view_iframe);
        final InputStreamReader inputStreamReader = new InputStreamReader(rawResource);
        final BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        String line;
        final StringBuilder builder = new StringBuilder();

        String playerHtmlTemplate = null;
        try {
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
                builder.append("\n");
            }
            playerHtmlTemplate = builder.toString();
        } catch (IOException e) {
            // the template stays null and the initialization fails below
        }

        if (playerHtmlTemplate != null) {
            // The params JSON fills the template's first format argument; a literal % in the
            // template must be written %% or String.format throws.
            String playerHtml = String.format(playerHtmlTemplate, playerParams.toString());

            if (webView != null) {
                webView.setWebChromeClient(new ChromeClient());
                // Returning true cancels the navigation in the WebView; false lets the WebView
                // load it.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
                        LogUtil.info(TAG, "URL : " + url);

                        boolean overridden = false;

                        final Uri uri = Uri.parse(url);
                        // Links to the origin host load inside the WebView; with a null origin
                        // this branch never applies.
                        if (uri.getHost() != null && origin != null && uri.getHost().equals(origin)) {

                            overridden = false;

                        } else if (uri.getScheme() != null) {
                            if (uri.getScheme().equals("ytplayer")) {

                                overridden = true;

                                dispatchCallback(YouTubePlayerView.this, uri);

                            } else if (uri.getScheme().startsWith("http")) {
                                // A URL matching isGoogleAdUrl is cancelled without opening
                                // anything; any other http(s) URL goes to an ACTION_VIEW intent
                                // and, since false is returned, also loads in the WebView.
                                overridden = YouTubePlayerView.this.isGoogleAdUrl(url);

                                if (!overridden) {
                                    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    getContext().startActivity(intent);
                                }
                            }
                        }

                        return overridden;
                    }
                });

                webView.loadDataWithBaseURL(origin, playerHtml, "text/html", "UTF-8", null);
            }
        } else {
            return false;
        }

        return true;
    }

    /**
     * Copies json1's top-level keys, then json2's, into a new object, so json2 wins on a
     * duplicate: {a:1,b:2} with {b:3} gives {a:1,b:3}.
     */
    private JSONObject mergeJson(final JSONObject json1, final JSONObject json2) throws JSONException {
        final JSONObject merged = new JSONObject();
        if (json1.length() > 0) {
            for (final Iterator<String> it = json1.keys(); it.hasNext();) {
                final String key = it.next();
                merged.put(key, json1.get(key));
            }
        }

        if (json2.length() > 0) {
            for (final Iterator<String> it = json2.keys(); it.hasNext();) {
                final String key = it.next();
                merged.put(key, json2.get(key));
            }
        }

        return merged;
    }

    /**
     * evaluateJavascript needs API 19; before loadVideo creates a WebView this does nothing, and
     * the result arrives later in QualitiesValueCallback.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void requestAvailableQualities(final QualityListener<List<PlaybackQuality>> listener) {
        if (webView != null) {
            webView.evaluateJavascript("player.getAvailableQualityLevels().toString();", new QualitiesValueCallback(listener));
        }
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Returns false for a null videoId or a JSON failure; otherwise the result of
     * initializePlayer.
     */
    public boolean loadVideo(final String videoId, final JSONObject playerVars) {
        if (videoId != null) {
            JSONObject config = new JSONObject();
            try {
                config.put("videoId", videoId);
                config.put("playerVars", playerVars);

                return initializePlayer(config);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    public void mute() {
        if (webView != null) {
            webView.loadUrl("javascript: " +
                "player.mute();\n", null);
        }
    }

    public void play() {
        if (webView != null) {
            // Before the first onLayout the view can still be unsized, so the WebView and this
            // view take the parent's measured size: a parent measured 1080 by 608 gives bounds
            // (0,0,1080,608), an unmeasured one 0 by 0.
            if (!layoutDone && getParent() != null && getParent() instanceof View) {
                final View parent = (View) getParent();
                final int width = parent.getMeasuredWidth();
                final int height = parent.getMeasuredHeight();

                webView.layout(0, 0, width, height);

                this.layout(0, 0, width, height);
            }

            webView.loadUrl("javascript: " +
                               "player.playVideo();\n", null);
        }
    }

    public void setListener(final PlayerEventListener listener) {
        this.listener = listener;
    }

    public void stop() {
        if (webView != null) {
            webView.loadUrl("javascript: " +
                                "player.stopVideo();\n", null);
            // The field keeps the detached WebView, so later commands still reach it until the
            // next loadVideo replaces it.
            this.removeView(this.webView);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        LogUtil.info(TAG, "" + changed + " " + left + " " + top + " " + right + " " + bottom);

        layoutDone = true;
    }

    static void dispatchCallback(final YouTubePlayerView instance, final Uri uri) {
        final String eventKey = uri.getHost();

        Log.v(instance.TAG, eventKey);

        final Set<String> queryParameters = uri.getQueryParameterNames();
        final String data = queryParameters.contains("data") ? uri.getQueryParameter("data") : null;
        // duration is 0.0 when absent; a non-numeric value throws NumberFormatException out of
        // shouldOverrideUrlLoading.
        final double duration = queryParameters.contains("duration") ? Double.valueOf(uri.getQueryParameter("duration")) : 0.0;

        if (eventKey != null) {
            switch (eventKey) {
                case "onReady":
                    instance.listener.onReady(instance, duration);
                    break;
                case "onStateChange":
                    // Missing or unmatched data gives PlayerState.Unknown, which still reaches the
                    // listener.
                    final PlayerState state = PlayerState.getPlayerState(data);
                    LogUtil.warning(instance.TAG, "Player state changed = " + state);
                    instance.listener.onStateChanged(instance, state);
                    break;
                case "onPlaybackQualityChange":
                    final PlaybackQuality playbackQuality = PlaybackQuality.getPlaybackQuality(data);
                    instance.listener.onPlaybackQualityChanged(instance, playbackQuality);
                    break;
                case "onPlayTime":
                    // Skipped without data; data 12.5 becomes the float 12.5, and non-numeric text
                    // throws NumberFormatException.
                    if (data != null) {
                        final float time = Float.valueOf(data);
                        instance.listener.onPlayTime(instance, time);
                    }
                    break;
                case "onError":
                    if (data != null) {
                        PlayerError.getPlayerError(data);
                    }
                    break;
            }
        }
    }

    public interface QualityListener<T> {
    }

    /**
     * True when the URL matches any of four patterns; matches() requires each pattern to cover the
     * whole URL.
     */
    private boolean isGoogleAdUrl(final String url) {
        Pattern adPattern = Pattern.compile("^http(s)://(www.)youtube.com/embed/(.*)$");
        Matcher adMatcher = adPattern.matcher(url);
        boolean isAdPattern = adMatcher.matches();

        Pattern adPattern2 = Pattern.compile("^http(s)://pubads.g.doubleclick.net/pagead/conversion/");
        Matcher adMatcher2 = adPattern2.matcher(url);
        boolean isAdPattern2 = adMatcher2.matches();

        Pattern adPattern3 = Pattern.compile("^http(s)://accounts.google.com/o/oauth2/(.*)$");
        Matcher adMatcher3 = adPattern3.matcher(url);
        boolean isAdPattern3 = adMatcher3.matches();

        Pattern adPattern4 = Pattern.compile("^https://content.googleapis.com/static/proxy.html(.*)$");
        Matcher adMatcher4 = adPattern4.matcher(url);
        boolean isAdPattern4 = adMatcher4.matches();


        // All four patterns are combined with OR.
        return isAdPattern || isAdPattern2 || isAdPattern3 || isAdPattern4;
    }
}
