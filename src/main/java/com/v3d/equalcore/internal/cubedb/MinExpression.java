/*
 * Builds a SQL MIN over a column and a long, e.g. column low and 3 give MIN(low, 3).
 */
package com.v3d.equalcore.internal.cubedb;

import java.util.Locale;

public final class MinExpression implements ValueConverter {

    public static final MinExpression instance = new MinExpression();

    @Override
    public final String convert(String column, Object value) {
        Long max = (Long)value;
        return String.format(Locale.US, "MIN(%s, %d)", column, max);
    }

    private MinExpression() {}
}
