/*
 * Wraps an OkHttp response so callers can read its status code, its body and two custom error
 * headers without touching OkHttp types.
 */
package com.v3d.equalcore.internal.http;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public class HttpResponse2 {
    private final Response response;

    public HttpResponse2(final Response okResponse) {
        this.response = okResponse;
    }

    public String getBodyString() throws IOException {
        // Reads the whole body into one string; OkHttp lets a body be consumed only once, so don't
        // also call getBodyStream on the same response.
        return response.body().string();
    }

    public InputStream getBodyStream() throws IOException {
        return response.body().byteStream();
    }

    public int getErrorCode() {
        try {
            // A missing header makes parseInt receive null, which throws NumberFormatException
            // just like a non-numeric value, so both cases return -1.
            return Integer.parseInt(response.header("X-V3D-Error-Code"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String getErrorMessage() {
        return response.header("X-V3D-Error-Message");
    }

    public int getCode() {
        return response.code();
    }

    public boolean isError() {
        // True for 4xx and 5xx codes, e.g. 404 or 500; a 302 counts as no error.
        return response.code() >= 400;
    }
}
