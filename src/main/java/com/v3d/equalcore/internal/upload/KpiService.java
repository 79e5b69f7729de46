package com.v3d.equalcore.internal.upload;

import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.license2.LicenseLoader;
import com.v3d.equalcore.internal.http.HttpResponse2;
import com.v3d.equalcore.internal.upload.params.RequestParams;

import java.io.IOException;
import java.net.URL;

import okhttp3.OkHttpClient;

/**
 * Uploads KPI data to the "kpi" route as a form post.
 */
public class KpiService extends BaseWebService {

    /**
     * Default constructor
     * @param baseUrl Equal Base URL
     * @param settings configuration configuration
     * @param logger logger instance to be used
     */
    public KpiService(final URL baseUrl, final CustomerConfiguration settings, final LicenseLoader logger) {
        super("kpi", baseUrl, settings, logger);
    }

    /**
     * Post a file to the webservice using form data.
     *
     * @param params request builder to set parameters
     * @return response of the service
     * @throws IOException if unable to send the request
     */
    public HttpResponse2 postKpi(final KpiRequestBuilder params) throws IOException {
        // set DQA ID
        params.setDqaId(logger.readLicense().getDqaId());

        return post(params);
    }

    @Override
    protected void configureClient(OkHttpClient.Builder builder) {
    }

    /**
     * KPI upload fields: size, format, hash, iv and name, sent as given.
     */
    public static class KpiRequestBuilder extends RequestParams {
        @Override
        public RequestParams addFormField(String name, String value) {
            super.addFormField(name, value);

            return this;
        }

        /**
         * Sent as a decimal long.
         */
        public KpiRequestBuilder setSize(long size) {
            super.addFormField("size", String.valueOf(size));
            return this;
        }

        KpiRequestBuilder setDqaId(String dqaId) {
            super.addFormField("dqaId", dqaId);
            return this;
        }

        public KpiRequestBuilder setFormat(String format) {
            super.addFormField("format", format);
            return this;
        }

        public KpiRequestBuilder setHash(String hash) {
            super.addFormField("hash", hash);
            return this;
        }

        public KpiRequestBuilder setIv(String iv) {
            super.addFormField("iv", iv);
            return this;
        }

        public KpiRequestBuilder setKpiName(String kpiName) {
            super.addFormField("kpiName", kpiName);
            return this;
        }
    }
}
