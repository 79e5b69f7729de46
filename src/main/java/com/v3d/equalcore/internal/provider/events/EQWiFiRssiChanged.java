/*
 * Event with no RSSI value of its own: it records only its construction time, returned by getDate,
 * and rejects getIntValue and formatString.
 */
package com.v3d.equalcore.internal.provider.events;

/**
 * Event indicating change of Rssi
 *
 */
public class EQWiFiRssiChanged implements EQKpiEventInterface
{
	private long mTimeStamp;
	

	public EQWiFiRssiChanged()
	{
		mTimeStamp = System.currentTimeMillis();
	}
	

	@Override
	public int getIntValue() 
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public long getDate() 
	{
		return mTimeStamp;
	}

	@Override
	public String formatString() 
	{
		throw new UnsupportedOperationException();
	}
}
