/*
 * Renders a long as its plain decimal literal, ignoring the column, e.g. 42 gives 42.
 */
package com.v3d.equalcore.internal.cubedb;

public final class LongLiteral implements ValueConverter {

    public static final LongLiteral instance = new LongLiteral();

    @Override
    public final String convert(String column, Object value) {
        return String.valueOf((Long)value);
    }

    private LongLiteral() {}
}
