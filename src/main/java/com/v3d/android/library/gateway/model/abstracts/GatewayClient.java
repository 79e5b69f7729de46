package com.v3d.android.library.gateway.model.abstracts;

import android.util.Log;

import java.io.IOException;
import java.util.Map;
import java.util.Random;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * This abstract class represents the GatewayClient.
 */
public abstract class GatewayClient {
    /**
     * Shared source for the random tags that tell one client's requests apart.
     */
    public static final Random random = new Random();
    /**
     * The {@code okhttp}'s tag used to mark the {@link Request}s of this client
     */
    public final String tag;
    /**
     * Scheme used to contact the gateway (http, https)
     */
    public final String mScheme;
    /**
     * The gateway ip address
     */
    public final String mIpAddress;

    /**
     * The http client
     */
    public final OkHttpClient mHttpClient;

    /**
     * Must return a full URL including the scheme; an unparsable result is reported as a failure,
     * not thrown.
     */
    public abstract <T extends GatewayResponse> String buildUrl(GatewayAPI<T> request);

    /**
     * Internal constructor
     *
     * @param scheme    the remote scheme (http, https)
     * @param ipAddress the remote ip address
     * @param httpClient the okhttpclient
     */
    public GatewayClient(String scheme, String ipAddress, OkHttpClient httpClient) {
        // A random long as text, for example "-4521...", marks every request of this client.
        this.tag = random.nextLong() + "";
        mScheme = scheme;
        mIpAddress = ipAddress;
        mHttpClient = httpClient;
    }

    /**
     * Execute the given {@link GatewayAPI} asynchronously
     *
     * @param request       the request
     * @param callback      the callback is used to communicate the server result
     */
    public <T extends GatewayResponse> void execute(final GatewayAPI<T> request, final GatewayCallback<T> callback) {
        // Build url with parameters
        final String urlStr = buildUrl(request);

        // parse url
        final HttpUrl httpUrl = HttpUrl.parse(urlStr);

        // ensure that url is correctly formated
        if (httpUrl != null) {
            // The builder keeps the parsed URL so GET parameters can be added as encoded query
            // parameters.
            final HttpUrl.Builder httpUrlBuilder = httpUrl.newBuilder();

            Request.Builder builder = new Request.Builder();

            // fill up parameters depending on the request method
            switch (request.mMethod) {
                // These methods throw on the calling thread instead of reaching the callback.
                case PUT:
                case DELETE:
                    throw new UnsupportedOperationException("Not yet implemented");
                case GET:
                    for (Map.Entry<String, String> entry : request.mParameters.entrySet()) {
                        httpUrlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                    }
                    break;
                // Only the "media_type" and "body" parameters are used; if either is missing the
                // request is sent as a GET.
                case POST_BODY:
                    String mediaType = request.mParameters.get("media_type");
                    String body = request.mParameters.get("body");
                    if (mediaType != null && body != null) {
                        builder.post(RequestBody.create(MediaType.parse(mediaType), body));
                    }
                    break;
                // Every parameter becomes a form field of the multipart body.
                case POST_MULTIPART:
                    MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

                    for (Map.Entry<String, String> entry : request.mParameters.entrySet()) {
                        multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
                    }

                    builder.post(multipartBuilder.build());
                    break;
            }

            // build request
            builder.url(httpUrlBuilder.build());
            // mark it with tag
            builder.tag(tag);
            // add headers
            for (Map.Entry<String, String> entry : request.mHeaders.entrySet()) {
                // Uses addHeader, so a header the request builder already holds is added again,
                // not replaced.
                builder.addHeader(entry.getKey(), entry.getValue());
            }

            final Request req = builder.build();

            Log.v("GatewayClient", "Will execute request " + req);

            // Sends asynchronously; the result comes back on an okhttp thread through
            // RequestCallback.
            mHttpClient.newCall(req).enqueue(new RequestCallback(req, callback, request));
        } else {
            // Called at once on the calling thread, with no status code because nothing was sent.
            callback.onFailure(null, new IOException("Invalid url endpoint: " + urlStr));
        }
    }

    /**
     * The callback use to communicate with the outside word
     */
    public static abstract class GatewayCallback<T> {

        /**
         * Called when the server answered successfully
         * @param response the parsed server response
         */
        public void onSuccess(T response) {}

        /**
         * Called if an error happens during the communication
         * @param errorCode the HTTP status code, or {@code null} if no response was received
         * @param exception the error description. Can be any error, from 404 to network failure
         */
        public void onFailure(Integer errorCode, IOException exception) {}
    }

    /**
     * Leaves out the tag and the http client.
     */
    @Override
    public String toString() {
        return "GatewayClient{" +
                "mScheme='" + mScheme + '\'' +
                ", mIpAddress='" + mIpAddress + '\'' +
                '}';
    }
}
