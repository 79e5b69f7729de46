/*
 * Web service that posts trace files as a multipart form to an upload endpoint. Callers fill a
 * TraceParams with form fields and file parts, then call upload. upload adds the device, platform
 * and server fields and sends the params through the inherited post, which builds the body with
 * buildFormBody.
 */
package com.v3d.equalcore.internal.upload;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Map;

import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.license2.LicenseLoader;
import com.v3d.equalcore.internal.http.HttpResponse2;
import com.v3d.equalcore.internal.upload.params.RequestParams;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class TraceUploadRequest extends BaseWebService {

    /**
     * Every file part is labelled application/zip, whatever the file's extension.
     */
    private static final MediaType ZIP_MEDIA_TYPE = MediaType.parse("application/zip");

    public TraceUploadRequest(URL uploadServiceURL, CustomerConfiguration configuration, LicenseLoader license, URL uploadEndpointURL) {
        super("trace", uploadServiceURL, 60L, configuration, license);

        // A non-null endpoint URL replaces the endpoint set up by the base class; null keeps that
        // value.
        if (uploadEndpointURL != null) {
            endpoint = uploadEndpointURL.toString();
        }
    }

    @Override
    protected RequestBody buildFormBody(RequestParams requestParams) {
        final MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : requestParams.getPostInfos().entrySet()) {
            final String key = entry.getKey();
            final Object value = entry.getValue();
            if (value instanceof String) {
                builder.addFormDataPart(key, String.valueOf(value));
            } else if (value instanceof File) {
                final File file = (File) value;
                builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(ZIP_MEDIA_TYPE, file));
            }
        }
        return builder.build();
    }

    /**
     * Empty, so the client is used with whatever settings the base class gives it.
     */
    @Override
    protected void configureClient(OkHttpClient.Builder httpClientBuilder) {}

    /**
     * Writes into the caller's params, so a caller field named device, platform or server is
     * overwritten. The server field carries the endpoint string chosen in the constructor.
     */
    public HttpResponse2 upload(TraceParams traceParams) throws IOException {
        traceParams.addFormField("device", logger.readLicense().getClusterId());
        traceParams.addFormField("platform", "android");
        traceParams.addFormField("server", endpoint);
        return post(traceParams);
    }

    public static class TraceParams extends RequestParams {}

}
