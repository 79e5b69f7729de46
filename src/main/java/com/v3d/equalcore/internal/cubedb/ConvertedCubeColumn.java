/*
 * A cube column whose values are turned into text by a ValueConverter, which receives the column
 * name along with each value; subclasses supply the query.
 */
package com.v3d.equalcore.internal.cubedb;

import java.util.List;

public abstract class ConvertedCubeColumn<Type> extends CubeColumn<Type> {

    private final ValueConverter<Type> converter;

    public ConvertedCubeColumn(String name, ValueConverter<Type> converter, Type defaultValue) {
        super(name, defaultValue);
        this.converter = converter;
    }

    public abstract List<Type> query(CubeQuery where);

    public String format(Type value) {
        return converter.convert(this.name, value);
    }

    public String getColumnName() {
        return this.name;
    }

}
