/*
 * Renders a double as its plain string literal, ignoring the column, e.g. 2.5 gives 2.5.
 */
package com.v3d.equalcore.internal.cubedb;

public final class DoubleLiteral implements ValueConverter {

    public static final DoubleLiteral instance = new DoubleLiteral();

    @Override
    public final String convert(String column, Object value) {
        return String.valueOf((Double)value);
    }

    private DoubleLiteral() {}
}
