/*
 * Handles survey timeout messages (what 10) on the handler's looper thread. For each, it reads the
 * stored record by the survey's unique id, rebuilds a survey from that record's survey id and
 * request code plus the configured KPI entry, notifies the manager through sendSurveyTimeout, then
 * sends the rebuilt survey and deletes the record. Messages with other codes, or without a survey,
 * are ignored, and failures are only logged.
 */
package com.v3d.equalcore.internal.survey.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.v3d.equalcore.internal.config.model.KpiMapState;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.trigger.settings.cell.CellRecord;
import k.e.b.a.log.LogUtil;

/**
 * Handler processing survey timeout messages
 */

public abstract class SurveyTimeoutHandler extends Handler  {

    SurveyTimeoutHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        // Only code 10 is acted on; both the timer and the alarm receiver post it with the survey
        // as obj.
        switch (msg.what) {
            //called when a survey timeout occurred
            case 10:
                final EQSurveyImpl survey = (EQSurveyImpl)msg.obj;
                // Requires every instance to be a SurveyManagerHandler, since the manager is
                // reached through that subclass.
                SurveyManagerHandler managerHandler = (SurveyManagerHandler) this;
                if ((survey == null) || (survey.getSurvey() == null)) {
                    break;
                }

                LogUtil.debug("V3D-EQ-SURVEY", "onTimeOutReached for survey : " + survey + " Unique id =  "+survey.getUniqueId());

                try {
                    // We get the EQSurveyORM associated to this survey
                    // to rebuild with the survey's requestCode a new survey that we'll send in order to
                    //warn the application that the survey timeout
                    EQSurveyORM surveyInfo = managerHandler.manager.getSurveyFromDB(survey.getUniqueId());

                    KpiMapState config = (KpiMapState)managerHandler.manager.getConfig();
                    // The KPI entry is keyed by the inner survey's id, not by the unique id used
                    // for the database lookup.
                    CellRecord surveyConfig = config.getKpiEntry(survey.getSurvey().getId());

                    if (surveyInfo != null) {
                        LogUtil.info("V3D-EQ-SURVEY", "Got Survey Object from DB : " + surveyInfo);

                        //Create a survey to warn the application that it timeout
                        EQSurveyInternal surveyInternal = new EQSurveyInternal(surveyConfig);
                        EQSurveyImpl surveyAlarm = new EQSurveyImpl(surveyInfo.getSurveyId(), surveyInternal, surveyInfo.getRequestCode());
                        surveyAlarm.setUniqueId(surveyInfo.getId());

                        EQSurveyImplManager.sendSurveyTimeout(managerHandler.manager,
                                new EQSurveyImplManager.BundleObject(surveyAlarm, surveyInfo.getId()));
                        try {
                            managerHandler.manager.sendSurvey(surveyAlarm, 1, null);
                        } catch (EQFunctionalException e) {
                            LogUtil.info("V3D-EQ-SURVEY", "Failed to send survey after timeout: " + e);
                        } finally {
                            // Deletes the record whether or not sending succeeded, including when
                            // a technical exception passes through to the outer catch.
                            managerHandler.manager.removeSurveyFromDB(surveyInfo);
                        }


                    } else {
                        LogUtil.warning("V3D-EQ-SURVEY", "Failed to get Survey in DataBase that timedOut : " + survey.getSurvey().getId());
                    }
                } catch (EQTechnicalException e) {
                    // Database, configuration and send failures end here and are logged only at
                    // debug level.
                    LogUtil.debug("V3D-EQ-SURVEY", e.toString());
                }

                break;
        }
    }
}
