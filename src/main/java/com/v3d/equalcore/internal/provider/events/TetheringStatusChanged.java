/*
 * Internal event carrying only whether tethering is enabled; every KPI accessor, getDate included,
 * throws UnsupportedOperationException, so isEnabled is the only readable value.
 */
package com.v3d.equalcore.internal.provider.events;

public final class TetheringStatusChanged implements EQKpiEventInterface {
    private final boolean mIsEnabled;

    public TetheringStatusChanged(boolean isEnabled)
    {
        this.mIsEnabled = isEnabled;
    }
    @Override
    public int getIntValue()
    {
        throw new UnsupportedOperationException("Event doesn't support TBM");
    }

    @Override
    public long getDate()
    {
        // Unlike sibling events, this one has no timestamp, so code that dates or orders events
        // must not receive it.
        throw new UnsupportedOperationException("Private event, don't use it from public API");
    }

    @Override
    public String formatString()
    {
        throw new UnsupportedOperationException("Event doesn't support TBM");
    }

    public boolean isEnabled() {
        return mIsEnabled;
    }
}
