/*
 * Wraps a caller's UpdateListener so a downloaded configuration is applied before the caller hears
 * of it. onConfigurationReceived hands the configuration to the task's ConfigurationManager. On
 * success the caller gets the same configuration; on an IOException a CONFIG_FAILED KPI is posted
 * and the caller gets technical error 6001 instead. Technical errors also post the KPI, while
 * functional errors and onFinished pass straight through.
 */
package com.v3d.equalcore.internal.confupdate;

import com.v3d.equalcore.internal.configuration.server.model.ServerConfiguration;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import k.e.b.a.log.LogUtil;
import support.outline.core.util.StringBuilderUtils;

import java.io.IOException;

class SaveAndNotifyListener implements UpdateListener {
    final UpdateListener listener;
    final ConfigUpdateTask task;

    SaveAndNotifyListener(ConfigUpdateTask task, UpdateListener updateListener) {
        this.task = task;
        this.listener = updateListener;
    }

    @Override // com.v3d.equalcore.internal.confupdate.UpdateListener
    public void onConfigurationReceived(ServerConfiguration serverConfiguration) {
        try {
            // The caller is told only after onChange returns, so it never receives a configuration
            // that failed to persist.
            this.task.manager.onChange(serverConfiguration);
            this.listener.onConfigurationReceived(serverConfiguration);
        } catch (IOException e) {
            StringBuilderUtils.logConcat("receiveError(", e, ")", "V3D-EQ-MANAGER");
            ConfigUpdateTask.notifyConfigFailed(this.task);
            this.listener.onTechnicalError(new EQTechnicalException(6001, "Failed to save new configuration, check your storage"));
        }
    }

    @Override // com.v3d.equalcore.internal.confupdate.UpdateListener
    public void onTechnicalError(EQTechnicalException eQTechnicalException) {
        LogUtil.warning("V3D-EQ-MANAGER", "receiveError(" + eQTechnicalException + ")");
        ConfigUpdateTask.notifyConfigFailed(this.task);
        this.listener.onTechnicalError(eQTechnicalException);
    }

    @Override // com.v3d.equalcore.internal.confupdate.UpdateListener
    public void onFunctionalError(EQFunctionalException eQFunctionalException) {
        this.listener.onFunctionalError(eQFunctionalException);
    }

    @Override // com.v3d.equalcore.internal.confupdate.UpdateListener
    public void onFinished() {
        this.listener.onFinished();
    }
}
