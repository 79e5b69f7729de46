package com.v3d.equalcore.internal.configuration.server.model.steps;

/**
 * One step of a server scenario; its concrete class comes from the step element name (see StepsDeserializer).
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Step {

    private boolean useractivity;

    public boolean isUseractivity() {
        return useractivity;
    }

    public void setUseractivity(boolean value) {
        this.useractivity = value;
    }
}
