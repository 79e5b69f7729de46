/*
 * Base for configuration loaders: a subclass implements fetchConfiguration to return a parsed
 * ServerConfiguration or null, passing its input stream to parseStream, which uses the shared
 * ServerConfigJsonParser. loadConfiguration wraps the fetch with logging, and call runs it so that
 * a loader can be submitted to an executor.
 */
package com.v3d.equalcore.internal.configuration.server;

import android.content.Context;

import com.v3d.equalcore.internal.configuration.server.model.ServerConfiguration;
import com.v3d.equalcore.internal.exception.EQTechnicalException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

import k.e.b.a.log.LogUtil;

public abstract class BaseConfigLoader implements Callable {

    static final String TAG = "V3D-EQ-CONFIG";
    private final ServerConfigJsonParser parser;
    private final Context context;

    BaseConfigLoader(Context context, ServerConfigJsonParser parser) {
        this.context = context;
        this.parser = parser;
    }

    /**
     * Fixed path inside the app's private files directory; FileConfigLoader reads the
     * configuration from here.
     */
    public static File getConfigFile(Context context) {
        return new File(context.getFilesDir() + "/com.v3d.eqcore.config.xml");
    }

    /**
     * Returns the fetch result unchanged: null means "already up to date", not an error. Failures
     * surface as EQTechnicalException.
     */
    public ServerConfiguration loadConfiguration() throws EQTechnicalException {
        ServerConfiguration config = fetchConfiguration();
        if (config != null) {
            LogUtil.info(TAG, "New config");
            return config;
        } else {
            LogUtil.info(TAG, "Config is uptodate");
            return null;
        }
    }

    public abstract ServerConfiguration fetchConfiguration() throws EQTechnicalException;

    /**
     * Closes the stream in every case, even when parsing fails; any parsing exception is logged
     * and rethrown as EQTechnicalException code 6000 with the cause attached.
     */
    ServerConfiguration parseStream(final InputStream inputStream) throws EQTechnicalException {
        LogUtil.debug(TAG, "loadFromStream()");
        try {
            return parser.parse(inputStream);
        } catch (Exception e) {
            LogUtil.error(TAG, "Failed to parse configuration (" + e + ")");
            throw new EQTechnicalException(6000, "Failed to parse XML to JSON", e);
        } finally {
            try {
                inputStream.close();
            } catch (IOException ignored) {
                // Ignored
            }
        }
    }

    public Context getContext() {
        return context;
    }

    @Override
    public Object call() throws Exception {
        return loadConfiguration();
    }
}
