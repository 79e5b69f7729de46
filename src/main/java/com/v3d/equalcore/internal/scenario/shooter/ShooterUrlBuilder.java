package com.v3d.equalcore.internal.scenario.shooter;

import android.net.Uri;

import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;
import com.v3d.equalcore.internal.scenario.step.shooter.constants.ShooterUrlParams;
import support.outline.core.util.StringBuilderUtils;
import k.e.b.a.log.LogUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Builds the check, operation and update_result URLs for one shooter session; the session id and
 * tmpid are fixed at construction, so every URL built by one instance shares them.
 */
public class ShooterUrlBuilder implements ShooterUrlParams {

    private final String userId;
    private final int group;
    private final String sessionId;
    private final String tmpId;
    private final EQNetworkType networkType;
    private final String cellId;
    private final String cellLabel;
    private final ScoringParameters config;

    /**
     * Constructor
     *
     * @param userId user id
     * @param group test group
     * @param config runner configuration
     * @param networkType network type
     * @param cellId cell id
     * @param cellLabel cell label
     */
    public ShooterUrlBuilder(
            String userId,
            int group,
            ScoringParameters config,
            EQNetworkType networkType,
            Integer cellId,
            String cellLabel) {
        this.userId = userId;
        this.group = group;
        this.config = config;

        // The session id is derived only from the user id, so two builders for the same user get
        // the same sid.
        this.sessionId = StringBuilderUtils.finish(StringBuilderUtils.startBuilder(userId, "_"));
        // Made once so every multithreaded URL from this builder carries the same tmpid.
        this.tmpId = String.valueOf(randomId());
        this.networkType = networkType;
        // A null cell id or label becomes an empty string, so da_cell ends in "key:" instead of
        // "key:null".
        this.cellId = cellId != null ? String.valueOf(cellId) : "";
        this.cellLabel = cellLabel != null ? cellLabel : "";
    }

    /**
     * Create random id
     *
     * @return random id
     */
    private String randomId() {
        // Loops until the value is at least 1024, so the result lies in [1024, 99999999]; for
        // example 0.5 gives 50000000.
        long retour = 0;
        while (retour < 1024L) {
            retour = (long) (Math.random() * 1E08);
        }
        return String.valueOf(retour);
    }

