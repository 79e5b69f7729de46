/*
 * Gives the user interface access to shared cubes. It registers with the CubeProvider at
 * construction, and when the provider reports its cubes ready, it fetches eight cube instances
 * into fields. Each listener method forwards a ChangeListener to one cube, and each isEvent method
 * clears one cube by test id. All of them do nothing while their field is still null. The start
 * and stop methods have no work, and clearListeners passes through to the provider's resetCubes.
 */
package com.v3d.equalcore.internal.ui.data;

import android.content.Context;

import com.v3d.equalcore.internal.api.Component;
import com.v3d.equalcore.internal.config.model.EnabledState;
import com.v3d.equalcore.internal.cube.exception.NotInitializedException;
import com.v3d.equalcore.internal.cubedb.Cube.ChangeListener;
import com.v3d.equalcore.internal.cubedb.CubeProvider;
import com.v3d.equalcore.internal.cubedb.CubeProvider.CubeProviderListener;
import com.v3d.equalcore.internal.database.cubes.ui.cellularnetwork.CellularNetworkCube;
import com.v3d.equalcore.internal.handsfreedetection.cube.aggregator.HandsFreeCube;
import com.v3d.equalcore.internal.manager.BaseManager;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.services.application.statistics.cube.ApplicationStatisticsCubeUserInterface;
import com.v3d.equalcore.internal.battery.cube.BatteryCube;
import com.v3d.equalcore.internal.database.cube.coverage.CoverageDatabase;
import com.v3d.equalcore.internal.database.cube.dataperformance.DataPerformanceDatabase;
import com.v3d.equalcore.internal.cube.techno.TechnoCubeTable;
import com.v3d.equalcore.internal.cube.voice.VoiceCubeTable;

import k.e.b.a.log.LogUtil;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Cube engine & service dedicated to User Interface
 *
 */
public class UiDataCube extends BaseManager<EnabledState> implements CubeProviderListener, Component
{
	/**
	 * Tag for logs
	 */
	private static final String TAG = "V3D-EQ-UI-DATA";
	
	/**
	 * Cube provider
	 */
	private final CubeProvider cubeProvider;

	/**
	 * Cubes
	 */
	private VoiceCubeTable signalCube;
	/**
	 * Like signalCube, every cube field stays null until onCubesReady runs, so each use below
	 * checks for null first.
	 */
	private CoverageDatabase wifiCube;
	private TechnoCubeTable trafficCube;
	private CellularNetworkCube cellularCube;
	private DataPerformanceDatabase sessionCube;
	private BatteryCube batteryCube;
	private ApplicationStatisticsCubeUserInterface statisticsCube;
	private HandsFreeCube handsFreeCube;

	/**
	 * Registers itself with the provider at construction, so onCubesReady can fill the cube
	 * fields once the provider has its cubes ready.
	 */
	public UiDataCube(Context context, EnabledState enabledState, CubeProvider cubeProvider)
	{
		super(context, enabledState);
		this.cubeProvider = cubeProvider;
        this.cubeProvider.addListener(this);
	}
	
	/**
	 * Get name
	 */
	@Override
	public String getName()
	{
		// A fixed identifier, returned the same way in every state.
		return "USER_INTERFACE_DATA";
	}
	
	/**
	 * The cubes arrive through onCubesReady rather than here, so starting needs no setup.
	 */
	@Override
	protected void start()
	{
		//Nothing to do
	}

	@Override
	protected void stop(EQKpiEvents quitEvent)
	{
		//Nothing to do
	}


	/**
	 * Acts only on batteryCube; while it is null, because onCubesReady has not run or threw first,
	 * the listener is silently dropped.
	 */
	@Override
	public void addOnPauseListener(ChangeListener aListener) {
		if(batteryCube != null) {
			batteryCube.removeChangeListener(aListener);
		}
	}

	/**
	 * Acts only on wifiCube and is ignored while it is null.
	 */
	@Override
	public void addOnResumeListener(ChangeListener aListener) {
		if(wifiCube != null) {
			wifiCube.addChangeListener(aListener);
		}
	}

	/**
	 * Acts only on signalCube and is ignored while it is null.
	 */
	@Override
	public void addOnMergeListener(ChangeListener aListener) {
		if(signalCube != null) signalCube.removeChangeListener(aListener);
	}

	/**
	 * Acts only on handsFreeCube and is ignored while it is null.
	 */
	@Override
	public void addOnSplitListener(ChangeListener aListener) {
		if(handsFreeCube != null) {
			handsFreeCube.addChangeListener(aListener);
		}
	}

	/**
	 * Acts only on cellularCube and is ignored while it is null.
	 */
	@Override
	public void addOnStartListener(ChangeListener aListener) {
		if(cellularCube != null) cellularCube.removeChangeListener(aListener);
	}

	/**
	 * Acts only on statisticsCube and is ignored while it is null.
	 */
	@Override
	public void addOnUpdateListener(ChangeListener aListener) {
		if(statisticsCube != null)
		{
			statisticsCube.removeChangeListener(aListener);
		}
	}

	@Override
	public void addOnBatchListener(ChangeListener aListener) {
		if(wifiCube != null) {
			wifiCube.removeChangeListener(aListener);
		}
	}

	@Override
	public void addOnStopListener(ChangeListener aListener) {
		if(signalCube != null) signalCube.addChangeListener(aListener);
	}

