package com.v3d.equalcore.internal.upload;

import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.license2.LicenseLoader;
import com.v3d.equalcore.internal.http.HttpResponse2;
import com.v3d.equalcore.internal.upload.params.RequestParams;

import java.io.IOException;
import java.net.URL;

/**
 * Posts messages to the "message" route.
 */
public class MessageService extends BaseWebService {
    /**
     * Default constructor
     * @param baseUrl Equal Base URL
     * @param settings configuration configuration
     * @param logger logger instance to be used
     */
    public MessageService(final URL baseUrl, final CustomerConfiguration settings, final LicenseLoader logger) {
        super("message", baseUrl, settings, logger);
    }

    /**
     * Post a message to the web-service.
     *
     * @param messageRequestBuilder builder for request
     * @return response of the service
     * @throws IOException if unable to send the request
     */
    public HttpResponse2 postMessage(final MessageRequestBuilder messageRequestBuilder) throws IOException {
        // set DQA ID
        messageRequestBuilder.setDqaId(logger.readLicense().getDqaId());

        return post(messageRequestBuilder);
    }

    /**
     * Form fields for a message post; the setters chain.
     */
    public static class MessageRequestBuilder extends RequestParams {
        @Override
        public RequestParams addFormField(String name, String value) {
            super.addFormField(name, value);

            return this;
        }

        MessageRequestBuilder setDqaId(String dqaId) {
            super.addFormField("dqaId", dqaId);
            return this;
        }

        public MessageRequestBuilder setReceived(String received) {
            super.addFormField("received", received);
            return this;
        }
    }
}