    /**
     * Append all given parameters to the uri builder
     *
     * @param uriBuilder provided uri
     * @param urlParams parameters for url creation
     * @return uri Builder
     */
    private Uri.Builder appendParams(Uri.Builder uriBuilder, HashMap<String, String> urlParams) {
        // Iteration order follows the HashMap, so the query parameter order is not stable and
        // callers must not depend on it.
        for (Map.Entry<String, String> param : urlParams.entrySet()) {
            uriBuilder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return uriBuilder;
    }

    /**
     * Return a map with all common url parameter
     *
     * @return query parameter map
     */
    private HashMap<String, String> buildCommonParams() {
        HashMap<String, String> params = new HashMap<>();

        // add test name
        params.put("test", buildTestName());

        // add session id
        params.put("sid", sessionId);

        // add user id
        params.put("uid", userId);

        params.put("nbi", "no");

        // add group id
        params.put("group", String.valueOf(group));

        String dadate;
        long quickScoringDate = System.currentTimeMillis();
        // "HH" is a 24-hour field, so 13:00 and 01:00 UTC format differently;
        // milliseconds are always written as the literal ".000".
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000ZZZZZ", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Format current date
        dadate = simpleDateFormat.format(new Date(quickScoringDate));

        // build the params to send
        params.put("da_date", dadate);

        // add url param
        URL portalUrl = config.portalUrl;
        params.put("da_server", portalUrl != null ? portalUrl.toExternalForm() : "");

        // add cell info depending on the network generation (by ordinal)
        String vfCellIdValue = null;
        // Cases follow the norm enum's declaration order, so reordering that enum changes which
        // cell value is sent; ordinal 7 sends the label, other listed ordinals send the id, and
        // the rest send no da_cell.
        switch (networkType.getNorm().ordinal()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
                vfCellIdValue = networkType.getKey() + ":" + cellId;
                break;
            case 7:
                vfCellIdValue = networkType.getKey() + ":" + cellLabel;
                break;
            default:
                break;
        }

        if (vfCellIdValue != null) {
            params.put("da_cell", vfCellIdValue);
        }

        // add multithreading param if needed
        if (config.getNbSocket() > 1) {
            params.put("multithreading", "yes");
            params.put("tmpid", tmpId);
        } else {
            params.put("multithreading", "no");
        }

        return params;
    }

    /**
     * Builds an URL for the check step (PreTest)
     *
     * @param url url
     * @return uri
     */
    public Uri buildCheckUrl(URL url) {
        // Instantiate url builder
        Uri.Builder uriBuilder = new Uri.Builder();

        // Initialize url with host and port
        uriBuilder
                .scheme(url.getProtocol())
                .encodedAuthority(url.getHost() + ":" + config.getPort())
                .path("check");

        HashMap<String, String> params = new HashMap<>();

        // add cell info depending on the network generation (by ordinal)
        String vfCellIdValue;
        switch (networkType.getNorm().ordinal()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
                vfCellIdValue = networkType.getKey() + ":" + cellId;
                break;
            case 7:
                vfCellIdValue = networkType.getKey() + ":" + cellLabel;
                break;
            default:
                vfCellIdValue = null;
                break;
        }

        if (vfCellIdValue != null) {
            params.put("da_cell", vfCellIdValue);
        }

        // add user id
        params.put("uid", userId);

        // add url param
        URL portalUrl = config.portalUrl;
        params.put("da_server", portalUrl != null ? portalUrl.toExternalForm() : "");

        // add parameters
        appendParams(uriBuilder, params);
        // Calls build() a second time only for logging.
        LogUtil.debug("SHOOTER_MSCORE", StringBuilderUtils.builderOf("URL final: ").append(uriBuilder.build().toString()).toString());

        // Returns null if the builder cannot build, and callers skip null URIs.
        try {
            return uriBuilder.build();
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }

    /**
     * Create URL to update the test result via HTTP
     *
     * @return update result url
     */
    String buildUpdateResultUrl() {
        // Instantiate url builder
        Uri.Builder uriBuilder = new Uri.Builder();

        // Returns null when no URL is configured or it does not parse.
        if (config.getUrl() == null) {
            return null;
        }

        try {
            // Build URL
            URL urlFromString = new URL(config.getUrl());

            // Initialize url with host and port
            uriBuilder
                    .scheme(urlFromString.getProtocol())
                    .encodedAuthority(urlFromString.getHost() + ":" + config.getPort())
                    .path("update_result");

            // add user id
            uriBuilder.appendQueryParameter("uid", userId);

            // add session id
            uriBuilder.appendQueryParameter("sid", sessionId);

            // build the params to send
            uriBuilder.appendQueryParameter("random", String.valueOf(randomId()));

            // add multithreading param if needed
            if (config.getNbSocket() > 1) {
                uriBuilder.appendQueryParameter("multithreading", "yes");
                uriBuilder.appendQueryParameter("tmpid", tmpId);
            }

            LogUtil.debug("SHOOTER_MSCORE", "URL final: " + uriBuilder.build().toString());

            try {
                return uriBuilder.build().toString();
            } catch (UnsupportedOperationException e) {
                return null;
            }
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * Create URL to perform the test
     *
     * @return operation url
     */
    String buildOperationUrl() {
        // Instantiate url builder
        Uri.Builder uriBuilder = new Uri.Builder();

        if (config.getUrl() == null) {
            return null;
        }

        try {
            // Build URL
            URL urlFromString = new URL(config.getUrl());

            // Initialize url with host and port
            uriBuilder
                    .scheme(urlFromString.getProtocol())
                    .encodedAuthority(urlFromString.getHost() + ":" + config.getPort())
                    .path("operation");

            // add parameter map
            appendParams(uriBuilder, buildCommonParams());

            HashMap<String, String> setupParameters = config.getParameters();

            // remove all parameters already in url
            HashMap<String, String> pParams = new HashMap<>(setupParameters);
            // Setup parameters whose names are already used by the common parameters are dropped,
            // so the generated values take priority.
            pParams.keySet().removeAll(urlParamNames);

            if(!config.isIncomingDirection()) {
                // volume is only sent for the incoming (DL) direction.
                pParams.remove("volume");
            }

            if(config.getDaService() == 4) {
                // Disable timeout param for score test
                pParams.remove("timeout");
            }

            // add the Http parameters
            appendParams(uriBuilder, pParams);
            LogUtil.debug("SHOOTER_MSCORE", "URL final: " + uriBuilder.build().toString());

            try {
                return uriBuilder.build().toString();
            } catch (UnsupportedOperationException e) {
                return null;
            }

        } catch (MalformedURLException e) {
            return null;
        }
    }

    String getSessionId() {
        return sessionId;
    }

    /**
     * Create test name using setup
     * @return test name
     */
    String buildTestName() {

        String direction = config.isIncomingDirection() ? "DL" :  "UL";
        String testName;

        // daService codes: 1 shooter, 2 flashtest, 3 packetloss, 4 score; other values give
        // "unknown".
        switch(config.getDaService()) {
            case 1 :
                testName = "shooter";
                break;
            case 4 :
                testName = "score";
                break;
            case 2 :
                testName = "flashtest";
                break;
            case 3 :
                testName = "packetloss";
                break;
            default:
                testName = "unknown";
        }

        // Only score has no direction, for example "score" but "shooterDL" or "packetlossUL".
        if(testName.equals("score")) {
            return testName;
        } else {
            return testName + direction;
        }

    }

}
