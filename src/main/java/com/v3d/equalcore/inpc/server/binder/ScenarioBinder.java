/*
 * Connects a remote client to the kernel's "scenario_manager" (a ScenarioManagerApi) through an
 * OnClickManager stub built in the constructor. Most stub methods turn int mode values into
 * EQServiceMode and forward to the manager, which is fetched afresh for each call.
 * registerCallback starts a scenario and adapts the client's ScenarioCallback into a
 * ScenarioEventListener, packing step configs and KPI data into Bundles under the "DATA" key. Step
 * and scenario events flow from the manager into that listener and out to the client, and most
 * RemoteExceptions on that path are swallowed rather than thrown back into the manager.
 */
package com.v3d.equalcore.inpc.server.binder;

import android.os.Bundle;
import android.os.RemoteException;

import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.external.manager.survey.EQSurvey;
import com.v3d.equalcore.inpc.server.ProxyBase;
import com.v3d.equalcore.internal.KernelApi;
import com.v3d.equalcore.internal.api.ScenarioManagerApi;
import com.v3d.equalcore.internal.configuration.model.scenario.StepConfig;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.scenario.EQBaseStepExecutor;
import com.v3d.equalcore.internal.scenario.ScenarioEventListener;

import app.scenario.callback.OnClickManager;
import app.scenario.callback.ScenarioCallback;
import app.script.model.ScriptEntry;

import java.util.ArrayList;

/**
 * Scenario binder implementation.
 */

public class ScenarioBinder extends ProxyBase{

