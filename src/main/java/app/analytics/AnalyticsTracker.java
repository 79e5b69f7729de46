/*
 * Sends analytics page states and actions through the Analytics SDK, each name prefixed with the
 * tag from prefix(). init must run first so Config gets the Context, and setConfigStream can
 * replace the SDK configuration. Every track call fills the shared static contextData map with
 * fixed default fields and puts the caller's variables on top. It then sends the event and clears
 * the map, so nothing leaks into the next event. trackChannel and trackError build their names and
 * maps and pass them on to trackState.
 */
package app.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.symetia.mobile.android.mytelstra.services.ServiceLocator;

import java.io.InputStream;
import java.util.HashMap;

public class AnalyticsTracker {
    private static Context context;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Shared scratch map used by every track call; it holds data only between addDefaultData and
     * the clear after sending.
     */
    private static HashMap<String, Object> contextData = new HashMap<>();
    private static String appName = "AndroidAir";
    private static boolean enabled = true;

    /**
     * With appName left at its default the result is "AND:air:", so trackState("home", null)
     * reports "AND:air:home".
     */
    private static String prefix() {
        StringBuilder builder = new StringBuilder().append("AND:");
        ServiceLocator.getClient().getAppSettings().getClass();
        ServiceLocator.getClient().getAppSettings().getClass();
        builder.append("AndroidAir".equals(appName) ? "air" : "");
        builder.append(":");
        return builder.toString();
    }

    public static void setConfigStream(InputStream analyticsConfigStream) {
        Config.overrideConfigStream(analyticsConfigStream);
    }

    public static void init(Context context) {
        AnalyticsTracker.context = context;
        Config.setContext(context);
    }

    public static void setEnabled(boolean enabled) {
        AnalyticsTracker.enabled = enabled;
    }

    /**
     * Defaults are written before the caller's variables, so a page variable with the same key,
     * such as "siteType", replaces the default.
     */
    private static void addDefaultData() {
        contextData.put("division", "TD");
        contextData.put("subDivision", "TR");
        contextData.put("siteType", "AND");
        contextData.put("bundleIdentifier", BuildInfo.release);
        contextData.put("platformIdentifier", BuildInfo.buildId);
        contextData.put("systemVersion", "AND:" + BuildInfo.release);
    }

    public static void trackAction(String kpiName, HashMap pageVariables) {
        String fullKpiName = prefix() + kpiName;
        addDefaultData();
        if (pageVariables != null) {
            contextData.putAll(pageVariables);
        }
        if (enabled) {
            if (context != null) {
                ServiceLocator.getClient().getAppSettings().getClass();
            }
        }
        Analytics.trackAction(fullKpiName, contextData);
        contextData.clear();
    }

    /**
     * Joins the names with " : " and drops only the last character, so ("a", "b") gives "a : b :".
     * With no names, substring(0, -1) throws StringIndexOutOfBoundsException.
     */
    public static void trackActions(HashMap pageVariables, String... kpiNames) {
        String fullKpiName = "";
        for (String kpiName : kpiNames) {
            fullKpiName = fullKpiName + kpiName + " : ";
        }
        fullKpiName = fullKpiName.substring(0, fullKpiName.length() - 1);
        trackAction(fullKpiName, null);
    }

    public static void trackError(String tag, String pageName, String busClass, HashMap assetProps) {
        HashMap<String, String> errorProps = new HashMap<>();
        errorProps.put("error", busClass);
        trackChannel(tag, pageName, errorProps);
    }

    /**
     * A non-empty page name is put in front of the tag, and a "channel" entry is written into the
     * caller's map when one is given. For example ("submit", "billing", null) sends
     * "billing:submit" with channel "billing".
     */
    public static void trackChannel(String tag, String pageName, HashMap assetProps) {
        if (!TextUtils.isEmpty(pageName)) {
            tag = pageName + ":" + tag;
        }
        if (assetProps != null) {
            assetProps.put("channel", pageName);
        } else {
            assetProps = new HashMap<>();
            assetProps.put("channel", pageName);
        }
        trackState(tag, assetProps);
    }

    public static void trackState(String pageName, HashMap pageVariables) {
        String fullPageName = prefix() + pageName;
        addDefaultData();
        if (pageVariables != null) {
            contextData.putAll(pageVariables);
        }
        if (enabled) {
            if (context != null) {
                ServiceLocator.getClient().getAppSettings().getClass();
            }
        }
        Analytics.trackState(fullPageName, contextData);
        contextData.clear();
    }
}
