package com.v3d.equalcore.internal.confupdate.subject;

import com.v3d.equalcore.internal.confupdate.event.ConfigNotifier;

/**
 * The one configuration notifier of the process, which the kernel's configuration manager
 * observes.
 */
public final class ConfigurationSubject extends ConfigNotifier {

    private static final ConfigurationSubject INSTANCE = new ConfigurationSubject();

    private ConfigurationSubject() {
    }

    public static ConfigurationSubject getInstance() {
        return INSTANCE;
    }
}
