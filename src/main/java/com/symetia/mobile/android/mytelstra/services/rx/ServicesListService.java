/*
 * Fetches the signed-in user's customer holdings, including suspended services, and can turn them
 * into a flat service list. The reply is parsed as List<CustomerHolding> through getResponseType.
 * Results are cached for a day, so executeRequest can answer repeat GETs from the local cache.
 * getServiceList first fills missing per-service values from the account's user options, then
 * converts the holdings with ServiceOrderUtils.
 */
package com.symetia.mobile.android.mytelstra.services.rx;

import com.google.gson.reflect.TypeToken;
import com.symetia.mobile.android.mytelstra.domain.account.CustomerHolding;
import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.domain.service.Service;
import com.symetia.mobile.android.mytelstra.domain.util.ServiceOrderUtils;
import com.symetia.mobile.android.mytelstra.services.ServiceAuthenticationType;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.client.BaseService.HttpMethod;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class ServicesListService extends BaseServiceRequest<List<CustomerHolding>> {
    public ServicesListService(ServiceContext client, UserAccount account, OmnitureData omnitureData) {
        super(client, omnitureData, account);
    }

    @Override
    protected Class getResponseClass() {
        // Names only Collection; the element type comes from getResponseType.
        return Collection.class;
    }

    @Override
    protected HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    protected String getUrlTemplate() {
        // The query string is part of the template itself, not supplied through getUrlParams.
        return "/servicemanagement/services?includeSuspendedServices=true";
    }

    @Override
    protected String getAccept() {
        return "application/vnd.SERVICES.services-v2+json";
    }

    @Override
    public ServiceAuthenticationType getAuthType() {
        return ServiceAuthenticationType.USERAUTH;
    }

    @Override
    public int getCacheDuration() {
        // Cached for one day. Any non-zero value turns on the
        // cache lookup in executeRequest.
        return CACHE_ONE_DAY;
    }

    @Override
    protected Map<String, String> getExtraHeaders() {
        Map<String, String> extraHeaders = new HashMap<>();
        ServiceRegistry.getInstance();
        // No extra headers are sent for this request
        return extraHeaders;
    }

    /**
     * Builds the holdings stream and maps each emitted list. populateHoldings fills in missing
     * values first, then the converter applies the two flags. Errors from buildObservable pass
     * through the map unchanged.
     */
    public Observable<List<Service>> getServiceList(final boolean isBroadbandServiceOnly, final boolean includeVoipServices) {
        return buildObservable().map(new Func1<List<CustomerHolding>, List<Service>>() {
            @Override
            public List<Service> call(List<CustomerHolding> customerHoldingList) {
                populateHoldings(customerHoldingList);
                return ServiceOrderUtils.convertCustomerHoldingsToServiceList(isBroadbandServiceOnly, includeVoipServices, customerHoldingList);
            }
        });
    }


    @Override
    protected Type getResponseType() {
        return new TypeToken<List<CustomerHolding>>() {}.getType();
    }

    /**
     * A null list is skipped and reaches the converter as null. Each holding uses its own customer
     * id with the account's user options, so account must be non-null.
     */
    private void populateHoldings(List<CustomerHolding> result) {
        if(result != null) {
            for(CustomerHolding holding : result) {
                holding.populateMissingValueForService(holding.getCustomerId(), account.getUserOptionsResponse());
            }
        }
    }


}
