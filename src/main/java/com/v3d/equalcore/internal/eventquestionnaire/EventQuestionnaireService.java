package com.v3d.equalcore.internal.eventquestionnaire;

import android.content.Context;

import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.config.model.CollectionState;
import com.v3d.equalcore.internal.eventquestionnaire.controller.FollowUpTask;
import com.v3d.equalcore.internal.manager.BaseManager;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProviderService;

import k.e.b.a.log.LogUtil;

/**
 * Manager of the event questionnaires: holds their follow-up counter data (answered flag, dates
 * of presentation) while the engine runs. The questionnaires themselves run as scheduled
 * {@link EventQuestionnaireTask}s.
 */
public class EventQuestionnaireService extends BaseManager<CollectionState> {

    private static final String TAG = "ACME-EQ-EVENT-QUEST";

    /**
     * Preference store of this manager, holding the follow-up counter
     */
    private final FollowUpTask followUpTask;

    /**
     * @param context           the application context
     * @param configuration     the questionnaires and how many surveys may be shown
     * @param managerRegistry   the engine's managers
     * @param kpiProvider       the kpi providers
     * @param followUpTask      preference store of this manager, holding the follow-up counter
     */
    public EventQuestionnaireService(Context context, CollectionState configuration, ManagerRegistry managerRegistry, KpiProviderService kpiProvider, FollowUpTask followUpTask) {
        super(context, configuration);
        this.followUpTask = followUpTask;
    }

    @Override
    protected void start() {
        LogUtil.info(TAG, "starting : " + getConfig().getEntries().size() + " Event Questionnaire(s)");
        // Loads the stored follow-up data into the counter's cache.
        followUpTask.getCounter().getWrapper();
    }

    @Override
    protected void stop(EQKpiEvents kpiEvents) {
        LogUtil.info(TAG, "stopping : Event Questionnaire");
        followUpTask.getCounter().save(followUpTask.getCounter().getWrapper());
    }

    @Override
    public String getName() {
        return "EventQuestionnaireService";
    }
}
