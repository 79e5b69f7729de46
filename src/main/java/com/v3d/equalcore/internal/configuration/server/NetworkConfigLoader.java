/*
 * Requests the configuration over HTTP and, when the server sends new data, saves the body to a
 * timestamped file in the app's files directory and then parses that file. fetchConfiguration
 * fills a ConfigurationService request builder from the fetch parameters, the pending KPI count,
 * optional GPS data, the advertising-id filter and optional cell details, then requestStream
 * performs the call. A 304 reply yields null, which loadConfiguration reports as up to date; an
 * error reply or an I/O failure ends in EQTechnicalException code 5000.
 */
package com.v3d.equalcore.internal.configuration.server;

import android.content.Context;

import androidx.core.util.Pair;

import com.v3d.equalcore.external.EQAnonymousFilter;
import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.configuration.server.model.ServerConfiguration;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.kpi.part.EQGpsKpiPart;
import com.v3d.equalcore.internal.license.LicenseManager;
import com.v3d.equalcore.internal.http.HttpResponse2;
import com.v3d.equalcore.internal.upload.ConfigurationService;
import com.v3d.equalcore.internal.spooler.PendingKpiCounter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import lib.common.identifier.advertising.AdvertisingIdProvider;
import lib.common.provider.advertising.DefaultAdvertisingIdProvider;
import k.e.b.a.log.LogUtil;

public class NetworkConfigLoader extends BaseConfigLoader {
    private final ConfigFetchParams parameters;
    private final ConfigurationService requestClient;
    /**
     * May be null; first carries a transition id and second carries optional request details, and
     * each is checked for null before use.
     */
    private final Pair<Integer, ConfigRequestParams> cellInfo;
    private final PendingKpiCounter deviceInfo;
    private final AnonymousFilterSet anonymityFilter;
    private final AdvertisingIdProvider idProvider;

    public NetworkConfigLoader(Context context,
                               ConfigFetchParams parameters,
                               CustomerConfiguration customerConfiguration,
                               Pair<Integer, ConfigRequestParams> cellInfo,
                               LicenseManager licenseManager,
                               PendingKpiCounter deviceInfo,
                               AnonymousFilterSet anonymityFilter) {
        super(context, new ServerConfigJsonParser());
        // The client is bound once to the URL from the fetch parameters, so parameters and
        // licenseManager must be non-null here.
        this.requestClient = new ConfigurationService(parameters.getUrl(),
                customerConfiguration, licenseManager.getStateProvider());
        this.cellInfo = cellInfo;
        this.parameters = parameters;
        this.deviceInfo = deviceInfo;
        this.anonymityFilter = anonymityFilter;
        this.idProvider = new DefaultAdvertisingIdProvider();
    }

