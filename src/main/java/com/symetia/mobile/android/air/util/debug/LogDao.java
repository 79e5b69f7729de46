/*
 * Room data-access interface for the debug log table that reads all rows, counts them, inserts one
 * row and clears the table.
 */
package com.symetia.mobile.android.air.util.debug;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import static androidx.room.OnConflictStrategy.REPLACE;

@Dao
interface LogDao {

    @Query("SELECT * FROM " + LogEntity.TABLE_NAME)
    List<LogEntity> getLogs();

    @Query("SELECT COUNT(*) FROM " + LogEntity.TABLE_NAME)
    int getNoOfEntries();

    /**
     * REPLACE overwrites any existing row that shares the primary key instead of failing.
     */
    @Insert(onConflict = REPLACE)
    void insert(LogEntity entity);

    @Query("DELETE FROM " + LogEntity.TABLE_NAME)
    void deleteAll();
}
