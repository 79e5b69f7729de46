package com.v3d.equalcore.internal.eventquestionnaire.model;

/**
 * Usage duration and number of launches for an application on a certain period of time
 */
public class UsageTotals
{
    /**
     * Usage (in seconds)
     */
    private int seconds;

    /**
     * Number of launches
     */
    private int launches;

    /**
     * Values are stored as given; no range check is made, so a negative count or duration passes
     * through unchanged.
     */
    public UsageTotals(int seconds, int launches)
    {
        this.seconds = seconds;
        this.launches = launches;
    }

    public int getSeconds()
    {
        return seconds;
    }

    public int getLaunches()
    {
        return launches;
    }
}
