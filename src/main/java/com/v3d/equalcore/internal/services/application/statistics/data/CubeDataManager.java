package com.v3d.equalcore.internal.services.application.statistics.data;

import com.v3d.equalcore.internal.services.application.statistics.cube.ApplicationStatisticsCubeUserInterface;
import com.v3d.equalcore.internal.services.application.statistics.cube.insertion.CubeInsertionModel;

import java.util.List;

/**
 * Thin wrapper that always keys insertions and deletions on the "DATE" column.
 */
public class CubeDataManager {

    private final ApplicationStatisticsCubeUserInterface cube;

    public CubeDataManager(ApplicationStatisticsCubeUserInterface cube) {
        this.cube = cube;
    }

    public void insert(CubeInsertionModel model){
        cube.insert(model, "DATE");
    }

    /**
     * This method adds buckets, all in one transaction.
     * @param buckets to add.
     * @return true if the cube has a database to add them to.
     */
    public boolean addBuckets(List<CubeInsertionModel> buckets){
        return cube.insertAll(buckets, "DATE");
    }

    /**
     * This method delete buckets.
     * @param buckets to delete.
     * @return true if delete succeed.
     */
    public boolean deleteBuckets(List<CubeInsertionModel> buckets){
        // The same "DATE" key as insert must be used, or deleted rows will not match inserted
        // ones.
        return cube.delete(buckets, "DATE");
    }
}
