package com.v3d.equalcore.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Parcelable;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.HostShadows;
import com.v3d.equalcore.external.manager.survey.SurveyHandler;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.internal.config.model.KpiMapState;
import com.v3d.equalcore.internal.kernel.KernelMode;
import com.v3d.equalcore.internal.kernel.actions.KernelRepository;
import com.v3d.equalcore.internal.scenario.StepHost;
import com.v3d.equalcore.internal.survey.service.EQSurveyImpl;
import com.v3d.equalcore.internal.survey.service.EQSurveyInternal;
import com.v3d.equalcore.internal.survey.service.EQSurveyORM;
import com.v3d.equalcore.internal.trigger.settings.cell.CellGroup;
import com.v3d.equalcore.internal.trigger.settings.cell.CellRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The kernel's survey answer receiver hands an answered survey to the survey manager, which gives
 * it to the provider that asked for it to be saved with its KPI; the survey's timeout then no longer runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = HostShadows.ShadowReLinker.class)
public class SurveyAnswerReceiverTest extends StepHost {

    @Test
    public void surveyAnswerIsSavedThroughTheSurveyManager() throws Exception {
        AtomicReference<EQSurveyImpl> saved = new AtomicReference<>();
        AtomicReference<Integer> resultCode = new AtomicReference<>();
        EQKernel kernel = startSurveyManager(3600, (survey, record, code) -> {
            saved.set(survey);
            resultCode.set(code);
        });
        EQSurveyImpl asked = registry.getSurveyManager().createSurvey(EQService.VOICE, EQServiceMode.SLM, 5, "VOICE");
        asked.setScenarioId(42L);

        new SurveyAnswerReceiver(kernel).onReceive(app,
                new Intent(DateFormatter.getSurveySlmBroadcastName()).putExtra("survey_infos", (Parcelable) asked));

        assertNotNull(saved.get());
        assertEquals(asked.getUniqueId(), saved.get().getUniqueId());
        assertEquals(Integer.valueOf(2), resultCode.get());
    }

    @Test
    public void answeredSurveyNoLongerTimesOut() throws Exception {
        EQKernel kernel = startSurveyManager(1, (survey, record, code) -> { });
        EQSurveyImpl asked = registry.getSurveyManager().createSurvey(EQService.VOICE, EQServiceMode.SLM, 5, "VOICE");
        asked.setScenarioId(42L);

        assertAnsweredSurveyNoLongerTimesOut(kernel, asked);
    }

    @Test
    public void answeredShownSurveyNoLongerTimesOut() throws Exception {
        EQKernel kernel = startSurveyManager(1, (survey, record, code) -> { });
        registry.getSurveyManager().showSurvey(EQService.VOICE, EQServiceMode.SLM, 42L, 5, 1005, "VOICE");
        // The shown survey carries the id of its stored row, as the one it broadcasts does.
        EQSurveyORM row = (EQSurveyORM) registry.getDaoManager().getFromDataBase(EQSurveyORM.class).get(0);
        EQSurveyImpl shown = new EQSurveyImpl(row.getSurveyId(),
                new EQSurveyInternal(registry.getSurveyManager().getConfig().getKpiEntry(5)), row.getRequestCode());
        shown.setUniqueId(row.getId());
        shown.setScenarioId(42L);

        assertAnsweredSurveyNoLongerTimesOut(kernel, shown);
    }

    /** Answers the survey, then checks that nothing reaches the main looper once its one-second timeout has passed. */
    private void assertAnsweredSurveyNoLongerTimesOut(EQKernel kernel, EQSurveyImpl answered) throws Exception {
        new SurveyAnswerReceiver(kernel).onReceive(app,
                new Intent(DateFormatter.getSurveySlmBroadcastName()).putExtra("survey_infos", (Parcelable) answered));
        shadowOf(looper).idle();
        Thread.sleep(1500);

        assertTrue("the timeout of the answered survey was still delivered", shadowOf(looper).isIdle());
    }

    /** Starts the kernel's survey manager with survey 5 timing out after the given seconds, answers going to the consumer. */
    private EQKernel startSurveyManager(int timeoutSeconds, SurveyHandler consumer) throws Exception {
        KernelRepository.initialize(app);
        EQKernel kernel = (EQKernel) KernelRepository.getInstance().getKernel(KernelMode.FULL);
        kernel.service = registry;
        reload("survey_manager", new KpiMapState(Collections.singletonMap(5,
                new CellRecord(5, "Call quality", "How was the call?", 1, timeoutSeconds, 0, new HashMap<Integer, CellGroup>()))), null);
        registry.getSurveyManager().addSurveyConsumerInterface("VOICE", consumer);
        return kernel;
    }
}
