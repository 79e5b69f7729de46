package com.v3d.equalcore.internal.kpi.proto;

import fr.v3d.model.proto.BoolValue;
import fr.v3d.model.proto.DoubleValue;
import fr.v3d.model.proto.FloatValue;
import fr.v3d.model.proto.Int32Value;
import fr.v3d.model.proto.Int64Value;
import fr.v3d.model.proto.StringValue;

/**
 * Converts between Java values and the wrapper messages of the KPI protocol buffers, where an
 * absent wrapper means "no value": a null value gives no wrapper, and no wrapper gives null.
 */
public final class ProtocolBufferWrapper {

    private ProtocolBufferWrapper() {
    }

    public static Boolean getValue(BoolValue pValue) {
        return pValue != null ? pValue.value : null;
    }

    public static Double getValue(DoubleValue pValue) {
        return pValue != null ? pValue.value : null;
    }

    public static Float getValue(FloatValue pValue) {
        return pValue != null ? pValue.value : null;
    }

    public static Integer getValue(Int32Value pValue) {
        return pValue != null ? pValue.value : null;
    }

    public static Long getValue(Int64Value pValue) {
        return pValue != null ? pValue.value : null;
    }

    public static String getValue(StringValue pValue) {
        return pValue != null ? pValue.value : null;
    }

    public static BoolValue getValue(Boolean pValue) {
        return pValue != null ? new BoolValue.Builder().value(pValue).build() : null;
    }

    public static DoubleValue getValue(Double pValue) {
        return pValue != null ? new DoubleValue.Builder().value(pValue).build() : null;
    }

    public static FloatValue getValue(Float pValue) {
        return pValue != null ? new FloatValue.Builder().value(pValue).build() : null;
    }

    public static Int32Value getValue(Integer pValue) {
        return pValue != null ? new Int32Value.Builder().value(pValue).build() : null;
    }

    public static Int64Value getValue(Long pValue) {
        return pValue != null ? new Int64Value.Builder().value(pValue).build() : null;
    }

    public static StringValue getValue(String pValue) {
        return pValue != null ? new StringValue.Builder().value(pValue).build() : null;
    }

    /**
     * @return the 32-bit value widened to a long, null without a value
     */
    public static Long getLongValueFromInt32(Int32Value pValue) {
        return pValue != null && pValue.value != null ? Long.valueOf(pValue.value) : null;
    }

    /**
     * @return the 64-bit value narrowed to an int, null without a value
     */
    public static Integer getIntegerValueFromInt64(Int64Value pValue) {
        return pValue != null && pValue.value != null ? Integer.valueOf(pValue.value.intValue()) : null;
    }

    /**
     * @return the int value as a 64-bit wrapper, null without a value
     */
    public static Int64Value getInt64FromInt(Integer pValue) {
        return pValue != null ? getValue(Long.valueOf(pValue)) : null;
    }

    /**
     * @return true when the 32-bit flag is 1; false when it is another value or absent
     */
    public static Boolean getBooleanValueFromInteger(Int32Value pValue) {
        Integer lValue = getValue(pValue);
        return lValue != null && lValue == 1;
    }
}
