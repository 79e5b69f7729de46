package com.v3d.equalcore.internal.configuration.server.model.steps;

import com.v3d.equalcore.internal.configuration.server.model.Parameter;
import java.util.List;

/**
 * Scoring step, read from the "scoringstep" element.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class ScoringTest extends Step {

    private MscoreServers mscoreservers;
    private Integer module;
    private List<Parameter> parameter;

    public MscoreServers getMscoreServers() {
        return mscoreservers;
    }

    public Integer getModule() {
        return module;
    }

    public List<Parameter> getParameter() {
        return parameter;
    }
}
