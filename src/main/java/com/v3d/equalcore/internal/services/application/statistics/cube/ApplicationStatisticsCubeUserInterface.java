package com.v3d.equalcore.internal.services.application.statistics.cube;

import com.v3d.equalcore.internal.cubedb.SimpleCubeColumn;
import com.v3d.equalcore.internal.services.application.statistics.cube.insertion.CubeInsertionModel;

import java.util.ArrayList;
import java.util.List;

import k.e.b.a.log.LogUtil;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Application statistics cube of the user interface database: the application volume provider
 * adds the volume buckets of the applications to it, and the user interface reads it through
 * {@code ApplicationStatisticsDatabase}. Same columns as {@link ApplicationStatisticsCube}.
 */
public class ApplicationStatisticsCubeUserInterface extends ApplicationStatisticsCube {

    /**
     * Builds the cube on the user interface cube database.
     *
     * @param database the open cube database
     */
    public ApplicationStatisticsCubeUserInterface(SQLiteDatabase database) {
        super(database, "ApplicationStatisticsCubeUserInterface");
    }

    /**
     * Adds a model to the row of its hour, application, network state and SIM.
     *
     * @param model     the model to add
     * @param dateField the date column, used to remove the rows older than the retention
     */
    public void insert(CubeInsertionModel model, String dateField) {
        dispatch(true, model, dateField, null);
    }

    /**
     * Deletes the rows of the given models, each matched on all its dimensions.
     *
     * @param models    the models whose rows are deleted
     * @param dateField the column holding the date dimension
     * @return true if the deletion went through, false on a database error
     */
    public boolean delete(List<CubeInsertionModel> models, String dateField) {
        try {
            database.beginTransaction();
            try {
                for (CubeInsertionModel model : models) {
                    StringBuilder where = new StringBuilder();
                    List<String> arguments = new ArrayList<>();
                    for (SimpleCubeColumn column : ApplicationsStatisticsDimensions.all) {
                        if (where.length() > 0) {
                            where.append(" AND ");
                        }
                        String name = column == ApplicationsStatisticsDimensions.date ? dateField : column.getName();
                        where.append(name).append(" = ?");
                        arguments.add(String.valueOf(column.query(model).get(0)));
                    }
                    database.delete(getTableName(), where.toString(), arguments.toArray(new String[0]));
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return true;
        } catch (RuntimeException e) {
            LogUtil.error("V3D-APP-STATS", "Failed to delete buckets (" + e + ")");
            return false;
        }
    }
}
