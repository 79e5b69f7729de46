/*
 * Abstract base for subscription requests: JSON POSTs with no unwrapping and no caching, sent to
 * the subscription production endpoint unless a local base URL is set. buildObservable runs the
 * request and maps the reply through the inherited ResultMapper. Any error goes to a
 * ServiceErrorHandler, which is given this request and its URL template. Subclasses supply
 * getUrlTemplate, the body and the domain class.
 */
package com.symetia.mobile.android.mytelstra.services.rx.subscriptions;

import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.ServiceLocator;
import com.symetia.mobile.android.mytelstra.services.SubscriptionEndpoints;
import com.symetia.mobile.android.mytelstra.services.client.BaseService;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.rx.BaseServiceRequest;
import com.symetia.mobile.android.mytelstra.services.rx.handlers.ServiceErrorHandler;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public abstract class RxSubsService<OutputType> extends BaseServiceRequest<OutputType> {

    Map<String, RxSubsService.SERVICEID> map = new HashMap<String, RxSubsService.SERVICEID>();

    public RxSubsService(ServiceContext serviceContext, OmnitureData omnitureData, UserAccount userProfile) {
        super(serviceContext, omnitureData, userProfile);
    }

    public static enum SERVICEID {SOFW, AIRGP}

    public static enum OFFERID { SYMETIA_AIR_SUMMER_PASS}


    @Override
    public Observable<OutputType> buildObservable() {
        // onErrorResumeNext comes after map, so a Gson failure inside ResultMapper reaches the
        // ServiceErrorHandler just as a failed request does.
        return executeRequest().map(getResultMapper()).onErrorResumeNext(new ServiceErrorHandler<OutputType>(this,getUrlTemplate()));
    }

    /**
     * Every subscription call goes to the production endpoint, whatever environment the app is
     * otherwise set to, over the protocol from the client settings; only the local base URL
     * setting (BASE_URL_PROPERTY) points it elsewhere.
     */
    @Override
    public String buildBaseUrl() {
        String local = localBaseUrl();
        if (local != null)
            return local;
        StringBuilder base = new StringBuilder();
        // The base is the protocol, "://" and the production endpoint joined in that order, with
        // no trailing slash added here.
        base.append(ServiceLocator.getClient().getAppSettings().getClient().getProtocol())
                .append("://")
                .append(SubscriptionEndpoints.getInstance().getProductionEndpoint());
        return base.toString();

    }

    @Override
    protected BaseService.HttpMethod getHttpMethod() {
        return BaseService.HttpMethod.POST;
    }

    @Override
    public boolean shouldUnwrap(){
        return false;
    }

    @Override
    protected String getAccept() {return "application/json";
    }

    @Override
    public int getCacheDuration() {
        return 0;
    }

    @Override
    protected abstract String getUrlTemplate();
}