    public ScenarioBinder(){
        // One stub instance is built here and shared by all callers; each method looks the manager
        // up again rather than keeping it.
        impl = new OnClickManager.Stub() {

            @Override
            public EQSurvey getSurvey(int id) throws RemoteException {
                // getSurvey, getItem and getCount forward the id unchanged, so the manager decides
                // what an unknown id returns.
                return getScenarioManager(ScenarioBinder.this).getSurvey(id);
            }

            @Override
            public ScriptEntry[] getAllItems() throws RemoteException {
                // The manager's list is copied into an array of exactly its size, so toArray fills
                // and returns that same array; an empty list yields an empty array.
                ArrayList<ScriptEntry> dataList = getScenarioManager(ScenarioBinder.this).getAllSurveys();
                ScriptEntry[] ret = new ScriptEntry[dataList.size()];

                ret = dataList.toArray(ret);

                return ret;
            }

            @Override
            public ScriptEntry getItem(int id) throws RemoteException {
                return getScenarioManager(ScenarioBinder.this).getSurveyData(id);
            }

            @Override
            public boolean isClickable(int id, int mode) throws RemoteException {
                // mode is an ordinal index that toServiceMode checks; an out-of-range value throws
                // IllegalArgumentException before the manager is called.
                return getScenarioManager(ScenarioBinder.this).canStartService(id, toServiceMode(mode));
            }

            @Override
            public boolean isAllowed(int id, int mode) throws RemoteException {
                return getScenarioManager(ScenarioBinder.this).isServiceActive(id, toServiceMode(mode));
            }

            @Override
            public int getCount(int id) throws RemoteException {
                return getScenarioManager(ScenarioBinder.this).getSurveyStatus(id);
            }

            @Override
            public void saveSurvey(int id, EQSurvey data) throws RemoteException {
                getScenarioManager(ScenarioBinder.this).setSurvey(id, data);
            }

            @Override
            public void performAction(int id, int mode, Bundle bundle) throws RemoteException {
                // The client's Bundle is passed to startSurvey as received, after the mode index
                // is converted.
                getScenarioManager(ScenarioBinder.this).startSurvey(id,toServiceMode(mode),bundle);
            }

            @Override
            public boolean isActive(int id) {
                return getScenarioManager(ScenarioBinder.this).isSurveyActive(id);
            }

            @Override
            public int getState(int id) {
                // The int sent back is the ordinal of the enum constant the manager returns, so
                // the client must decode it with the same constant order.
                return getScenarioManager(ScenarioBinder.this).getOnClickSurveyMode(id).ordinal();
            }

            @Override
            public void setOptions(int id, Bundle data) throws RemoteException {

                // The KPI is read from the "DATA" entry and cast to EQKpiInterface. A missing
                // entry passes null to registerKpi, and an entry of another type throws
                // ClassCastException.
                getScenarioManager(ScenarioBinder.this).registerKpi(
                        id,
                        (EQKpiInterface)data.getSerializable("DATA"));


            }

            @Override
            public void registerCallback(final int id, int mode, final ScenarioCallback callback) throws RemoteException {

                try {
                    // The anonymous listener captures id and callback, so every event for this
                    // scenario reaches this one client, and canRunStep asks that client about this
                    // id.
                    getScenarioManager(ScenarioBinder.this).startScenario(
                            id,
                            toServiceMode(mode),
                            new ScenarioEventListener() {

                                @Override
                                public void onScenarioStarted(int count) {

                                    try{
                                        // The started count goes out through notifyCode; a failed
                                        // delivery is dropped so that the manager's call returns
                                        // normally.
                                        callback.notifyCode(count);
                                    }
                                    catch(RemoteException ignored){

                                    }
                                }

                                @Override
                                public void onStepSkipped(int index) {

                                    try{
                                        // A skipped step is reported through notifyStepChanged
                                        // with only its index.
                                        callback.notifyStepChanged(index);
                                    }
                                    catch(RemoteException ignored){

                                    }
                                }

                                @Override
                                public void onStepStarted(int index, int startedRow, EQBaseStepExecutor executor) {

                                    try{
                                        // toBundle wraps the step's config under "DATA" before it
                                        // crosses the process boundary.
                                        callback.notifyResultData(index, startedRow, toBundle(executor.getConfig()));
                                    }
                                    catch(RemoteException ignored){

                                    }
                                }

                                @Override
                                public void onStepUpdated(int index, int updatedRow, EQBaseStepExecutor executor, int order, int errorCode, EQKpiInterface kpi, int cumulatedProgress, int actualProgress) {
                                    try{
                                            // bundle stays null when the executor or its config is
                                            // missing, so the client must accept a null config
                                            // Bundle here.
                                            Bundle bundle = null;
                                            if( executor!= null){
                                                StepConfig config = executor.getConfig();
                                                if(config != null){
                                                    bundle = toBundle(config);
                                                }
                                            }

                                                Bundle returnedData;

                                                // Without a KPI, the client still receives a
                                                // non-null Bundle, with "DATA" present but holding
                                                // null.
                                                if(kpi != null){
                                                    returnedData = kpi.generateBundle();
                                                }
                                                else{
                                                    returnedData = new Bundle();
                                                    returnedData.putSerializable("DATA", null);
                                                }

                                                // All eight values go out in one call with the
                                                // progress figures unchanged, so the client sees
                                                // cumulated and actual progress exactly as the
                                                // manager reported them.
                                                callback.notifyDetailsUpdated(
                                                        index,
                                                        updatedRow,
                                                        bundle,
                                                        order,
                                                        errorCode,
                                                        returnedData,
                                                        cumulatedProgress,
                                                        actualProgress);
                                    }
                                    catch(RemoteException ignored){

                                    }
                                }

                                @Override
                                public void onStepProgress(int index, int order, EQBaseStepExecutor executor, EQKpiInterface kpi) {

                                    try{
                                        Bundle returnedData;

                                        // Applies the same null-KPI fallback as onStepUpdated.
                                        if(kpi != null){
                                            returnedData = kpi.generateBundle();
                                        }
                                        else{
                                            returnedData = new Bundle();
                                            returnedData.putSerializable("DATA", null);
                                        }

                                        callback.notifyStateChanged(
                                                index,
                                                order,
                                                toBundle(executor.getConfig()),
                                                returnedData);
                                    }
                                    catch(RemoteException ignored){

                                    }
                                }

                                @Override
                                public void addStep(int index, StepConfig config) {

                                    try{
                                        callback.notifyEventData(index, toBundle(config));
                                    }
                                    catch(RemoteException e){
                                        getScenarioManager(ScenarioBinder.this).registerKpi(id, null);
                                    }
                                }

                                @Override
                                public boolean canRunStep(int index, String stepName) {

                                    try{
                                        // If the client cannot be reached, the step is refused,
                                        // because a RemoteException turns into false. The index is
                                        // not passed on; only the scenario id and the step name
                                        // reach the client.
                                        return callback.handleRequest(id, stepName);
                                    }
                                    catch(RemoteException e){
                                        return false;
                                    }
                                }

                                @Override
                                public void onScenarioResumed() {
                                    try{
                                        // Resume, pause and finish each map one-to-one onto the
                                        // client's notify methods, and a failed delivery is
                                        // ignored.
                                        callback.notifyResumed();
                                    }
                                    catch(RemoteException ignored){

                                    }
                                }

                                @Override
                                public void onScenarioPaused() {
                                    try{
                                        callback.notifyPaused();
                                    }
                                    catch(RemoteException ignored){

                                    }
                                }

                                @Override
                                public void onScenarioFinished() {
                                    try{
                                        callback.notifyFinished();
                                    }
                                    catch(RemoteException ignored){

                                    }
                                }

                                @Override
                                public void onStopRequested() {
                                    try{
                                        callback.notifyStarted();
                                    }
                                    catch(RemoteException ignored){

                                    }
                                }

                                private Bundle toBundle(StepConfig source){
                                    // Every step config crosses to the client as a Serializable
                                    // under "DATA", the same key that setOptions reads and that
                                    // the null-KPI bundles set.
                                    Bundle out = new Bundle();
                                    out.putSerializable("DATA",source);
                                    return out;
                                }
                            });

                } catch (EQFunctionalException e) {
                    // Only the message text crosses to the caller; the original exception is not
                    // attached as a cause.
                    throw new RemoteException(e.getMessage());
                }
            }
        };
    }

    @Override
    protected Object createImpl(){
        // Returns the stub built in the constructor.
        return impl;
    }

    /**
     * Looks up the scenario manager from the kernel.
     */
    static ScenarioManagerApi getScenarioManager(ScenarioBinder binder) {
        // The manager is fetched from the kernel on every call and cast to ScenarioManagerApi; the
        // listener created in registerCallback also goes through here when it needs the manager.
        return (ScenarioManagerApi) KernelApi.getManager("scenario_manager");
    }

    /**
     * An index from 0 to values.length-1 selects the constant with that ordinal, and anything else
     * throws IllegalArgumentException naming the value; with four constants, 3 maps to the last
     * one and 4 throws.
     */
    private static EQServiceMode toServiceMode(int mode) {
        EQServiceMode[] values = EQServiceMode.values();
        if (mode < 0 || mode >= values.length) {
            throw new IllegalArgumentException("Unknown service mode: " + mode);
        }
        return values[mode];
    }



}
