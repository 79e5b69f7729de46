/*
 * Holds a request's form fields and file parts in one map keyed by name. Adding a key again
 * replaces its earlier value, even if the type differs. The add methods return this for chaining,
 * and getPostInfos exposes the live map rather than a copy.
 */
package com.v3d.equalcore.internal.upload.params;

import java.io.File;
import java.util.HashMap;

/**
 * Base class for all service parameters.
 */
public abstract class RequestParams {

    protected final HashMap<String, Object> postInfos = new HashMap<>();
    protected final HashMap<String, String> headerInfos = new HashMap<>();

    public RequestParams addFilePart(String key, File file) {
        postInfos.put(key, file);
        return this;
    }

    public RequestParams addFormField(String key, String value) {
        postInfos.put(key, value);
        return this;
    }

    public HashMap<String, Object> getPostInfos() {
        return postInfos;
    }

    @Override
    public String toString() {
        return "Parameter{" + "mPostInfos=" + postInfos + ", mHeaderInfos=" + headerInfos + '}';
    }

}
