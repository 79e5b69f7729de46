package com.v3d.android.library.location.gls.activity;

import k.e.b.a.a.provider.InformationProviderConfiguration;

/**
 * Configuration of the activity provider.
 */
public final class ActivityMonitor extends InformationProviderConfiguration
{
    /**
     * Non-optional by default, same as passing false to the other constructor.
     */
    public ActivityMonitor()
    {
        // Default constructor with optional as false
        super(false);
    }

    public ActivityMonitor(boolean optional)
    {
        super(optional);
    }
}
