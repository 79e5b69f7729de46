package com.v3d.equalcore.internal.trigger.settings;

import com.v3d.android.library.core.configuration.GpsConfiguration;

import java.util.List;

/**
 * Settings with a list of tags.
 * <br><br>
 * This class has no corresponding enabled flag, and is thus <b>always</b> enabled.
 */
public class TagsSettings implements State {

    private final List<String> tags;

    /**
     * Instantiates tags settings.
     *
     * @param tags List of tags.
     */
    public TagsSettings(final List<String> tags) {

        this.tags = tags;
    }

    /**
     * Gets list of tags.
     *
     * @return List of tags.
     */
    public List<String> getTags() {

        return tags;
    }

    @Override
    public GpsConfiguration getGps() {

        return new GpsConfiguration();
    }

    @Override
    public boolean isEnabled() {

        // Always enabled, because this class holds no enabled flag.
        return true;
    }

    @Override
    public boolean isEquivalent(State state) {

        // Never equivalent to anything, itself included, so tag settings always count as changed.
        return false;
    }
}
