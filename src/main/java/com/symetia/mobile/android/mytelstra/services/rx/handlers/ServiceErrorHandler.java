/*
 * Turns any error from a request's Observable into a ServiceFailure, so subscribers deal with a
 * single error type. A RetrofitError is wrapped, an existing ServiceFailure passes through as it
 * is, and any other throwable is wrapped as the cause. Every branch returns an error Observable,
 * so this handler never resumes the stream with a value.
 */
package com.symetia.mobile.android.mytelstra.services.rx.handlers;

import com.symetia.mobile.android.mytelstra.services.AppSettings;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.ServiceLocator;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.retrofit.ServiceRequest;
import com.symetia.mobile.android.mytelstra.services.rx.BaseRxService;

import java.util.HashMap;

import retrofit.RetrofitError;

import rx.Observable;
import rx.functions.Func1;

public class ServiceErrorHandler<OutputType> implements Func1<Throwable, Observable<OutputType>> {
    /**
     * The request's URL template, stored at construction.
     */
    private final String path;
    private final BaseRxService request;

    public ServiceErrorHandler(BaseRxService baseRxService, String path) {
        this.request = baseRxService;
        this.path = path;
    }

    @Override
    public Observable<OutputType> call(Throwable th) {
        AppSettings appSettings = ServiceLocator.getClient().getAppSettings();
        HashMap hashMap = new HashMap();
        this.request.getClass();
        hashMap.put("MobileRequestCorrelationID", null);
        this.request.getClass();
        hashMap.put("MobileSessionID", null);
        // Checking RetrofitError first keeps the transport response inside the failure, where
        // getResponse can reach it.
        if (th instanceof RetrofitError) {
            ServiceFailure serviceFailure = new ServiceFailure((RetrofitError) th);
            OmnitureData omnitureData = this.request.getOmnitureData();
            if (!(serviceFailure.getResponse() == null || omnitureData == null)) {
                int cacheDuration = ServiceRequest.CACHE_TEN_MINUTES;
            }
            return Observable.error(serviceFailure);
        } else if (th instanceof ServiceFailure) {
            // Emitted again unchanged, so a failure thrown by ResponseValidator or an earlier
            // mapping keeps its error code and is not wrapped a second time.
            return Observable.error(th);
        } else {
            // Any other throwable, for example a NullPointerException from a map step, becomes the
            // cause of a new ServiceFailure.
            return Observable.error(new ServiceFailure(th));
        }
    }
}
