package com.v3d.android.library.ticket.protobuf;

import androidx.annotation.Keep;

import com.google.protobuf.BoolValue;
import com.google.protobuf.ByteString;
import com.google.protobuf.DoubleValue;
import com.google.protobuf.FloatValue;
import com.google.protobuf.Int32Value;
import com.google.protobuf.Int64Value;
import com.google.protobuf.StringValue;

import java.net.URL;

/**
 * Provide boxing and unboxing functionalities.
 *
 */
@SuppressWarnings("NewApi")
@Keep
public final class ProtocolBufferWrapper {

    /**
     * Single instance of wrapper allowing to augment wrapper functionality.
     */
    public static final ProtocolBufferWrapper INSTANCE = new ProtocolBufferWrapper();

    /**
     * Get native type from protocol buffer boxing type.
     *
     * @param boolValue to cast.
     * @return native value, can be null.
     */
    public final Boolean getValue(BoolValue boolValue){
        // A null wrapper maps to null rather than the protobuf default, so callers can tell an
        // unset field from false.
        return boolValue != null ? boolValue.getValue() : null;
    }


    /**
     * Get native type from protocol buffer boxing type.
     *
     * @param doubleValue to cast.
     * @return native value, can be null.
     */
    public final Double getValue(DoubleValue doubleValue){
        // A null wrapper maps to null rather than 0.0, so an unset field stays distinguishable.
        return doubleValue != null ? doubleValue.getValue() : null;
    }


    /**
     * Get native type from protocol buffer boxing type.
     *
     * @param floatValue to cast.
     * @return native value, can be null.
     */
    public final Float getValue(FloatValue floatValue){
        return floatValue != null ? floatValue.getValue() : null;
    }


    /**
     * Get native type from protocol buffer boxing type.
     *
     * @param int32Value to cast.
     * @return native value, can be null.
     */
    public final Integer getValue(Int32Value int32Value){
        return int32Value != null ? int32Value.getValue() : null;
    }

    /**
     * Get native type from protocol buffer boxing type.
     *
     * @param int64Value to cast.
     * @return native value, can be null.
     */
    public final Long getValue(Int64Value int64Value){
        return int64Value != null ? int64Value.getValue() : null;
    }


    /**
     * Get native type from protocol buffer boxing type.
     *
     * @param stringValue to cast.
     * @return native string, can be null.
     */
    public final String getValue(StringValue stringValue){
        return stringValue != null ? stringValue.getValue() : null;
    }


    /**
     * Get protocol buffer boxing type from native type, supports null native value.
     *
     * @param b to cast.
     * @return protocol buffer object, can be null.
     */
    public final BoolValue getValue(Boolean b){
        // A null input gives a null wrapper, so the field stays unset instead of holding the
        // default value.
        BoolValue result = null;
        if(b != null) {
            result = BoolValue.newBuilder()
                    .setValue(b)
                    .build();
        }
        return result;
    }


    /**
     * Get protocol buffer boxing type from native type, supports null native value.
     *
     * @param d to cast.
     * @return protocol buffer object, can be null.
     */
    public final DoubleValue getValue(Double d){
        DoubleValue result = null;
        if(d != null) {
            result = DoubleValue.newBuilder()
                    .setValue(d)
                    .build();
        }
        return result;
    }


    /**
     * Get protocol buffer boxing type from native type, supports null native value.
     *
     * @param f to cast.
     * @return protocol buffer object, can be null.
     */
    public final FloatValue getValue(Float f){
        FloatValue result = null;
        if(f != null) {
            result = FloatValue.newBuilder()
                    .setValue(f)
                    .build();
        }
        return result;
    }


    /**
     * Get protocol buffer boxing type from native type, supports null native value.
     *
     * @param i to cast.
     * @return protocol buffer object, can be null.
     */
    public final Int32Value getValue(Integer i){
        Int32Value result = null;
        if(i != null) {
            result = Int32Value.newBuilder()
                    .setValue(i)
                    .build();
        }
        return result;
    }


