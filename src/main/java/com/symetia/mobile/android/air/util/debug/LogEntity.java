package com.symetia.mobile.android.air.util.debug;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = LogEntity.TABLE_NAME)
public class LogEntity {

    public static final String TABLE_NAME = "debug_log";
    /**
     * New entities keep id at 0, which the insert turns into NULL so SQLite assigns the key.
     */
    @PrimaryKey(autoGenerate = true)
    int id;
    @ColumnInfo(name = "time")
    String time;
    @ColumnInfo(name = "log")
    String line;

    public LogEntity(String time, String line) {
        this.time = time;
        this.line = line;
    }

    public String getLine() {
        return line;
    }

    public String getTime() {
        return time;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
