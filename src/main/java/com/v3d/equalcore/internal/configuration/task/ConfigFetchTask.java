/*
 * Fetches a new configuration from the server, hands it to the configuration store and reports the
 * outcome to a task listener. executeTask reads cached request parameters from the scheduler. With
 * none, it fails the task at once. Otherwise it builds a request whose callbacks apply the
 * received configuration, post a CONFIG_FAILED boot envelope on a technical error or a store write
 * failure, and report start or failure. The request is kept in pendingRequest so that stop can
 * cancel it; stop called before executeTask does nothing.
 */
package com.v3d.equalcore.internal.configuration.task;

import android.os.Bundle;

import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.configuration.server.ConfigRequestParams;
import com.v3d.equalcore.internal.configuration.server.model.ServerConfiguration;
import com.v3d.equalcore.internal.confupdate.ConfigurationManager;
import com.v3d.equalcore.internal.confupdate.UpdateListener;
import com.v3d.equalcore.internal.confupdate.task.ConfigUpdateScheduler;
import com.v3d.equalcore.internal.enums.EQBootFlag;
import com.v3d.equalcore.internal.envelope.KpiEnvelopePoster;
import com.v3d.equalcore.internal.envelope.type.KpiEnvelope;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.taskcreation.ExecutableTask;
import com.v3d.equalcore.internal.taskcreation.TaskEventListener;
import com.v3d.equalcore.internal.utils.async.AsyncTaskBase;

import androidx.core.util.Pair;

import k.e.b.a.log.LogUtil;

import java.io.IOException;

/**
 * Task to fetch and store new configuration
 */
public class ConfigFetchTask implements ExecutableTask
{
	private final ConfigUpdateScheduler configRepository;

	private final ConfigurationManager configStore;

	/**
	 * Set only by executeTask when cached parameters exist; otherwise it stays null, which stop
	 * checks.
	 */
	private AsyncTaskBase pendingRequest;

	private final ManagerRegistry managerRegistry;

	public ConfigFetchTask(ConfigUpdateScheduler configRepository, ConfigurationManager configStore, ManagerRegistry managerRegistry)
	{
		this.configRepository = configRepository;
		this.configStore = configStore;
		this.managerRegistry = managerRegistry;
	}

	/**
	 * Dispatches a CONFIG_FAILED boot notification
	 */
	static void notifyConfigFailure(ConfigFetchTask task)
	{
		// The bundle marks the envelope with isResult set to false. The boot KPI is built from the
		// task's registry provider manager and user metrics manager, so the registry must supply
		// both.
		Bundle bundleLoadNotification = new Bundle();
		bundleLoadNotification.putSerializable("isResult", Boolean.FALSE);
		KpiEnvelopePoster
			.postEnvelope(
				new KpiEnvelope(
					KpiPopulator.getInstance().createBootKpi(EQBootFlag.CONFIG_FAILED, task.managerRegistry.getProviderManager(), task.managerRegistry.getUserMetricsManager()),
					bundleLoadNotification),
				task.managerRegistry);
	}

	@Override
	public void executeTask(final TaskEventListener listener)
	{
		// The pair comes from the scheduler's cache; when it is null, no request is built and the
		// listener only receives onTaskFailed.
		Pair<Integer, ConfigRequestParams> configRequestParamsPair = configRepository.getCachedConfiguration();
		if (configRequestParamsPair != null)
		{
			pendingRequest = configRepository.createTask(false, configRequestParamsPair, new UpdateListener()
			{
				@Override
				public void onConfigurationReceived(ServerConfiguration serverConfiguration)
				{
					try
					{
						// An IOException from the store posts the failure envelope, but the call
						// to onTaskStarted below still runs, so the listener gets onTaskStarted
						// whether or not the store accepted the configuration.
						configStore.onChange(serverConfiguration);
					}
					catch (IOException e)
					{
						ConfigFetchTask.notifyConfigFailure(ConfigFetchTask.this);
					}
					listener.onTaskStarted(ConfigFetchTask.this);
				}

				@Override
				public void onTechnicalError(EQTechnicalException e)
				{
					// Technical errors announce CONFIG_FAILED before failing the task; functional
					// errors and an update that ends without a configuration only fail the task.
					ConfigFetchTask.notifyConfigFailure(ConfigFetchTask.this);
					listener.onTaskFailed(ConfigFetchTask.this);
				}

				@Override
				public void onFunctionalError(EQFunctionalException e)
				{
					listener.onTaskFailed(ConfigFetchTask.this);
				}

				@Override
				public void onFinished()
				{
					listener.onTaskFailed(ConfigFetchTask.this);
				}
			});
			// Runs the request built above; its result is reported only through the UpdateListener
			// callbacks, not through this call.
			pendingRequest.run();
		}
		else
		{
			LogUtil.debug("V3D-EQ-CONFIG", "Transition won't be triggered");
			listener.onTaskFailed(this);
		}
	}

	@Override
	public void stop()
	{
		// Guards the case where executeTask never ran or found no cached parameters, so no request
		// exists to cancel.
		if (pendingRequest != null)
		{
			pendingRequest.cancel();
		}
	}
}
