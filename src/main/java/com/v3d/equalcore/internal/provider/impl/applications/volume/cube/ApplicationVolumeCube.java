/*
 * Declares the cube stored in the ApplicationVolume table of a SQLCipher database. The constructor
 * registers its dimension columns and the value columns from ApplicationVolumeValues in one
 * addParts call. createReader hands out an ApplicationVolumeQuery over the same database handle,
 * and deleteAll empties the table.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.cube;

import com.v3d.equalcore.internal.cubedb.ConvertedCubeColumn;
import com.v3d.equalcore.internal.cubedb.Cube;
import com.v3d.equalcore.internal.cubedb.SimpleCubeColumn;

import net.sqlcipher.database.SQLiteDatabase;

import java.util.ArrayList;

public class ApplicationVolumeCube extends Cube {

    public ApplicationVolumeCube(SQLiteDatabase database) {
        // The table name must stay "ApplicationVolume": ApplicationVolumeQuery writes that name
        // into its SQL directly instead of asking the cube, so renaming it here alone would break
        // every read.
        super(database, "ApplicationVolume", 30L);

        // Dimensions go in the first list and values in the second. The two percentile lists
        // expand into ten columns each, so the value list ends up with 29 columns.
        addParts(new ArrayList<SimpleCubeColumn>() {
            /*
             * Dimension columns of the application volume cube. Lists the dimension columns of
             * the application volume cube, hour first, then application identity, network state
             * and multi SIM identifiers; each column yields one value per InputVolumeBucket.
             */
            {
                add(ApplicationVolumeDimensions.dateDimension);
                add(ApplicationVolumeDimensions.packageNameDimension);
                add(ApplicationVolumeDimensions.appNameDimension);
                add(ApplicationVolumeDimensions.appVersionDimension);
                add(ApplicationVolumeDimensions.aggregateBearerDimension);
                add(ApplicationVolumeDimensions.roamingDimension);
                add(ApplicationVolumeDimensions.foregroundDimension);
                add(ApplicationVolumeDimensions.dataActivityDimension);
                add(ApplicationVolumeDimensions.screenOnDimension);

                // Add multi sim dimensions
                add(ApplicationVolumeDimensions.subscriberIdDimension);
                add(ApplicationVolumeDimensions.subscriptionIdDimension);
            }
        }, new ArrayList<ConvertedCubeColumn>() {
            {
                add(ApplicationVolumeValues.downloadedVolume);
                add(ApplicationVolumeValues.uploadedVolume);
                add(ApplicationVolumeValues.duration);
                add(ApplicationVolumeValues.beginDate);
                add(ApplicationVolumeValues.maxThroughputDownload);
                add(ApplicationVolumeValues.maxThroughputUpload);
                addAll(ApplicationVolumeValues.percentileDownloadMetrics);
                addAll(ApplicationVolumeValues.percentileUploadMetrics);
                add(ApplicationVolumeValues.downloadDataActivityTime);
                add(ApplicationVolumeValues.uploadDataActivityTime);
                add(ApplicationVolumeValues.parsingMethod);
            }
        });
    }

    /**
     * @return Reader for this cube.
     */
    public ApplicationVolumeQuery createReader() {
        // Each call builds a new reader sharing this cube's database handle. The reader's
        // constructor is package-private, so code outside the package gets one only through here.
        return new ApplicationVolumeQuery(database);
    }

    /**
     * Deletes all contents of the table.
     */
    public void deleteAll() {
        // The name comes from getTableName, so this statement follows any change to the
        // constructor's name. With no WHERE clause, every row is removed.
        String sql = "DELETE FROM " + getTableName() + ';';
        database.execSQL(sql);
    }
}
