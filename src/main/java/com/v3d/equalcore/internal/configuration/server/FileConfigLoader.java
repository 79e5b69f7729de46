/*
 * Loads the configuration from the fixed file named by getConfigFile and parses it with its own
 * ServerConfigJsonParser; parseStream closes the file afterwards.
 */
package com.v3d.equalcore.internal.configuration.server;

import android.content.Context;

import com.v3d.equalcore.internal.configuration.server.model.ServerConfiguration;
import com.v3d.equalcore.internal.exception.EQTechnicalException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import k.e.b.a.log.LogUtil;

public class FileConfigLoader extends BaseConfigLoader {

    public FileConfigLoader(Context context) {
        super(context, new ServerConfigJsonParser());
    }

    @Override
    public ServerConfiguration fetchConfiguration() throws EQTechnicalException {
        final File file = getConfigFile(getContext());

        try {
            LogUtil.debug(TAG, "load from file");
            return parseStream(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            // A missing file becomes code 6004 with no cause attached; parse failures still
            // surface as code 6000.
            throw new EQTechnicalException(6004, "Failed to load configuration");
        }
    }
}
