/*
 * Holds an immutable description of one table column, which DatabaseHelper turns into SQL. The
 * constructors differ only in which of constraint and defaultValue stay null, and a null
 * constraint is left out of the CREATE TABLE text.
 */
package com.symetia.mobile.android.air.data;

public class ColumnDef {
    private final String name;
    /**
     * May carry more than a type, as in "TEXT not null"; the text is copied verbatim after the
     * column name.
     */
    private final String type;
    private final String defaultValue;
    private final String constraint;

    public ColumnDef(String name, String type, String constraint) {
        this.name = name;
        this.type = type;
        this.constraint = constraint;
        this.defaultValue = null;
    }

    public ColumnDef(String name, String type, String constraint, String defaultValue) {
        this.name = name;
        this.type = type;
        this.constraint = constraint;
        this.defaultValue = defaultValue;
    }

    public ColumnDef(String name, String type) {
        this.name = name;
        this.type = type;
        this.constraint = null;
        this.defaultValue = null;
    }

    public String getConstraint() {
        return constraint;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return name;
    }
}
