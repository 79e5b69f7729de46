/*
 * Defines the device battery cube stored in the given database. Rows are keyed by the ten-minute
 * UTC slot from BatteryLevelDate, and each row carries the three battery measures from
 * BatteryLevelFields.
 */
package com.v3d.equalcore.internal.battery.cube;

import com.v3d.equalcore.internal.cubedb.Cube;
import com.v3d.equalcore.internal.cubedb.ConvertedCubeColumn;
import com.v3d.equalcore.internal.cubedb.SimpleCubeColumn;

import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Battery Cube for device
 * 
 *
 */
public class BatteryCube extends Cube
{
	public BatteryCube(SQLiteDatabase db)
	{
		super(db, "devicebattery", 2L);
		
		//Fields
		ArrayList<SimpleCubeColumn> dimensions = new ArrayList<>(1);
		ArrayList<ConvertedCubeColumn> measures = new ArrayList<ConvertedCubeColumn>(1);
		
		//Dimensions
		dimensions.add(BatteryLevelDate.DATE_FIELD);
		
		//Measures
		measures.add(BatteryLevelFields.batteryLevel);
		measures.add(BatteryLevelFields.batteryLevelLost);
		measures.add(BatteryLevelFields.batteryLevelLostDuration);
		
		// The columns are handed to Cube in one call, after both lists are complete, in the order
		// they were added.
		addParts(dimensions, measures);
				
	}

}
