package com.symetia.mobile.android.air.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Name and columns of one table of the app's database, as the tables in data/table declare them.
 */
public class TableDefinition {
    private final String name;
    private final List<ColumnDef> columns;

    private TableDefinition(String name, List<ColumnDef> columns) {
        this.name = name;
        this.columns = Collections.unmodifiableList(columns);
    }

    /**
     * Starts the definition of the table with the given name.
     */
    public static TableBuilder create(String name) {
        return new TableBuilder(name);
    }

    public String getName() {
        return name;
    }

    public List<ColumnDef> getColumns() {
        return columns;
    }

    /**
     * The column names, in declaration order, as a query projection.
     */
    public String[] getColumnNames() {
        String[] names = new String[columns.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = columns.get(i).getName();
        }
        return names;
    }

    /**
     * The statement that adds the column to an existing table, with its constraint and default.
     */
    public String getAddColumnSql(ColumnDef column) {
        StringBuilder sql = new StringBuilder("ALTER TABLE ").append(name)
                .append(" ADD COLUMN ").append(column.getName()).append(" ").append(column.getType());
        if (column.getConstraint() != null) {
            sql.append(" ").append(column.getConstraint());
        }
        if (column.getDefaultValue() != null) {
            sql.append(" DEFAULT '").append(column.getDefaultValue().replace("'", "''")).append("'");
        }
        return sql.toString();
    }

    /**
     * Collects the columns of a table definition.
     */
    public static class TableBuilder {
        private final String name;
        private final List<ColumnDef> columns = new ArrayList<>();

        TableBuilder(String name) {
            this.name = name;
        }

        public TableBuilder addColumns(ColumnDef... columnDefs) {
            columns.addAll(Arrays.asList(columnDefs));
            return this;
        }

        public TableDefinition build() {
            return new TableDefinition(name, new ArrayList<>(columns));
        }
    }
}
