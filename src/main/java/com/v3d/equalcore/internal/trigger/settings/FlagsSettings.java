package com.v3d.equalcore.internal.trigger.settings;

import com.v3d.android.library.core.configuration.GpsConfiguration;

/**
 * Settings with 3 flags and a numeric level value.
 */
public class FlagsSettings implements State {

    private final boolean enabled;
    private final boolean visible;
    private final boolean strict;
    private final int level;

    /**
     * Instantiates flag settings with default (disabled, {@code -1}) values.
     */
    public FlagsSettings() {

        // Level -1 is the default for the disabled state.
        this(false, false, false, -1);
    }
    /**
     * Instantiates flag settings with given values.
     *
     * @param enabled Initial enabled state.
     * @param visible Initial visible flag.
     * @param strict Initial strict flag.
     * @param level Initial level.
     */
    public FlagsSettings(boolean enabled, boolean visible, boolean strict, int level) {

        this.enabled = enabled;
        this.visible = visible;
        this.strict = strict;
        this.level = level;
    }

    @Override
    public boolean isEnabled() {

        return enabled;
    }

    @Override
    public boolean isEquivalent(State state) {

        // All flags and the level are compared. A null state throws a NullPointerException because
        // isEnabled is called before the type check.
        return enabled == state.isEnabled() && state instanceof FlagsSettings && this.visible == ((FlagsSettings) state).visible && this.strict == ((FlagsSettings) state).strict && this.level == ((FlagsSettings) state).level;
    }

    /**
     * Gets level value.
     *
     * @return Level value.
     */
    public int getLevel() {

        return level;
    }

    /**
     * Gets strict flag.
     *
     * @return Strict flag.
     */
    public boolean isStrict() {

        return strict;
    }

    /**
     * Gets visible flag.
     *
     * @return Visible flag.
     */
    public boolean isVisible() {

        return visible;
    }

    @Override
    public GpsConfiguration getGps() {

        return new GpsConfiguration();
    }
}
