/*
 * Event holding a hands-free type, its connection state and a timestamp supplied by the caller,
 * returned as is by getDate.
 */
package com.v3d.equalcore.internal.provider.events;

import com.v3d.equalcore.external.manager.result.enums.HandsFreeType;
import com.v3d.equalcore.internal.handsfreedetection.enums.HandsFreeConnectionState;

/**
 * Event indicating headset type and state.
 */
public class HeadsetEventChanged implements EQKpiEventInterface{


    private HandsFreeType mHandsFreeType;
    private HandsFreeConnectionState mConnectionState;
    private long mEventTimestamp;

    public HeadsetEventChanged(HandsFreeType handsFreeType, HandsFreeConnectionState connectionState, long eventTimestamp)
    {
        mHandsFreeType = handsFreeType;
        mConnectionState = connectionState;
        mEventTimestamp = eventTimestamp;
    }

    public HandsFreeType getHandsFreeType(){
        return mHandsFreeType;
    }

    public HandsFreeConnectionState getConnectionState(){
        return mConnectionState;
    }

    @Override
    public long getDate() {
        return mEventTimestamp;
    }

    /**
     * Unlike sibling events that throw, the unsupported accessors here return neutral values, null
     * from this one and 0 from getIntValue, so callers must handle a null string.
     */
    @Override
    public String formatString() {
        return null;
    }

    @Override
    public int getIntValue() {
        return 0;
    }

}
