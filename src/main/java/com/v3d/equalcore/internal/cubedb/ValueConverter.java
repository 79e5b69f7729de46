/*
 * Turns a column value into text, using the column name as the key.
 */
package com.v3d.equalcore.internal.cubedb;

public interface ValueConverter<Type> {
    String convert(String key, Type value);
}
