/*
 * Chooses which bucket filters apply to a trigger and returns them in a fixed order: SIM state,
 * tethering, generation, roaming, then data activity. Each filter is added only when its condition
 * on the current trigger data, the last export data or the flags passed in holds. The list can
 * therefore be empty.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.filter;

import com.v3d.equalcore.internal.provider.impl.applications.trigger.TriggerData;
import com.v3d.equalcore.internal.provider.impl.applications.volume.filter.impl.DataActivityFilter;
import com.v3d.equalcore.internal.provider.impl.applications.volume.filter.impl.GenerationFilter;
import com.v3d.equalcore.internal.provider.impl.applications.volume.filter.impl.RoamingFilter;
import com.v3d.equalcore.internal.provider.impl.applications.volume.filter.impl.SimStateFilter;
import com.v3d.equalcore.internal.provider.impl.applications.volume.filter.impl.TetheringFilter;

import java.util.ArrayList;

public class FilterChainBuilder {

    public ArrayList<Filter> buildFilters(TriggerData triggerData,
                                          TriggerData lastExportData,
                                           final boolean timestampDecreased,
                                           final int activeSubscription,
                                           final boolean isTetheringEnabled) {
        ArrayList<Filter> filters = new ArrayList<>();

        // A missing default-data-SIM value counts as false, which adds the SIM state filter.
        boolean defaultDataSim = (boolean) triggerData.isDefaultDataSim().orElse(false);

         if (!defaultDataSim) {
             filters.add(new SimStateFilter(activeSubscription));
         }

        // The tethering filter applies only when the trigger's tethering state is 1 and the active
        // subscription is not 3.
        if (triggerData.getTetheringState() == 1
                && activeSubscription != 3) {
            filters.add(new TetheringFilter());
        }

        if (triggerData.getGeneration()!= null && isTetheringEnabled) {
            filters.add(new GenerationFilter(triggerData.getGeneration()));
        }

        // A roaming coverage of -1 or below skips this filter. A value of 2 makes it mark buckets
        // as roaming; any other value marks them as not roaming.
        if (triggerData.getRoamingCoverage() > -1) {
            filters.add(new RoamingFilter(2 == triggerData.getRoamingCoverage()));
        }

        // Added when either the current trigger or the last export reports data activity;
        // timestampDecreased becomes the filter's second argument.
        if (triggerData.isDataActivity() || lastExportData.isDataActivity()) {
            filters.add(new DataActivityFilter(true,
                    timestampDecreased));
        }

        return filters;
    }
}
