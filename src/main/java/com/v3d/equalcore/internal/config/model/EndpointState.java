package com.v3d.equalcore.internal.config.model;

import java.net.URL;
import java.util.Objects;

/**
 * State of a manager that talks to a server endpoint at an interval (e.g. the debug log upload).
 */
public class EndpointState implements Condition {

    private final boolean enabled;
    /** interval between runs, in seconds */
    private final int width;
    /** level (e.g. log level) */
    private final int height;
    /** server endpoint */
    private final URL url;

    /**
     * The state used when the manager has no configuration: disabled, no interval, no endpoint.
     */
    public EndpointState() {
        this(false, -1, -1, null);
    }

    public EndpointState(boolean enabled, int width, int height, URL url) {
        this.enabled = enabled;
        this.width = width;
        this.height = height;
        this.url = url;
    }

    @Override
    public boolean isActive() {
        return enabled;
    }

    /**
     * Same kind of state with the same values.
     */
    @Override
    public boolean matches(Condition condition) {
        return condition instanceof EndpointState && condition.getClass() == getClass() && Objects.equals(enabled, ((EndpointState) condition).enabled) && Objects.equals(width, ((EndpointState) condition).width) && Objects.equals(height, ((EndpointState) condition).height) && Objects.equals(String.valueOf(url), String.valueOf(((EndpointState) condition).url));
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public URL getUrl() {
        return url;
    }
}
