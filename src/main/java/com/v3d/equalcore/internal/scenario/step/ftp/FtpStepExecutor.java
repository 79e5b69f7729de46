package com.v3d.equalcore.internal.scenario.step.ftp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.configuration.model.scenario.step.FtpStepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.ftp.FtpStepDetailConfig;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.kpi.base.EQFtpKpi;
import com.v3d.equalcore.internal.kpi.enums.EQDirection;
import com.v3d.equalcore.internal.kpi.part.EQPercentile;
import com.v3d.equalcore.internal.kpi.rawdata.EQFtpRawData;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.resource.Resource;
import com.v3d.equalcore.internal.scenario.EQBaseStepExecutor;
import com.v3d.equalcore.internal.scenario.ScenarioKpiChecker;

import java.util.ArrayList;

import k.e.b.a.log.LogUtil;

/**
 * Represents the FTP step in a scenario
 * 
 */
public class FtpStepExecutor extends EQBaseStepExecutor<FtpStepConfig> implements com.v3d.equalcore.internal.scenario.pause.PauseListener
{    
	/**
	 * Moves task events onto this handler's looper: 100 means transfer started, 400 progress with
	 * arg1 as current and arg2 as max, 401 pause end.
	 */
	public class ProgressHandler extends Handler 
	{

		/**
		 * Called when a progress must be reported
		 * @param current the current progress value
		 * @param max
		 * @param data
		 */
        public void postProgress(int current, int max, EQFtpRawData data)
        {
            sendMessage(obtainMessage(400, current, max, data));
        }

        /**
		 * Called when transfer started
		 * @param rawData
		 */
        public void postTransferStarted(EQFtpRawData rawData)
        {
           	sendMessage(obtainMessage(100, rawData));
        }

		@Override
		public void handleMessage(Message pMessage) 
		{
			switch (pMessage.what)
			{
			case 100:
				EQFtpRawData startData = (EQFtpRawData) pMessage.obj;
				onTransferStarted(startData);
				break;
			case 400:
				int progress = pMessage.arg1;
				int total = pMessage.arg2;
				EQFtpRawData progressData = (EQFtpRawData) pMessage.obj;
				onProgress(progress, total, progressData);
				break;
			case 401:
				onPauseEnd();
			break;
			}		
		}
	}
	
	/**
	 * The progress handler to communicate with the ftp implementation task
	 */
	private final ProgressHandler progressHandler = new ProgressHandler() {};
	
	/**
	 * The FTP kpi associated with the step
	 */
	private EQFtpKpi kpi;
		
	/**
	 * The current ftp transfer task
	 */
	private AbstractFtpTask transferTask;
	
	/**
	 * Constructor
	 * @param pContext the context to use
	 * @param pConfig the configuration to use
	 * @param pAnonymousFilterSet the filters to apply in the anonymous case
	 * @param kpiChecker the scenario kpi checker
	 * @param pMgr the manager registry
	 * @param providerManager the kpi provider service
	 * @param looper looper
	 */
	public FtpStepExecutor(Context pContext, FtpStepConfig pConfig, AnonymousFilterSet pAnonymousFilterSet, ScenarioKpiChecker kpiChecker, ManagerRegistry pMgr, KpiProviderService providerManager, Looper looper) 
	{
		super(pContext, pConfig, kpiChecker, pMgr, providerManager, pAnonymousFilterSet, looper);

	}

	/**
	 * Used to build a ready kpi according to the given parameters
	 * @param configuration - The Ftp step configuration
	 * @param pMode - The EQServiceMode
	 * @param pTS - The timestamp
	 * @param pPeriodicId - The periodicId
	 * @param pReason - The reason
	 * @param p_endID the end id to apply
	 * @return the kpi
	 */
	private EQKpiBase buildKpi(FtpStepConfig configuration, EQServiceMode pMode, long pTS, int pPeriodicId, String pReason, int p_endID)
	{
		// The kpi is reused when it exists, so start values filled earlier are kept and only the
		// end fields are overwritten.
		if (kpi == null)
		{
			// Init the kpi
			kpi = new EQFtpKpi(pMode);
			
			// First fill
			KpiPopulator.getInstance().fillFull(kpi, System.currentTimeMillis(), pTS, pPeriodicId, providerManager);
		}
		
		// Populate detail config
		FtpStepDetailConfig detailConf = configuration.getDetails(kpi.getRadioInfoStart().getTechnology().getNorm());
		if (detailConf != null)
		{
			kpi.getFtpKpiPart().setServer(detailConf.getUrl());
			kpi.getFtpKpiPart().setTimeout(detailConf.getTimeOut());
			kpi.getFtpKpiPart().setSize(detailConf.getSize());
		}
		// Direction comes from the step config here, while executeTest takes it from the detail
		// config.
		kpi.getFtpKpiPart().setDirection(configuration.getDirection().ordinal());
		
		// Populate end id and termination code
		kpi.getFtpKpiPart().setEndId(p_endID);
		kpi.getFtpKpiPart().setTerminaisonCode(pReason);		
		
		KpiPopulator.getInstance().fillFullEnd(kpi, providerManager);
	    
	    return kpi;
	}
	
