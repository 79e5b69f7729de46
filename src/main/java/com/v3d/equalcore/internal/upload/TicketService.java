package com.v3d.equalcore.internal.upload;

import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.license2.LicenseLoader;

import java.net.URL;

/**
 * Client for the "ticket" route; it adds only the route to the shared base.
 */
public class TicketService extends BaseWebService {
    /**
     * Default constructor
     * @param baseUrl Equal Base URL
     * @param settings configuration configuration
     * @param logger logger instance to be used
     */
    public TicketService(final URL baseUrl, final CustomerConfiguration settings, final LicenseLoader logger) {
        super("ticket", baseUrl, settings, logger);
    }
}
