/*
 * Turns a long into a SQL expression adding it to a column, e.g. column hits and 5 give hits + 5.
 */
package com.v3d.equalcore.internal.cubedb;

import java.util.Locale;

public final class AddLongExpression implements ValueConverter {

    public static final AddLongExpression instance = new AddLongExpression();

    @Override
    public final String convert(String column, Object value) {
        Long add = (Long)value;
        return String.format(Locale.US, "%s + %d", column, add);
    }

    private AddLongExpression() {}
}
