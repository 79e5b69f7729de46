/*
 * Runnable run once collection finishes: each run takes a device snapshot from the executor and
 * passes it to the static runTestStep, together with the executor's service mode, start time and
 * step index as they are at that moment.
 */
package com.v3d.equalcore.internal.scenario;

import com.v3d.equalcore.internal.scenario.doctor.DeviceSnapshot;

import k.e.b.a.log.LogUtil;

/**
 * Task execute when scenario collection is finished
 */
class CollectionFinishedTask  implements Runnable
{
	 final EQBaseStepExecutor executor;

    CollectionFinishedTask(EQBaseStepExecutor executor) {
        this.executor = executor;
    }

    @Override
	public void run()
	{
		LogUtil.verbose("V3D-EQ-SCENARIO", "onCollection finished");
		DeviceSnapshot snapshot = executor.createDoctorInput();
		EQBaseStepExecutor.runTestStep(executor, executor.serviceMode, executor.startTime, executor.stepIndex, snapshot);
	}
}
