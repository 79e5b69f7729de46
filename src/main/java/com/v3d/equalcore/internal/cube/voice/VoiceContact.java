/*
 * Defines the CONTACT dimension used by VoiceCubeTable. Each voice result maps to a one-element
 * list holding its remote number, or to null when the call direction is neither incoming nor
 * outgoing or the termination code is outside 1 to 5.
 */
package com.v3d.equalcore.internal.cube.voice;

import com.v3d.equalcore.external.manager.result.data.full.EQVoiceData;
import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.cubedb.SimpleCubeColumn;
import com.v3d.equalcore.internal.kpi.enums.EQDirection;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import k.e.b.a.log.LogUtil;

/**
 * Contact column definition
 *
 */
final class VoiceContact
{
	public final static SimpleCubeColumn contact = new SimpleCubeColumn<String>("CONTACT", "")
	{
		@Override
		public List<String> query(CubeQuery query)
		{
            ArrayList<String> result = new ArrayList<String>(1);
			// Any query that is not an EQVoiceData throws ClassCastException here.
			EQVoiceData me = (EQVoiceData)query;

            int direction = me.getCallDirection();
            int termination = me.getTerminationCode();
            // We don't care about calls that are not outgoing nor incoming
			if(direction != EQDirection.INCOMING.getKey() &&
                    direction != EQDirection.OUTGOING.getKey())
			{
                LogUtil.debug("CubeHelper", String.format(Locale.US, "[%s] Ignoring %s event due to unknown %d direction. %s", getLabel(), query.getClass().getSimpleName(), direction, query));
                return null;
			}

            // Ignore calls with an unknown termination status
            if (termination != 1 &&
                    termination != 4 &&
                    termination != 5 &&
                    termination != 2 &&
                    termination != 3)
            {
                // Codes 1 to 5 are the ones VoiceKpis classifies: 1 and 4 connected, 5 split by
                // direction, 2 and 3 failed.
                LogUtil.debug("CubeHelper", String.format(Locale.US, "[%s] Ignoring %s event due to unknown %d status. %s", getLabel(), query.getClass().getSimpleName(), termination, query));
                return null;
            }

            // Added as returned, with no check on whether the remote number is null or empty.
            result.add(me.getRemotePnum());
            return result;
		}
	};
}