	@Override
	public void addOnRetryListener(ChangeListener aListener) {
		if(sessionCube != null) sessionCube.removeChangeListener(aListener);
	}

	@Override
	public void addOnResetListener(ChangeListener aListener) {
		if(trafficCube != null) trafficCube.addChangeListener(aListener);
	}

	@Override
	public void addOnFinishListener(ChangeListener aListener) {
		if(sessionCube != null) sessionCube.addChangeListener(aListener);
	}

	@Override
	public void addOnCancelListener(ChangeListener aListener) {
		if(cellularCube != null) cellularCube.addChangeListener(aListener);
	}

	@Override
	public void addOnErrorListener(ChangeListener aListener) {
		if(handsFreeCube != null) {
			handsFreeCube.removeChangeListener(aListener);
		}
	}

	@Override
	public void addOnSkipListener(ChangeListener aListener) {
		if(statisticsCube != null)
		{
			statisticsCube.addChangeListener(aListener);
		}
	}

	/**
	 * Not needed here, since the cube references are fetched only in onCubesReady.
	 */
	@Override
	public void onDatabaseReady(SQLiteDatabase database) {
		// Do nothing...
	}

	@Override
	public void addOnTimeoutListener(ChangeListener aListener) {
		if(trafficCube != null) trafficCube.removeChangeListener(aListener);
	}

	@Override
	public void addOnDelayListener(ChangeListener aListener) {
		if(batteryCube != null) {
			batteryCube.addChangeListener(aListener);
		}
		
	}

	@Override
	public void onCubesReady()
	{
        // The cubes are fetched one by one. If getCube throws for, say, BatteryCube, the five
        // fields before it keep their new values, while batteryCube and the two after it keep
        // their earlier values (null on the first call).
        try
        {
            signalCube = cubeProvider.getCube(VoiceCubeTable.class);
            wifiCube = cubeProvider.getCube(CoverageDatabase.class);
            trafficCube = cubeProvider.getCube(TechnoCubeTable.class);
            cellularCube = cubeProvider.getCube(CellularNetworkCube.class);
            sessionCube = cubeProvider.getCube(DataPerformanceDatabase.class);
            batteryCube = cubeProvider.getCube(BatteryCube.class);
            statisticsCube = cubeProvider.getCube(ApplicationStatisticsCubeUserInterface.class);
            handsFreeCube = cubeProvider.getCube(HandsFreeCube.class);
        }
        catch (NotInitializedException e)
        {
            // The failure is only logged, so callers get no signal, and every method below keeps
            // treating the unfetched cubes as absent.
            LogUtil.error(TAG, "Failed to init cube data (NotInitializedException)");
        }
	}

	@Override
	public void clearListeners() {
        // Delegates to the provider and does not touch this object's fields, so the references set
        // by onCubesReady stay in place.
        cubeProvider.resetCubes();
	}

	/**
	 * Returns true only when handsFreeCube is set, after clearBefore(test_id) has run on it. The
	 * result tells whether the clean-up ran, not whether test_id was found.
	 */
	@Override
	public boolean isEventRecorded(long test_id) {
		
		if(handsFreeCube != null) {
			
			//Clean-up cube before checking
			handsFreeCube.clearBefore(test_id);
			return true;
		}
		
		return false;
	}

	/**
	 * Same pattern as isEventRecorded, applied to trafficCube.
	 */
	@Override
	public boolean isEventScheduled(long test_id) {
		
		if(trafficCube != null) {
			
			//Clean-up cube before checking
			trafficCube.clearBefore(test_id);
			return true;
		}
		
		return false;
	}

	/**
	 * Same pattern, applied to statisticsCube.
	 */
	@Override
	public boolean isEventQueued(long test_id) {
		if(statisticsCube != null)
		{
			//Clean-up cube before checking
			statisticsCube.clearBefore(test_id);
			return true;
		}
		
		return false;
	}

	/**
	 * Same pattern, applied to batteryCube.
	 */
	@Override
	public boolean isEventStored(long test_id) {
		
		if(batteryCube != null) {
			
			//Clean-up cube before checking
			batteryCube.clearBefore(test_id);
			return true;
		}
		
		return false;
	}

	/**
	 * Same pattern, applied to sessionCube.
	 */
	@Override
	public boolean isEventPending(long test_id) {
		
		if(sessionCube != null) {
			
			//Clean-up cube before checking
			sessionCube.clearBefore(test_id);
			return true;
		}
		
		return false;
	}

	/**
	 * Same pattern, applied to signalCube.
	 */
	@Override
	public boolean isEventSent(long test_id) {
		
		if(signalCube != null) {
			
			//Clean-up cube before checking
			signalCube.clearBefore(test_id);
			return true;
		}
		
		return false;
	}

	/**
	 * Same pattern, applied to wifiCube.
	 */
	@Override
	public boolean isEventFailed(long test_id) {
		
		if(wifiCube != null) {
			
			//Clean-up cube before checking
			wifiCube.clearBefore(test_id);
			return true;
		}
		
		return false;
	}

	/**
	 * Same pattern, applied to cellularCube; false means onCubesReady has not set it.
	 */
	@Override
	public boolean isEventActive(long test_id) {
		
		if(cellularCube != null) {
			
			//Clean-up cube before checking
			cellularCube.clearBefore(test_id);
			return true;
		}
		
		return false;
	}

}
