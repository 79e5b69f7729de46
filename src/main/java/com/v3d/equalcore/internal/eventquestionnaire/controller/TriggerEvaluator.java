/*
 * Decides whether the application usage criteria in a CriteriaGroup hold. Each NamedCriterion
 * compares the total seconds of use of its package with its count, and each LabelCriterion
 * compares total launches. Both load usage buckets from the provider for a time window and sum
 * those matching the package name. The results are combined with AND, so a group with no such
 * items passes.
 */
package com.v3d.equalcore.internal.eventquestionnaire.controller;

import com.v3d.equalcore.internal.eventquestionnaire.QuestionnaireTimes;
import com.v3d.equalcore.internal.eventquestionnaire.model.UsageTotals;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.impl.applications.usage.bucket.ApplicationUsageBucket;
import com.v3d.equalcore.internal.trigger.condition.criteria.CriteriaGroup;
import com.v3d.equalcore.internal.trigger.condition.criteria.item.Criterion;
import com.v3d.equalcore.internal.trigger.condition.criteria.item.LabelCriterion;
import com.v3d.equalcore.internal.trigger.condition.criteria.item.NamedCriterion;

import k.e.b.a.log.LogUtil;

import java.util.List;

/**
 * Checks whether the application usage criteria of a trigger are met
 */
public class TriggerEvaluator {

    private static final String TAG = "ACME-EQ-EVENT-QUEST";
    /**
     * 30 days
     */
    private static final long ONE_MONTH_TIME_INTERVAL = (long) 2.592e+9;
    /**
     * Source of the application usage buckets, queried once per matching criterion.
     */
    private final KpiProviderService provider;

    public TriggerEvaluator(KpiProviderService provider) {
        this.provider = provider;
    }

    /**
     * Sums only buckets whose package name equals the given one. Each bucket's milliseconds are
     * cut to whole seconds before adding, so two buckets of 1500 ms give 2 seconds, not 3. An
     * empty list gives 0 and 0.
     */
    private UsageTotals totalsFor(String packageName, List<ApplicationUsageBucket> records) {
        int seconds = 0;
        int launches = 0;
        for (ApplicationUsageBucket usage : records) {
            if (usage.getPackageName().equals(packageName)) {
                seconds += usage.getUseDuration() / 1000; // duration is recorded in MILISECONDS
                launches += usage.getLaunches();
            }
        }
        return new UsageTotals(seconds, launches);
    }

    private List<ApplicationUsageBucket> loadUsageRecords(boolean negative, Long launchTime) {
        long now = System.currentTimeMillis();
        // The window starts at the launch date when one exists and the criterion is not negated;
        // otherwise it covers the last 30 days, i.e. now minus 2,592,000,000 ms.
        long since = launchTime != null && !negative ? launchTime : now - ONE_MONTH_TIME_INTERVAL;

        return provider.getEventsBetween("19_APP-STATS-USAGE-PROVIDER", since, now);
    }

    /**
     * Check that the application usage triggers are met
     *
     */
    public boolean checkTriggers(CriteriaGroup criteriaGroup) {
        Long launchTime = QuestionnaireTimes.getLaunchDate(criteriaGroup);
        boolean criteriaMet = true;

        for (Criterion item : criteriaGroup.getItems()) {
            if (item instanceof NamedCriterion) {
                NamedCriterion namedCriterion = (NamedCriterion) item;
                List<ApplicationUsageBucket> records = loadUsageRecords(namedCriterion.isNegated(), launchTime);
                UsageTotals totals = totalsFor(namedCriterion.getName(), records);
                LogUtil.verbose(TAG, "isTriggerApplicationUsageDurationMatch(Package name: " + namedCriterion.getName() + ", usage: " + totals.getSeconds() + ", minimum usage: " + namedCriterion.getCount() + ")");
                // The count is a minimum in seconds; once criteriaMet is false the loop still runs
                // and still loads records for every later item.
                criteriaMet = criteriaMet && totals.getSeconds() >= namedCriterion.getCount();
            }
            if (item instanceof LabelCriterion) {
                LabelCriterion labelCriterion = (LabelCriterion) item;
                List<ApplicationUsageBucket> records = loadUsageRecords(labelCriterion.isNegated(), launchTime);
                UsageTotals totals = totalsFor(labelCriterion.getName(), records);
                LogUtil.verbose(TAG, "isTriggerApplicationUsageLaunchesMatch(Package name: " + labelCriterion.getName() + ", lauches: " + totals.getLaunches() + ", minimum launches: " + labelCriterion.getCount() + ")");
                // Here the count is a minimum number of launches.
                criteriaMet = criteriaMet && totals.getLaunches() >= labelCriterion.getCount();
            }
        }
        return criteriaMet;
    }
}
