/*
 * Base for requests whose JSON body is a BaseResponse envelope and whose callers want only its
 * data. execute builds the URL and runs the request. On a 302 for a user-authenticated call, it
 * may refresh the cookie and replay. It then caches the raw body, maps it through the inherited
 * result mapper to the envelope, extracts getData(), and finally turns every error into a
 * ServiceFailure. Subclasses supply the type token, auth type, HTTP method, URL template and cache
 * duration.
 */
package com.symetia.mobile.android.mytelstra.services.rx.identity;

import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.domain.microservices.BaseResponse;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.rx.BaseServiceRequest;
import com.symetia.mobile.android.mytelstra.services.rx.handlers.AuthRetryHandler;
import com.symetia.mobile.android.mytelstra.services.rx.handlers.ServiceErrorHandler;
import com.symetia.mobile.android.mytelstra.services.rx.handlers.SessionRefresher;

import rx.Observable;
import rx.functions.Func1;

public abstract class BaseDataRequest<DataType> extends BaseServiceRequest<BaseResponse<DataType>> {

    /**
     * The last map step; a null envelope throws NullPointerException, which the final
     * ServiceErrorHandler wraps as a ServiceFailure.
     */
    protected class DataExtractor implements Func1<BaseResponse<DataType>, DataType> {
        @Override
        public DataType call(BaseResponse<DataType> baseResponse) {
            return baseResponse.getData();
        }
    }

    public BaseDataRequest(ServiceContext serviceContext, OmnitureData omnitureData, UserAccount userAccount) {
        super(serviceContext, omnitureData, userAccount);
    }

    @Override
    protected Class getResponseClass() {
        return getClass();
    }

    /**
     * The body is the BaseResponse envelope itself, so it is parsed whole.
     */
    @Override
    protected boolean shouldUnwrap() {
        return false;
    }

    public Observable<DataType> execute() {
        // The URL is resolved before the first run; AuthRetryHandler calls buildUrl again for some
        // authentication codes.
        buildUrl();
        // AuthRetryHandler sits directly after executeRequest, so only errors from the call itself
        // are retried; failures in the map steps bypass it. ServiceErrorHandler comes last so it
        // catches errors from every earlier step.
        return executeRequest().onErrorResumeNext(new AuthRetryHandler(this)).map(new SessionRefresher(this, buildCacheKey())).map(getResultMapper()).map(new DataExtractor()).onErrorResumeNext(new ServiceErrorHandler(this, getUrlTemplate()));
    }

    @Override
    protected boolean isCacheable() {
        return false;
    }
}
