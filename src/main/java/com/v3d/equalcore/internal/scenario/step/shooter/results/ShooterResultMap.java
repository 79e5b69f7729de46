package com.v3d.equalcore.internal.scenario.step.shooter.results;

import android.text.TextUtils;

import com.v3d.equalcore.internal.scenario.step.shooter.results.parser.abstracts.ShooterResultMapper;

import java.util.Map;

/**
 * Result represented as a map
 */
public class ShooterResultMap {

    /**
     * Values of the line
     */
    private final Map<String, String> values;

    /**
     * Map parser represents the Shooter server version + the group of test
     */
    private final ShooterResultMapper mapper;

    /**
     * @param pValues : Map of values of the line
     * @param pMapper : Shooter version and test group
     */
    public ShooterResultMap(Map<String, String> pValues, ShooterResultMapper pMapper) {
        // The map is stored by reference, not copied, so later changes to it show through.
        values = pValues;
        mapper = pMapper;
    }

    /**
     * @param pKey : Key to find
     * @return The value matching this key
     */
    public Double getDouble(String pKey) {
        // A missing key (null value), blank or non-numeric text all return null instead of
        // throwing, so null means absent or unparsable. For example " 12.5 " gives 12.5 after
        // trimming.
        try {
            return Double.valueOf(values.get(pKey).trim());
        } catch (Exception pE) {
            return null;
        }
    }

    /**
     * @return The Values object map of the line
     */
    public Map<String, String> getValues() {
        return values;
    }

    /**
     * @return The ShooterResultMapper object (Shooter version + test group) related to these values
     */
    public ShooterResultMapper getMapper() {
        return mapper;
    }

    /**
     * @param pKey : Key to find
     * @return The value matching this key
     */
    public Float getFloat(String pKey) {
        try {
            return Float.valueOf(values.get(pKey).trim());
        } catch (Exception pE) {
            return null;
        }
    }

    /**
     * @param pKey : Key to find
     * @return The value matching this key
     */
    public Integer getInteger(String pKey) {
        try {
            // Integer.valueOf rejects decimals, so "3.0" returns null here even though getDouble
            // parses it.
            return Integer.valueOf(values.get(pKey).trim());
        } catch (Exception pE) {
            return null;
        }
    }

    /**
     * @return true if there are no values in this result
     */
    public boolean isEmpty() {
        return values.isEmpty();
    }

    /**
     * @param pKey : Key to find
     * @return value matching the given column name
     */
    public Long getLong(String pKey) {
        try {
            // Same rule as getInteger: a decimal value such as "3.0" returns null rather than
            // being truncated.
            return Long.valueOf(values.get(pKey).trim());
        } catch (Exception pE) {
            return null;
        }
    }

    /**
     * @param pKey : Key to find
     * @return value matching the given column name
     */
    public String getString(String pKey) {

        String l_value = values.get(pKey);

        // Null and empty values return null; a whitespace-only value is returned as an empty
        // string, since it is trimmed only after this check.
        if (!TextUtils.isEmpty(l_value)) {
            return l_value.trim();
        }

        return null;
    }
}
