/*
 * Defines the three measures of the battery cube, each read from one record by casting the query
 * to EQCommonData and, for the loss measures, to EQTbmBatteryData as well. Each query returns a
 * one-element list when the record passes its checks and null otherwise. The level column combines
 * values with LongLiteral, while both loss columns use AddLongExpression.
 */
package com.v3d.equalcore.internal.battery.cube;

import com.v3d.equalcore.external.manager.result.data.EQCommonData;
import com.v3d.equalcore.external.manager.result.data.full.EQTbmBatteryData;
import com.v3d.equalcore.external.manager.result.enums.EQBatteryStatus;
import com.v3d.equalcore.internal.cubedb.AddLongExpression;
import com.v3d.equalcore.internal.cubedb.ConvertedCubeColumn;
import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.cubedb.Defaults;
import com.v3d.equalcore.internal.cubedb.LongLiteral;

import java.util.ArrayList;
import java.util.List;

public class BatteryLevelFields {
	
	static {
		//Read before the columns are built, which initializes Defaults first
		int defaultInt = Defaults.DEFAULT_VALUE;
	}
	
	/**
	 * The end level is kept only when it lies from 0 to 100; a reading such as -1 gives null
	 * instead of a list.
	 */
	public final static ConvertedCubeColumn<Long> batteryLevel = new ConvertedCubeColumn<Long>("battery_level",
			LongLiteral.instance, 0L) {

		@Override
		public List<Long> query(CubeQuery query) {
			List<Long> measures = new ArrayList<Long>(1);
			
			//Battery level condition
	        if((((EQCommonData) query).getBatteryEnd().getBatteryLevel() >= 0) && (((EQCommonData) query).getBatteryEnd().getBatteryLevel() <= 100))
	        {
	        	measures.add((long)((EQCommonData) query).getBatteryEnd().getBatteryLevel());
	        }
	        else return null;
			
			return measures;
		}
		
	};
	
	/**
	 * The status is compared by enum name, so a null or unrecognised status counts as not
	 * charging.
	 */
	public final static ConvertedCubeColumn<Long> batteryLevelLost = new ConvertedCubeColumn<Long>("battery_level_lost",
			AddLongExpression.instance, 0L) {

		@Override
		public List<Long> query(CubeQuery query) {
			List<Long> measures = new ArrayList<Long>(1);
			
			//Cast the result
			EQTbmBatteryData q = (EQTbmBatteryData) query;
			// Both casts apply to the same object, so a record must be both an EQTbmBatteryData
			// and an EQCommonData, or a ClassCastException follows.
			EQCommonData d = (EQCommonData) query;
			
			//Init values
			int batteryLevelValueStart = d.getBatteryBegin().getBatteryLevel();
			int batteryLevelValueEnd = d.getBatteryEnd().getBatteryLevel();
			
			//Battery level lost condition
	        if((!EQBatteryStatus.CHARGING.name().equals(q.getBatteryStatus())) && (batteryLevelValueEnd <= batteryLevelValueStart
	    			&& (batteryLevelValueEnd >= 0) && (batteryLevelValueEnd <= 100) && (batteryLevelValueStart >= 0) && (batteryLevelValueEnd <= 100)))
	        {
	        	// Example: begin 80 and end 72 give 8, while begin 72 and end 80 fail the check
	        	// that end does not exceed begin and give null.
	        	measures.add((long)(batteryLevelValueStart - batteryLevelValueEnd));
	        }
			else return null;
			
			return measures;
		}
		
	};
	
	/**
	 * Uses the loss conditions of batteryLevelLost plus a non-negative duration, so whenever a
	 * duration is stored, the level lost for the same record is stored too.
	 */
	public final static ConvertedCubeColumn<Long> batteryLevelLostDuration = new ConvertedCubeColumn<Long>("battery_level_lost_duration",
			AddLongExpression.instance, 0L) {

		@Override
		public List<Long> query(CubeQuery query) {
			List<Long> measures = new ArrayList<Long>(1);
			
			//Cast the result
			EQTbmBatteryData q = (EQTbmBatteryData) query;
			EQCommonData d = (EQCommonData) query;
			
			//Init values
			int batteryLevelValueStart = d.getBatteryBegin().getBatteryLevel();
			int batteryLevelValueEnd = d.getBatteryEnd().getBatteryLevel();
			
			//Battery level lost condition
	        if(!EQBatteryStatus.CHARGING.name().equals(q.getBatteryStatus()) && (batteryLevelValueEnd <= batteryLevelValueStart &&
	        		(batteryLevelValueEnd >= 0) && (batteryLevelValueEnd <= 100) && (batteryLevelValueStart >= 0) && (batteryLevelValueEnd <= 100) &&
	        		(q.getDuration() >= 0)))
	        {
	        	measures.add((long)(q.getDuration()));
	        }
	        else return null;
			
			return measures;
		}
		
	};
}
