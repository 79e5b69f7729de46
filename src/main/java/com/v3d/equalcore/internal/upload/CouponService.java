package com.v3d.equalcore.internal.upload;

import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.license2.LicenseLoader;
import com.v3d.equalcore.internal.http.HttpResponse2;
import com.v3d.equalcore.internal.upload.params.RequestParams;

import java.io.IOException;
import java.net.URL;

/**
 * Posts coupon codes to the "coupon" route.
 */
public class CouponService extends BaseWebService {
    /**
     * Default constructor
     * @param baseUrl Equal Base URL
     * @param settings configuration configuration
     * @param logger logger instance to be used
     */
    public CouponService(final URL baseUrl, final CustomerConfiguration settings, final LicenseLoader logger) {
        super("coupon", baseUrl, settings, logger);
    }

    /**
     * Post a coupon to the web-service.
     *
     * @param requestBuilder request builder
     * @return response of the service
     * @throws IOException if unable to send the request
     */
    public HttpResponse2 postCoupon(final CouponRequestBuilder requestBuilder) throws IOException {
        // set DQA ID
        requestBuilder.setDqaId(logger.readLicense().getDqaId());

        return post(requestBuilder);
    }

    /**
     * Form fields for a coupon post; setters chain by returning this.
     */
    public static class CouponRequestBuilder extends RequestParams {

        /**
         * Sent as a decimal long.
         */
        public CouponRequestBuilder setValidatedOnDqa(long validatedOnDqa) {
            super.addFormField("validatedOnDqa", String.valueOf(validatedOnDqa));
            return this;
        }

        public CouponRequestBuilder setCode(String code) {
            super.addFormField("code", code);
            return this;
        }

        /**
         * Package-private so only postCoupon fills it in.
         */
        CouponRequestBuilder setDqaId(String dqaId) {
            super.addFormField("dqaId", dqaId);
            return this;
        }

        @Override
        public RequestParams addFormField(String name, String value) {
            super.addFormField(name, value);
            return this;
        }
    }
}
