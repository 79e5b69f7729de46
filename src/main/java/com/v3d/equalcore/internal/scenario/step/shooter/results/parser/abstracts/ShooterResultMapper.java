/*
 * Helpers shared by shooter result mappers, whose subclasses implement fillKpi to copy values from
 * a ShooterResultMap into a ShooterKpiPart. Numeric helpers round through DecimalFormat with '.'
 * forced as the separator and rescale scores. Custom text fields come from the result map first,
 * then from URL-decoded ScoringParameters entries. The chart link combines the portal URL with the
 * scoring server address, and the helpers share no state beyond the static name table.
 */
package com.v3d.equalcore.internal.scenario.step.shooter.results.parser.abstracts;

import android.net.Uri;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.internal.kpi.part.ShooterKpiPart;
import com.v3d.equalcore.internal.scenario.shooter.ScoringParameters;
import com.v3d.equalcore.internal.scenario.step.shooter.results.ShooterResultMap;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 @brief Base class for all mapper implementations
 */
@SuppressWarnings("WeakerAccess")
public abstract class ShooterResultMapper {

    /**
     * Maps DA_CUSTOM_FIELD_n result names to the mscore_custom_string_n scoring parameter read
     * when the result map has no value; names not listed get no fallback.
     */
    private final static Map<String, String> customFieldNames = new HashMap<String, String>() {
        {
            put("DA_CUSTOM_FIELD_1", "mscore_custom_string_1");
            put("DA_CUSTOM_FIELD_2", "mscore_custom_string_2");
            put("DA_CUSTOM_FIELD_3", "mscore_custom_string_3");
            put("DA_CUSTOM_FIELD_4", "mscore_custom_string_4");
            put("DA_CUSTOM_FIELD_5", "mscore_custom_string_5");
            put("DA_CUSTOM_FIELD_6", "mscore_custom_string_6");
            put("DA_CUSTOM_FIELD_7", "mscore_custom_string_7");
            put("DA_CUSTOM_FIELD_8", "mscore_custom_string_8");
            put("DA_CUSTOM_FIELD_9", "mscore_custom_string_9");
            put("DA_CUSTOM_FIELD_10", "mscore_custom_string_10");
            put("DA_CUSTOM_FIELD_11", "mscore_custom_string_11");
            put("DA_CUSTOM_FIELD_12", "mscore_custom_string_12");
            put("DA_CUSTOM_FIELD_13", "mscore_custom_string_13");
            put("DA_CUSTOM_FIELD_14", "mscore_custom_string_14");
            put("DA_CUSTOM_FIELD_15", "mscore_custom_string_15");
        }
    };


    /**
     * Returns null for a null value or for places of zero or less. The pattern is "#." plus one
     * '#' per place, so places=2 gives "#.##" and 3.14159 becomes 3.14.
     */
    protected Double roundDouble(Double value, int places) {
        if (value == null || places <= 0) return null;
        StringBuilder format = new StringBuilder("#.");
        for (int i=0; i<places; ++i) {
            format.append("#");
        }
        final DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
        // Forcing '.' keeps the formatted text parseable by Double.valueOf in locales whose
        // default separator is a comma.
        symbols.setDecimalSeparator('.');
        String v = new DecimalFormat(format.toString(), symbols).format(value);
        try {
            value = Double.valueOf(v);
        } catch (NumberFormatException e) {
            // keep the unrounded value
        }
        return value;
    }

    /**
     * Maps 1..4.4 linearly onto 1..5: 1 gives 1, 4.4 gives 5, and 2.7 gives 1 + 1.7*4/3.4 = 3. The
     * negated test also returns null for NaN and any value outside the range.
     */
    protected Float scaleToRange(float mScore) {
        if (!(mScore >= 1.f && mScore <= 4.4f)) return null;
        return 1.f + ((mScore - 1.f) * 4.f / 3.4f);
    }

    /**
     * Same rounding as roundDouble, parsed back with Float.valueOf.
     */
    protected Float roundFloat(Float value, int places) {
        if (value == null || places <= 0) return null;
        StringBuilder format = new StringBuilder("#.");
        for (int i=0; i<places; ++i) {
            format.append("#");
        }
        final DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
        symbols.setDecimalSeparator('.');
        String v = new DecimalFormat(format.toString(), symbols).format(value);
        try {
            value = Float.valueOf(v);
        } catch (NumberFormatException e) {
            // keep the unrounded value
        }
        return value;
    }

    /**
     * A value already in the result element wins, unchanged. Otherwise the name must appear in
     * customFieldNames and the matching scoring parameter must be set, or the result is null.
     */
    protected String resolveCustomField(String resultFieldName, ShooterResultMap resultElement, ScoringParameters scoringParameters) {
        String value = resultElement.getString(resultFieldName);
        if (value != null) {
            return value;
        }
        String customFieldName = customFieldNames.get(resultFieldName);
        if (customFieldName == null) {
            return null;
        }
        value = (String) scoringParameters.getParameters().get(customFieldName);
        if (value == null) {
            return null;
        }
        try {
            // The parameter is URL-encoded text, so it is UTF-8 decoded before use.
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    protected String buildChartUrl(final String sessionId, final String scenarioId, final ScoringParameters scoringParameters) {
        try {
            URL rawServerAddress = new URL(scoringParameters.getUrl() + ":" + scoringParameters.getPort());
            URL portalUrl = scoringParameters.getPortalUrl();
            if (portalUrl != null) {
                Uri.Builder uriBuilder = new Uri.Builder();
                // Only the portal's protocol and host are used, so any port or path on the portal
                // URL is dropped.
                uriBuilder.scheme(portalUrl.getProtocol()).encodedAuthority(portalUrl.getHost());
                uriBuilder.appendPath("ws").appendPath(String.valueOf(6))
                        .appendPath("mScoreChart").appendPath(scenarioId).appendPath(sessionId);
                uriBuilder.appendQueryParameter("server", rawServerAddress.toString());
                return uriBuilder.toString();
            }
        } catch (MalformedURLException ignored) {
        }
        return null;
    }

    /**
     * Each mapper writes the parsed results into kpiPart here.
     */
    public abstract void fillKpi(ShooterKpiPart kpiPart, ShooterResultMap resultSet, ScoringParameters scoringParameters, AnonymousFilterSet anonymousUtils, boolean isLastEvent);
}
