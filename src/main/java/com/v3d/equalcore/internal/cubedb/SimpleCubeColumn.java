/*
 * A cube column with no value converter, whose label is simply its name; subclasses provide the
 * query.
 */
package com.v3d.equalcore.internal.cubedb;

import java.util.List;

public abstract class SimpleCubeColumn<Type> extends CubeColumn<Type> {

    public SimpleCubeColumn(String name, Type defaultValue) {
        super(name, defaultValue);
    }

    public abstract List<Type> query(CubeQuery where);

    public String getLabel() {
        return this.name;
    }
}
