package com.v3d.equalcore.internal.upload;

import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.license2.LicenseLoader;
import com.v3d.equalcore.internal.http.HttpResponse2;
import com.v3d.equalcore.internal.upload.params.RequestParams;

import java.io.IOException;
import java.net.URL;

/**
 * Client for the "customer" route. Unlike the other posts, no dqaId is added here.
 */
public class CustomerService extends BaseWebService {
    /**
     * Default constructor
     * @param baseUrl Equal Base URL
     * @param settings configuration configuration
     * @param logger logger instance to be used
     */
    public CustomerService(final URL baseUrl, final CustomerConfiguration settings, final LicenseLoader logger) {
        super("customer", baseUrl, settings, logger);
    }

    /**
     * Post customer parameters to the web-service.
     *
     * @param requestBuilder request builder
     * @return response of the service
     * @throws IOException if unable to send the request
     */
    public HttpResponse2 postCustomer(final CustomerRequestBuilder requestBuilder) throws IOException {
        // The body holds only the fields the caller set on the builder.
        return post(requestBuilder);
    }

    /**
     * Call the customer web-service without parameters.
     *
     * @return response of the service
     * @throws IOException if unable to send the request
     */
    public HttpResponse2 getCustomer() throws IOException {
        // Plain GET on the endpoint with no query string.
        return get();
    }

    /**
     * Form fields for a customer post. Passing a null value is up to RequestParams.
     */
    public static class CustomerRequestBuilder extends RequestParams {

        public CustomerRequestBuilder setCouponCode(String couponCode) {
            super.addFormField("couponCode", couponCode);
            return this;
        }

        public CustomerRequestBuilder setFolder(String folder) {
            super.addFormField("folder", folder);
            return this;
        }

        public CustomerRequestBuilder setManufacturer(String manufacturer) {
            super.addFormField("manufacturer", manufacturer);
            return this;
        }

        public CustomerRequestBuilder setModel(String model) {
            super.addFormField("model", model);
            return this;
        }

        /**
         * Set multiapp.
         *
         * @param multiApp multiapp version
         * @return request builder
         */
        public CustomerRequestBuilder setMultiApp(String multiApp) {

            super.addFormField("multiApp", multiApp);
            return this;
        }

        public CustomerRequestBuilder setOs(String os) {
            super.addFormField("os", os);
            return this;
        }

        public CustomerRequestBuilder setOsVersion(String osVersion) {
            super.addFormField("osVersion", osVersion);
            return this;
        }

        /**
         * Sent beside token; both are posted as given.
         */
        public CustomerRequestBuilder setRebuiltToken(String rebuiltToken) {
            super.addFormField("rebuiltToken", rebuiltToken);
            return this;
        }

        public CustomerRequestBuilder setToken(String token) {
            super.addFormField("token", token);
            return this;
        }

        @Override
        public RequestParams addFormField(String name, String value) {
            super.addFormField(name, value);

            return this;
        }
    }
}
