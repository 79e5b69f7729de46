/*
 * A Runnable that deletes the rows of a cube's table whose given column is older than the cube's
 * retention period, by building a DELETE statement and running it on the cube's database.
 */
package com.v3d.equalcore.internal.cubedb;

import k.e.b.a.log.LogUtil;

import net.sqlcipher.database.SQLiteDatabase;

class OldDataRemover implements Runnable {

    final Cube cube;
    final String columnName;

    OldDataRemover(Cube cube, String columnName) {
        this.cube = cube;
        this.columnName = columnName;
    }

    @Override
    public void run() {
        SQLiteDatabase database = this.cube.database;

        StringBuilder builder = new StringBuilder();
        builder.append("DELETE FROM ");
        builder.append(this.cube.tableName);
        builder.append(" WHERE ");
        builder.append(this.columnName);
        builder.append(" < ");
        // The cutoff is the current time minus the retention; for example, with a retention of
        // 86400000 ms, rows more than one day old are removed, so the column has to hold epoch
        // milliseconds.
        builder.append(System.currentTimeMillis() - this.cube.retentionMillis);
        builder.append(';');
        String sqlQuery = builder.toString();

        LogUtil.verbose(this.cube.tag, "Removing old data:" + sqlQuery);

        database.execSQL(sqlQuery);
    }
}