    @Override
    public ServerConfiguration fetchConfiguration() throws EQTechnicalException {
        LogUtil.debug(TAG, "loadConfiguration()");
        try {
            ConfigurationService.ConfigurationRequestBuilder requestBuilder = new ConfigurationService.ConfigurationRequestBuilder();
            // Each fetch parameter is copied to the builder setter beside it. The pending KPI
            // count is read from deviceInfo at fetch time, not at construction.
            requestBuilder
                    .setDqaInstallationDirectory(parameters.getServerName())
                    .setScenarioVersion(parameters.getCacheAgeMs())
                    .setScenarioId(parameters.getPollIntervalMs())
                    .setDqaVersion(parameters.getSampleCount())
                    .setDqaLog(parameters.getRetryCount())
                    .setActive(parameters.isDebug())
                    .setClusterStatus(parameters.getClusterStatus())
                    .setGroupId(parameters.getMaxRetries())
                    .setPendingKpis(deviceInfo.countPendingKpis());

            // Without a GPS part, no position or timestamp is sent; with one, its time is divided
            // by 1000 before being set.
            EQGpsKpiPart gps = parameters.getGpsPart();
            if (gps != null) {
                requestBuilder.setLatitude(gps.getLatitude())
                        .setLongitude(gps.getLongitude())
                        .setTimestamp(gps.getTime() / 1000);
            }

            if (!anonymityFilter.isAllowed(EQAnonymousFilter.ADVERTISING_ID)) {
                requestBuilder.setAdvertisingId(idProvider.getAdvertisingId(getContext()));
            }

            // Cell details are sent only when a transition id is present; the device fields also
            // need second to be non-null.
            if (cellInfo != null && cellInfo.first != null) {
                requestBuilder
                        .setDetectedTransitionId(cellInfo.first);
                if (cellInfo.second != null) {
                    ConfigRequestParams cellParams = cellInfo.second;
                    requestBuilder.setOsVersion(cellParams.getAppVersion())
                            .setManufacturer(cellParams.getNetworkName())
                            .setModel(cellParams.getCountryCode())
                            .setAgentVersion(cellParams.getPhoneNumber());

                    // Only the first pair in the list is used, and a null first entry is skipped
                    // without sending MCC or MNC.
                    if (!cellParams.getCellPairs().isEmpty()) {
                        Pair<Integer, Integer> pair = cellParams.getCellPairs().get(0);
                        if (pair != null) {
                            requestBuilder.setSimMcc(pair.first).setSimMnc(pair.second);
                        }
                    }
                }
            }

            // Example: a cacheAgeMs of -1 gives a full request even if secure is true; any other
            // value with secure true gives an incremental one.
            boolean isIncremental = parameters.getCacheAgeMs() != -1L && parameters.isSecure();

            InputStream stream = requestStream(requestBuilder, isIncremental);

            if (stream != null) {
                FileOutputStream output = null;

                // Get temporary file
                long timestamp = System.currentTimeMillis();

                // Naming the file after the current millis gives each fetch its own file; the same
                // value is stored as the reception date below.
                String tmpPath = getContext().getFilesDir() + "/com.v3d.eqcore.config_" + timestamp + ".xml";
                File tmpFile = new File(tmpPath);

                File outFile = new File(tmpPath);
                try {
                    if (outFile.exists() ? outFile.delete() : outFile.createNewFile()) {
                        output = new FileOutputStream(outFile);

                        // Copies in 2048-byte chunks until read returns -1 at end of stream; the
                        // output is flushed, then closed in the finally block even if writing
                        // fails.
                        byte[] buffer = new byte[2048];
                        int bytesRead = stream.read(buffer);
                        while (bytesRead > 0) {
                            output.write(buffer, 0, bytesRead);
                            bytesRead = stream.read(buffer);
                        }
                        output.flush();
                    }
                } finally {
                    if (output != null) {
                        try {
                            output.close();
                        } catch (IOException ignored) {
                            // Ignored
                        }
                    }
                }

                // The saved file is parsed, not the network stream. parseStream closes the file,
                // and the result records both the file path and the reception time.
                ServerConfiguration config = parseStream(new FileInputStream(tmpFile));
                config.mConfigReceptionDate = timestamp;
                config.mPath = tmpPath;
                return config;
            } else {
                return null;
            }
        } catch (IOException e) {
            // Any IOException here, including one from writing or reopening the temporary file, is
            // reported as code 5000.
            LogUtil.logException(TAG, e, "");
            throw new EQTechnicalException(5000, "Network error", e);
        }
    }

    /**
     * Returns the body stream of a successful reply, or null for HTTP 304. The error check runs
     * first, so any reply the response reports as an error throws code 5000 with the HTTP code in
     * the message.
     */
    InputStream requestStream(ConfigurationService.ConfigurationRequestBuilder requestBuilder, boolean isIncremental) throws EQTechnicalException, IOException {
        HttpResponse2 response = requestClient.getConfiguration(isIncremental, requestBuilder);
        if (response.isError()) {
            throw new EQTechnicalException(5000,
                    "HTTP code error (" + response.getCode() + ")");
        } else if (response.getCode() == HttpURLConnection.HTTP_NOT_MODIFIED) {
            // Nothing to do, server data still up to date
            return null;
        } else {
            return response.getBodyStream();
        }
    }


}