	@Override
	public EQKpiBase createNotStartedKpi(EQServiceMode pMode, long pTS, int pPeriodicId, String pReason) 
	{
		LogUtil.debug("V3D-EQ-FTP-SSM", "Step failed for reason : " + pReason);	
		// End id 2 marks a step that never started; createRejectedKpi uses 5.
		return buildKpi(config, pMode, pTS, pPeriodicId, pReason, 2);
	}

	@Override
	public boolean doCancel(String pReason) 
	{
		LogUtil.debug("V3D-EQ-FTP-SSM", "stop for reason : " + pReason);
		
		//If GPS update is active, we stop localisation services
		if(kpi != null)
		{
			// GPS and activity collection are stopped only for a built kpi with GPS enabled, so
			// nothing is stopped before executeTest has run.
			if(config.getGps().isEnabled() == true )
			{
		    	providerManager.stopCollecting(kpi.getGpsInfos());
				providerManager.stopCollecting(kpi.getActivity());
			}	    		
		}
		
		// Returns false when no transfer task was created, for instance when the config was
		// rejected before starting.
		if (transferTask != null)
		{
			transferTask.terminate(pReason);
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected ArrayList<Resource> getResources() {
		ArrayList<Resource> list = new ArrayList<Resource>();
		list.add(Resource.DATA);
		return list;
	}

	@Override
	public void onPauseEnd() 
	{
		LogUtil.debug("V3D-EQ-FTP-SSM", "finish");
		
		// Fill the IP addresses (possibly changed on handover)
		providerManager.fillKpi(kpi.getIpAddressKpiPart());
		
		// Save end values for networkInfo
		providerManager.stopCollecting(kpi.getNetworkInfos());
		
		// Populate end values
		KpiPopulator.getInstance().fillFullEnd(kpi, providerManager);
		
		// End values are filled just before finishing so they reflect the moment the pause ended.
		finishKpi(kpi, config.getGps().isEnabled(), System.currentTimeMillis());
	    	    
	}

	@Override
	public void executeTest(EQServiceMode pMode, long pTS, int pPeriodicId) {
		LogUtil.verbose("V3D-EQ-FTP-SSM", "Start FTP Step");
		
		// The step is reported ready before any kpi or task exists.
		notifyStepReady();
		
		//Build the kpi
		kpi = new EQFtpKpi(pMode);
		// A new kpi is created on each run, replacing one left by an earlier run.
		KpiPopulator.getInstance().fillFull(kpi, System.currentTimeMillis(), pTS, pPeriodicId, providerManager);
		
		//Retrieve Step matching with the current network technology
		FtpStepDetailConfig detailConf = config.getDetails(kpi.getTechnologyStart().getTechnologyBearer().getNorm());			
		
		// Start network info service
		providerManager.startCollecting(kpi.getNetworkInfos());
				
	    // Init check for anonymous
		stepFilter.applyGpsStatus(kpi);
			    
	    //If GPS update is active, we activate the attachment
		if(config.getGps().isEnabled() == true )
		{
			if(pMode == EQServiceMode.SSM)
			{
				attachLocationUpdates(kpi);
			}
			else
			{
				providerManager.startCollecting(kpi.getGpsInfos());
				providerManager.startCollecting(kpi.getActivity());
			}
		}
		
		// Without details for the current network the step ends at once with end id 5 and no task
		// is started.
		if (detailConf == null)
		{
			LogUtil.warning("V3D-EQ-FTP-SSM", "Failed to get the step for the Ftp test");
	
	    	kpi.getFtpKpiPart().setEndId(5);
	    	kpi.getFtpKpiPart().setTerminaisonCode("No step for current network");
	    	
			// Save end values for networkInfo
			providerManager.stopCollecting(kpi.getNetworkInfos());
	    	
			// Fill, the end info of the kpi
	 		KpiPopulator.getInstance().fillFullEnd(kpi, providerManager);
	 		
			// createRejectedKpi reuses the kpi just filled, overwriting its termination code with
			// the rejection reason.
			finishKpi(createRejectedKpi(pMode, System.currentTimeMillis(), pPeriodicId, "Failed to get the step for the Ftp test"), config.getGps().isEnabled(), System.currentTimeMillis());			
		}
		else
		{
			// clean the ftp raw data
			EQFtpRawData p_rawData = new EQFtpRawData();
			p_rawData.setTechno(kpi.getTechnologyStart().getTechnologyBearer().getNorm());
			// Notify start of the test 
			progressHandler.postProgress(0, 100, p_rawData);
			
			//Fill ftp part of the step
		    kpi.getFtpKpiPart().setServer(detailConf.getUrl());
			kpi.getFtpKpiPart().setTimeout(detailConf.getTimeOut());
			kpi.getFtpKpiPart().setSize(detailConf.getSize());
		    kpi.getFtpKpiPart().setPercentile(new EQPercentile());
		    kpi.getFtpKpiPart().setDirection(detailConf.getDirection().ordinal());
			
			try 
			{
				// Start build task
				if(detailConf.getDirection() == EQDirection.INCOMING  )
				{	
				    transferTask = new FtpDownloadTask(progressHandler, kpi, detailConf);
				}
				else
					if(detailConf.getDirection() == EQDirection.OUTGOING)
					{
				    	transferTask = new FtpUploadTask(progressHandler, kpi,detailConf);
					}
					else
					{
						LogUtil.warning("V3D-EQ-FTP-SSM", "Failed to get Direction for the Ftp test");
						
						// Any direction other than INCOMING or OUTGOING is rejected as a config
						// error and no thread is started.
						throw new EQFunctionalException(4000, "Failed to get Direction for the Ftp test");
					}
				// Enable raw data if ocm and required
			    if(pMode == EQServiceMode.OCM)
			    {
			    	// Raw data is turned on only in OCM mode; other modes keep the task's own
			    	// setting.
			    	boolean rawDataEnabled = config.isLatencyEnabled();
			    	transferTask.setRawDataEnabled(rawDataEnabled);
			    	LogUtil.debug("V3D-EQ-SCENARIO","Run latency test on FTP :" + rawDataEnabled);
				 }
				
				// The transfer runs on its own thread; the timestamp in the name keeps each thread
				// name distinct.
				new Thread(transferTask, "THREAD_FTPStepExecutor_StartTask_" + System.currentTimeMillis()).start();
			} catch (EQFunctionalException e)
			{
				LogUtil.debug("V3D-EQ-FTP-SSM",""+e);
				// The rejected kpi is built with SSM mode whatever mode was passed in.
				finishKpi(createRejectedKpi(EQServiceMode.SSM, System.currentTimeMillis(), pPeriodicId, "Config Exception"), false, System.currentTimeMillis());
			}
		}
	}


	@Override
	public EQKpiBase createRejectedKpi(EQServiceMode pMode, long pTS,	int pPeriodicId, String pReason) 
	{
		LogUtil.debug("V3D-EQ-FTP-SSM", "Step canceled for reason : " + pReason);	
		return buildKpi(config, pMode, pTS, pPeriodicId, pReason, 5);
	}
	
	protected void onTransferStarted(EQFtpRawData p_rawData)
	{
		LogUtil.debug("V3D-EQ-FTP-SSM", "Transfert started");
		 // Start of transfer is reported as raw data at 0 out of 200.
		 onRawData(0, 200, p_rawData);
	}
	
	protected void onProgress(int value, int max, EQFtpRawData p_rawData)
	{
		LogUtil.verbose("V3D-EQ-FTP-SSM", "Ftp Task Progress");
		 onRawData(value, max, p_rawData);
	}
}
