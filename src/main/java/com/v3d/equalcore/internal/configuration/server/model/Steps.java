package com.v3d.equalcore.internal.configuration.server.model;

import com.v3d.equalcore.internal.configuration.server.model.steps.Step;
import java.util.ArrayList;
import java.util.List;

/**
 * The steps of a scenario, in server order.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Steps {

    private ArrayList<Step> step;

    public ArrayList<Step> getSteps() {
        return step;
    }

    public void setSteps(List<Step> steps) {
        this.step = new ArrayList<>(steps);
    }
}
