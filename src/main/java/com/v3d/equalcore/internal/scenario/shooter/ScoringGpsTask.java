/*
 * Runnable that, when GPS is enabled in the controller's config, attaches location updates to the
 * controller's scoring KPI if that KPI runs in SSM mode; otherwise it stops GPS and activity
 * collection for that KPI. The controller is reached through the completion's fields.
 */
package com.v3d.equalcore.internal.scenario.shooter;

import com.v3d.equalcore.external.EQServiceMode;

public final class ScoringGpsTask implements Runnable
{
    public final ShooterScanCompletion owner;

    public ScoringGpsTask(ShooterScanCompletion completion)
    {
        super();
        this.owner = completion;
    }

    @Override
    public final void run(){
        ShooterScanCompletion completion = this.owner;
        if (completion.controller.config.getGps().isEnabled())
        {
            if (completion.controller.scoringKpi.getMode() == EQServiceMode.SSM)
            {
                completion.controller.attachLocationUpdates(completion.controller.scoringKpi);
            }
            else
            {
                completion.controller.providerManager.stopCollecting(completion.controller.scoringKpi.getGpsInfos());
                completion.controller.providerManager.stopCollecting(completion.controller.scoringKpi.getActivity());
            }
        }
    }
}
