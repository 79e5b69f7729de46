/*
 * Builds one web-service client per name at construction and hands them out by name. The
 * constructor stores the configuration and LicenseLoader before calling registerServices, because
 * every service constructor receives them. Every service points at the primary URL, and only the
 * trace service also gets the secondary one.
 */
package com.v3d.equalcore.internal.http;

import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.license2.LicenseLoader;
import com.v3d.equalcore.internal.settings.UrlPair;
import com.v3d.equalcore.internal.upload.CouponService;
import com.v3d.equalcore.internal.upload.CustomerService;
import com.v3d.equalcore.internal.upload.IpService;
import com.v3d.equalcore.internal.upload.KpiService;
import com.v3d.equalcore.internal.upload.MessageService;
import com.v3d.equalcore.internal.upload.TicketService;
import com.v3d.equalcore.internal.upload.TraceUploadRequest;
import com.v3d.equalcore.internal.upload.WebService;

import java.util.HashMap;

public class ServiceRegistry {
    private final LicenseLoader logger;
    private final CustomerConfiguration configuration;
    private final HashMap<String, WebService> services = new HashMap<>();

    /**
     * Default constructor
     * @param settings The settings class for the SDK.
     * @param urlPairGetter The URL for the API.
     */
    public ServiceRegistry(final UrlPair urlPairGetter, final CustomerConfiguration settings, final LicenseLoader logger) {
        this.configuration = settings;
        this.logger = logger;

        registerServices(urlPairGetter);
    }

    public WebService getService(String name) {
        // Returns null for a name that was never put in registerServices, as HashMap does for a
        // missing key.
        return services.get(name);
    }

    /**
     * Calling this again with another UrlPair replaces every entry, because the same seven keys
     * are reused; services fetched earlier keep their old URLs.
     */
    public void registerServices(final UrlPair urlPair) {
        //register all your services here
        services.put("customer", new CustomerService(urlPair.getPrimaryUrl(), configuration, logger));
        services.put("message", new MessageService(urlPair.getPrimaryUrl(), configuration, logger));
        services.put("kpi", new KpiService(urlPair.getPrimaryUrl(), configuration, logger));
        services.put("ip", new IpService(urlPair.getPrimaryUrl(), configuration, logger));
        services.put("ticket", new TicketService(urlPair.getPrimaryUrl(), configuration, logger));
        services.put("coupon", new CouponService(urlPair.getPrimaryUrl(), configuration, logger));
        services.put("trace", new TraceUploadRequest(urlPair.getPrimaryUrl(), configuration, logger, urlPair.getSecondaryUrl()));
    }
}
