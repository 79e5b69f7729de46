package com.v3d.equalcore.internal.scenario.step.shooter.constants;

import java.util.ArrayList;

/**
 * Interface to define all « known » parameter names of url part of shooter
 */
public interface ShooterUrlParams {

    /**
     * List of all url parameter names
     */
    ArrayList<String> urlParamNames = new ArrayList<String>() {{
        // Only these names count as known URL parameters; a new parameter must be added here to be
        // recognised.
        add("port");
        add("posttimeout");
        add("nbsocket");
        add("logsextratime");
        add("wifichannels");
        add("cpelist");
    }};
}
