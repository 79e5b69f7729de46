/*
 * Builds a SQL MAX over a column and a long, e.g. column peak and 7 give MAX(peak, 7).
 */
package com.v3d.equalcore.internal.cubedb;

import java.util.Locale;

public final class MaxExpression implements ValueConverter {

    public static final MaxExpression instance = new MaxExpression();

    @Override
    public final String convert(String column, Object value) {
        Long max = (Long)value;
        return String.format(Locale.US, "MAX(%s, %d)", column, max);
    }

    private MaxExpression() {}
}
