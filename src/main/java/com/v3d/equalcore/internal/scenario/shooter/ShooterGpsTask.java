package com.v3d.equalcore.internal.scenario.shooter;

import com.v3d.equalcore.external.EQServiceMode;

/**
 * Runnable that, when GPS is enabled in the executor's config, attaches location updates to the
 * executor's shooter KPI in SSM mode; in any other mode it stops GPS and activity collection for
 * that KPI.
 */
public final class ShooterGpsTask implements Runnable
{
    public final ShooterStepCompletion owner;

    public ShooterGpsTask(ShooterStepCompletion listener)
    {
        super();
        this.owner = listener;
    }

    @Override
    public final void run()
    {

        ShooterStepCompletion listener = this.owner;
        if (listener.executor.config.getGps().isEnabled())
        {
            if (listener.executor.shooterKpi.getMode() == EQServiceMode.SSM)
            {
                listener.executor.attachLocationUpdates(listener.executor.shooterKpi);
            }
            else
            {
                listener.executor.providerManager.stopCollecting(listener.executor.shooterKpi.getGpsInfos());
                listener.executor.providerManager.stopCollecting(listener.executor.shooterKpi.getActivity());
            }
        }
    }
}
