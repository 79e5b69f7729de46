/*
 * Turns a double into a SQL expression adding it to a column, e.g. column total and 2.5 give total
 * + 2.500000.
 */
package com.v3d.equalcore.internal.cubedb;

import java.util.Locale;

public final class AddDoubleExpression implements ValueConverter {

    public static final AddDoubleExpression instance = new AddDoubleExpression();

    @Override
    public final String convert(String column, Object value) {
        Double add = (Double)value;
        return String.format(Locale.US, "%s + %f", column, add);
    }

    private AddDoubleExpression() {}
}