    /**
     * Get protocol buffer boxing type from native type, supports null native value.
     *
     * @param l to cast.
     * @return protocol buffer object, can be null.
     */
    public final Int64Value getValue(Long l){
        Int64Value result = null;
        if(l != null) {
            result = Int64Value.newBuilder()
                    .setValue(l)
                    .build();
        }
        return result;
    }


    /**
     * Get protocol buffer type from native type, supports null native value.
     *
     * @param s to cast.
     * @return protocol buffer object, can be null.
     */
    public final StringValue getValue(String s){
        StringValue result = null;
        if(s != null) {
            result = StringValue.newBuilder()
                    .setValue(s)
                    .build();
        }
        return result;
    }


    /**
     * Special handling to cast URL into protocol buffer string type.
     *
     * @param s to cast, supports null.
     * @return protocol buffer object, can be null.
     */
    public final StringValue getValue(URL s){
        StringValue result = null;
        if(s != null) {
            result = StringValue.newBuilder()
                    .setValue(s.toString())
                    .build();
        }
        return result;
    }


    /**
     * Get protocol buffer type from byte[], supports null native value.
     *
     * @param b to cast.
     * @return protocol buffer object, can be null.
     */
    public final ByteString getValue(byte[] b) {
        ByteString result = null;
        if(b != null) {
            // copyFrom copies the array, so later changes to b do not affect the returned
            // ByteString.
            result = ByteString.copyFrom(b);
        }
        return result;
    }

    /**
     * Return double value from protobuf float boxing variable.
     * @param value float value from protobuf.
     * @return double value, can be null.
     */
    public final Double getDoubleValueFromFloat(FloatValue value) {
        // Widening is exact but keeps float precision, e.g. 0.1f becomes 0.10000000149011612.
        return value != null ? (double)value.getValue(): null;
    }


    /**
     * Return long value from protobuf int32 boxing variable.
     * @param value int32 value from protobuf.
     * @return long value, can be null.
     */
    public final Long getLongValueFromInt32(Int32Value value) {
        return value != null ? (long)value.getValue() : null;
    }

    /**
     * Return int64 value from Integer.
     * @param value integer value to protobuf.
     * @return int64, can be null.
     */
    public final Int64Value getInt64FromInt(Integer value) {
        // Every int fits in int64, so this conversion never loses information.
        Int64Value result = null;

        if(value != null){
            result = Int64Value.newBuilder()
                    .setValue(value)
                    .build();
        }
        return result;
    }
    /**
     * Return integer value from protobuf int64 boxing variable.
     * @param value int64 value from protobuf.
     * @return integer value, can be null.
     */
    public final Integer getIntegerValueFromInt64(Int64Value value) {
        // The narrowing cast keeps only the low 32 bits, e.g. 4294967297L becomes 1, with no error
        // raised.
        return value != null ? (int)value.getValue() : null;
    }



    /**
     * Return int32 value from boolean.
     * @param value boolean value to protobuf.
     * @return int32, can be null.
     */
    public final Int32Value getInt32Value(Boolean value) {
        Int32Value result = null;

        // Encodes true as 1 and false as 0, which getBooleanValueFromInteger reads back.
        if(value != null){
            result = Int32Value.newBuilder()
                    .setValue(value ? 1 : 0)
                    .build();
        }
        return result;
    }

    /**
     * Return boolean value from protobuf int32 boxing variable.
     * @param value integer value from protobuf.
     * @return true if the value is 1.
     */
    public final boolean getBooleanValueFromInteger(Int32Value value) {
        // Only exactly 1 gives true; null, 0, 2 or -1 all give false, so null is not kept apart
        // from false here.
        return value != null && value.getValue() == 1;
    }



    /**
     * Return double value from protobuf int32 boxing variable.
     * @param value int32 value from protobuf.
     * @return double value, can be null.
     */
    public final Double getDoubleValueFromInt32(Int32Value value) {
        // Every int is exactly representable as a double, so no rounding happens.
        return value != null ? (double)value.getValue() : null;
    }


}
