/*
 * Retrofit interface whose methods all take the whole relative path as one encoded path segment,
 * so a URL from BaseService.buildUrl, including any query string, follows the endpoint without
 * further escaping. Observable forms returning String sit beside deprecated blocking and callback
 * forms. Form variants send a field map as a URL-encoded body; body variants serialise an object
 * with the adapter's converter.
 */
package com.symetia.mobile.android.mytelstra.services.client;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.EncodedPath;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.RestMethod;

import rx.Observable;

public interface ServicesInterface<T> {
    /**
     * T is unbound because RestClientBuilder creates the interface raw, so the returned object is
     * whatever the adapter's converter produced, such as FixedTypeGsonConverter's fixed type.
     */
    @Deprecated
    @GET("/{url}")
    public T performSyncronousGet(@EncodedPath("url") final String url) throws RetrofitError;

    @Deprecated
    @GET("/{url}")
    void performAsyncronousGet(@EncodedPath("url") final String url, Callback<Object> callback);

    @GET("/{url}")
    public Observable<String> get(@EncodedPath("url") final String url);

    @Deprecated
    @FormUrlEncoded
    @POST("/{url}")
    public T performSyncronousPostAsForm(@EncodedPath("url") final String url, @FieldMap final Map params) throws RetrofitError;


    @Deprecated
    @FormUrlEncoded
    @POST("/{url}")
    void performAsyncronousPostAsForm(@EncodedPath("url") String url, @FieldMap Map params, Callback<Object> callback);


    @FormUrlEncoded
    @POST("/{url}")
    public Observable<String> postAsForm(@EncodedPath("url") String url, @FieldMap Map params);


    @Deprecated
    @POST("/{url}")
    public T performSyncronousPostWithBody(@EncodedPath("url") final String url, @Body final Object body) throws RetrofitError;

    @Deprecated
    @POST("/{url}")
    void performAsyncronousPostWithBody(@EncodedPath("url") String url, @Body Object body, Callback<Object> callback);

    @POST("/{url}")
    Observable<String> postWithBody(@EncodedPath("url") final String url, @Body final Object body);

    @Deprecated
    @FormUrlEncoded
    @PUT("/{url}")
    void performAsyncronousPutAsForm(@EncodedPath("url") String url, @FieldMap Map params, Callback<Object> callback);

    @FormUrlEncoded
    @PUT("/{url}")
    Observable<String> putAsForm(@EncodedPath("url") final String url, @FieldMap final Map params);


    @Deprecated
    @PUT("/{url}")
    void performAsyncronousPutWithBody(@EncodedPath("url") String url, @Body Object body, Callback<Object> callback);

    @PUT("/{url}")
    Observable<String> putWithBody(@EncodedPath("url") final String url, @Body final Object body);


    @Deprecated
    @DELETE("/{url}")
    void performAsyncronousDelete(@EncodedPath("url") final String url, Callback<Object> callback);

    @DELETE("/{url}")
    Observable<String> delete(@EncodedPath("url") String url);

    /**
     * DELETE that carries a request body, which the stock DELETE annotation does not allow.
     */
    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.RUNTIME)
    @RestMethod(value = "DELETE", hasBody = true)
    @interface DELETE_WITH_BODY {
        /**
         * Holds the relative path template, as the stock verb annotations do.
         */
        String value();
    }

    /**
     * Uses DELETE_WITH_BODY so that the request can carry a body.
     */
    @DELETE_WITH_BODY("/{url}")
    Observable<String> deleteWithBody(@EncodedPath("url") String url, @Body final Object body);
}
