/*
 * Supplies the time dimension for the battery cube by mapping each record's date to the start of
 * its ten-minute slot in UTC, so records in the same slot share one key.
 */
package com.v3d.equalcore.internal.battery.cube;

import com.v3d.equalcore.external.manager.result.data.EQCommonData;
import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.cubedb.SimpleCubeColumn;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

public class BatteryLevelDate {
	
	public final static SimpleCubeColumn<Long> DATE_FIELD = new SimpleCubeColumn<Long>("DATE", 0L) {

		@Override
		public List<Long> query(CubeQuery query) {
			List<Long> dateLong = new ArrayList<Long>(1);
			
			//Init cal
	    	Calendar cal = GregorianCalendar.getInstance();
	    	// A query that is not an EQCommonData fails here with a ClassCastException.
	    	cal.setTime(((EQCommonData)query).getDate());
	    	cal.setTimeZone(TimeZone.getTimeZone("UTC"));
		        
	    	//Round down to 10 minutes and reset seconds
	        cal.add(Calendar.MINUTE, -(cal.get(Calendar.MINUTE) % 10));
	        // Example: 14:37:52.480 UTC has minute 7, so seven minutes are subtracted, and zeroing
	        // seconds and milliseconds gives 14:30:00.000.
	        cal.set(Calendar.SECOND, 0);
	        cal.set(Calendar.MILLISECOND, 0);
	        dateLong.add(cal.getTimeInMillis());
	        return dateLong;
		}
		
	};
}
