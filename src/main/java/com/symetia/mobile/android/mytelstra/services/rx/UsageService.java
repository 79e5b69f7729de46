/*
 * Fetches usage for one service with user authentication, filling four path segments from the
 * Service given at construction. Results are cached for four hours. onResultReceived stamps each
 * result with a last-updated time: now for network results, or the cache entry's timestamp for
 * cached ones.
 */
package com.symetia.mobile.android.mytelstra.services.rx;

import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.mytelstra.domain.service.Service;
import com.symetia.mobile.android.mytelstra.domain.usage.Usage;
import com.symetia.mobile.android.mytelstra.services.ServiceAuthenticationType;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.cache.CacheEntry;
import com.symetia.mobile.android.mytelstra.services.client.BaseService.HttpMethod;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;

import java.util.HashMap;
import java.util.Map;

public class UsageService extends BaseServiceRequest<Usage> {

    /**
     * Filled once in the constructor and returned as is by getUrlParams; its keys match the
     * placeholders in the URL template.
     */
    private final Map<String, String> parameters = new HashMap<>();

    public UsageService(ServiceContext client, OmnitureData omnitureData, Service service) {
        // The account is always loaded from the app's account manager, which needs the client to
        // be a SymetiaAirApp.
        super(client, null, ((SymetiaAirApp) client).getUserState().loadAccount());
        parameters.put("accountId", service.getAccountId());
        parameters.put("serviceId", service.getServiceId());
        // A missing type or subtype is stored as null rather than as an enum name.
        parameters.put("serviceType", service.getServiceType() == null ? null : service.getServiceType().name());
        parameters.put("serviceSubType", service.getServiceSubType() == null ? null : service.getServiceSubType().name());
    }

    @Override
    protected Class<Usage> getResponseClass() {
        return Usage.class;
    }

    @Override
    protected HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    protected String getUrlTemplate() {
        return "/servicemanagement/service/usage/{accountId}/{serviceId}/{serviceType}/{serviceSubType}";
    }

    @Override
    public String getAccept() {
        return "application/vnd.SERVICES.usage-v1+json";
    }

    @Override
    protected Map<String, String> getUrlParams() {
        return parameters;
    }

    @Override
    public ServiceAuthenticationType getAuthType() {
        return ServiceAuthenticationType.USERAUTH;
    }

    @Override
    public int getCacheDuration() {
        // A non-zero value turns on the cache lookup in executeRequest for this GET.
        return CACHE_FOUR_HOURS;
    }

    @Override
    public void onResultReceived(Usage result, boolean isCache) {
        if (!isCache) {
            result.setLastUpdated(System.currentTimeMillis());
        } else {
            // A cached result takes its time from the stored entry, so the value shows when the
            // data was stored rather than when it was read. If there is no entry, or the entry has
            // no timestamp, the current time is used.
            CacheEntry entry = getCacheEntry(false);
            result.setLastUpdated(entry != null && entry.getTimestamp() != null ? entry.getTimestamp().getTime() : System.currentTimeMillis());
        }

    }

}
