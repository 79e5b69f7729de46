package com.v3d.equalcore.internal.upload;

import android.util.Pair;

import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.license2.LicenseLoader;
import com.v3d.equalcore.internal.http.HttpResponse2;
import com.v3d.equalcore.internal.utils.ip.RequestOptions;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Client for the "ip" route that looks up the IP and ISP.
 */
public class IpService extends BaseWebService {
    /**
     * Default constructor
     * @param baseUrl Equal Base URL
     * @param settings configuration configuration
     * @param logger logger instance to be used
     */
    public IpService(final URL baseUrl, final CustomerConfiguration settings, final LicenseLoader logger) {
        super("ip", baseUrl, settings, logger);
    }

    /**
     * Lookup IP and ISP with sent {@link RequestOptions}.
     *
     * @param options request options for the web-service call
     * @return response of web-service call
     * @throws IOException when reading error occurred
     */
    public HttpResponse2 lookupIp(RequestOptions options) throws IOException {
        // Null options fall back to a GET with no query.
        if (options == null) {
            return get();
        }

        final List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("ip", options.getCheckPublicIp() ? "true" : "false"));
        params.add(new Pair<>("isp", options.getCheckIsp() ? "true" : "false"));

        return getWithQuery(params);
    }
}
