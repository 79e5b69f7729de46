package com.v3d.equalcore.internal.provider.impl.applications.volume.cube;

import com.v3d.equalcore.internal.cubedb.AlphaNumericType;
import com.v3d.equalcore.internal.cubedb.Cube;
import com.v3d.equalcore.internal.cubedb.DimensionColumn;
import com.v3d.equalcore.internal.cubedb.IntegerType;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Cube stored in the ApplicationVolume table, split by application name and subscription id.
 */
public class ApplicationVolumeCube extends Cube {

    public ApplicationVolumeCube(SQLiteDatabase database) {
        // The cube name here must match the table name queried by ApplicationVolumeQuery.
        super(database, "ApplicationVolume", 30L);

        addParts(new DimensionColumn("APP_NAME", AlphaNumericType.getInstance()),
                new DimensionColumn("SUBSCRIPTION_ID", IntegerType.getInstance()));
    }

    /**
     * @return Reader for this cube.
     */
    public ApplicationVolumeQuery createReader() {
        return new ApplicationVolumeQuery(database);
    }

    /**
     * Deletes all contents of the table.
     */
    public void deleteAll() {
        // Removes every row in the table, for every application and subscription, with no filter.
        String sql = "DELETE FROM " + getTableName() + ';';
        database.execSQL(sql);
    }
}
