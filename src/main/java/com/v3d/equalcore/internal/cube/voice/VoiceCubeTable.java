/*
 * Builds the "Voice" cube, keyed by date, the contact number from VoiceContact and subscription.
 * It has eleven VoiceKpis measures: direction and outcome counters, in and out speech durations,
 * and the date and position of the last failed call. Both lists go to addParts in the order they
 * were added.
 */
package com.v3d.equalcore.internal.cube.voice;

import com.v3d.equalcore.internal.database.cube.CubeDimensions;
import com.v3d.equalcore.internal.cubedb.Cube;
import com.v3d.equalcore.internal.cubedb.ConvertedCubeColumn;
import com.v3d.equalcore.internal.cubedb.SimpleCubeColumn;

import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Specialized cube for voice call KPIs.
 *
 */
public class VoiceCubeTable extends Cube 
{
	/** 
	 * Constructor
	 */
	public VoiceCubeTable(SQLiteDatabase pDatabase)
	{
		super(pDatabase, "Voice", 32L);
		
		// Add dimensions
		ArrayList<SimpleCubeColumn> dimensions = new ArrayList<SimpleCubeColumn>(2);
		dimensions.add(CubeDimensions.dateDimension);
		dimensions.add(VoiceContact.contact);
		dimensions.add(CubeDimensions.subscriptionDimension);
		
		// Add columns
		ArrayList<ConvertedCubeColumn> cols = new ArrayList<ConvertedCubeColumn>(8);
		// Eleven columns go into a list sized for eight; ArrayList grows as needed.
		cols.add(VoiceKpis.inDuration);
		cols.add(VoiceKpis.outDuration);
		cols.add(VoiceKpis.inCount);
		cols.add(VoiceKpis.outCount);
		cols.add(VoiceKpis.connectedCount);
		cols.add(VoiceKpis.notConnectedCount);
		cols.add(VoiceKpis.speechCount);
		cols.add(VoiceKpis.failedCount);
        cols.add(VoiceKpis.lastFailedDate);
		cols.add(VoiceKpis.lastFailedPositionLatitude);
		cols.add(VoiceKpis.lastFailedPositionLongitude);
		
		addParts(dimensions, cols);
	}
}
