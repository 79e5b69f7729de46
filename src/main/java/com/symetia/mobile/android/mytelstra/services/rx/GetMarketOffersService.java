/*
 * Builds an authenticated GET for the market offers of one Service. The URL is keyed by customer
 * id, service id and identifier type, and the account id and offer-type filters go in as extra
 * parameters. With shouldFilter set, the constructor picks the filters once. A service eligible
 * for block charging gets a block charging filter plus its own type, subtype and ADD_ONS as
 * product offer types. Any other service gets three internet add-on filters joined into one value.
 * The response is read through GetMarketOffersWrapper.
 */
package com.symetia.mobile.android.mytelstra.services.rx;

import android.text.TextUtils;

import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.domain.service.Service;
import com.symetia.mobile.android.mytelstra.domain.wrappers.json.GetMarketOffersWrapper;
import com.symetia.mobile.android.mytelstra.services.ServiceAuthenticationType;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;

import java.util.HashMap;
import java.util.Map;

/**
 * Market offers for one service. Results are never cached, because getCacheDuration returns 0.
 */
public class GetMarketOffersService extends DomainWrapperService<GetMarketOffersWrapper, GetMarketOffersWrapper> {
    /**
     * Set only by addFilter; getUrlParams sends its enum name as the identifierType path value.
     */
    private IdentifierType identifierType;
    /**
     * Accumulates filters separated by %7C, the percent-encoded vertical bar.
     */
    private StringBuilder filterProductOfferTypes = new StringBuilder();
    /**
     * Comma-separated service type and subtype, followed by any extra offer types.
     */
    private StringBuilder productOfferTypes = new StringBuilder();
    private Service service;

    enum IdentifierType {
        USER_NAME,
        MOBILE
    }

    public GetMarketOffersService(ServiceContext serviceContext, Service service,
                                  OmnitureData omnitureData, UserAccount account, boolean shouldFilter) {
        super(serviceContext, null, account);
        // The service must be present because getUrlParams and getAuthType both read from it.
        if (service == null) {
            throw new IllegalArgumentException("Service cannot be null");
        }
        this.service = service;

        if (shouldFilter) {
            // Both branches use USER_NAME, so the same-type check in addFilter always passes here.
            IdentifierType identifierType = IdentifierType.USER_NAME;
            if (service.isEligibleForBlockCharging()) {
                addFilter(identifierType, "MOBILE,POSTPAID,BLOCK_CHARGING");  // Block charging

                // add service types
                if (TextUtils.isEmpty(productOfferTypes)) {
                    productOfferTypes.append(this.service.getServiceType());
                    productOfferTypes.append(",");
                    productOfferTypes.append(this.service.getServiceSubType());
                }

                // add custom filter
                productOfferTypes.append(",").append("ADD_ONS");
            } else {
                // Three calls give
                // "INTERNET,VAS,TSAFE%7CINTERNET,VAS,COMMUNITY_WIFI%7CINTERNET,VAS,FREE_BROADBAND_TOPUP".
                addFilter(identifierType, "INTERNET,VAS,TSAFE");
                addFilter(identifierType, "INTERNET,VAS,COMMUNITY_WIFI");
                addFilter(identifierType, "INTERNET,VAS,FREE_BROADBAND_TOPUP");
            }
        }
    }


    /**
     * Adds a product offer type filter. All filters must use the same identifier type.
     *
     * @param identifierType the identifier type the filter applies to
     * @param filter the product offer types to filter by
     */
    private void addFilter(IdentifierType identifierType, String filter) {
        // Only a change of identifier type is rejected. A first call, or a repeat of the same
        // type, is accepted, and an empty filter still records the type while adding nothing.
        if (this.identifierType != null && !this.identifierType.equals(identifierType)) {
            throw new IllegalArgumentException("you can only combine the filter with same identifierType");
        }
        this.identifierType = identifierType;
        if (!TextUtils.isEmpty(filter)) {
            if (TextUtils.isEmpty(filterProductOfferTypes)) {
                filterProductOfferTypes.append(filter);
            } else {
                filterProductOfferTypes.append("%7C").append(filter);
            }
        }
    }

    /**
     * Appends type, a comma and subtype with no leading separator, and returns this for chaining.
     */
    public GetMarketOffersService addServiceTypes() {
        productOfferTypes.append(service.getServiceType());
        productOfferTypes.append(",");
        productOfferTypes.append(service.getServiceSubType());
        return this;
    }

    @Override
    public ServiceAuthenticationType getAuthType() {
        serviceContext.getSessionState();
        service.getServiceId();
        return ServiceAuthenticationType.USERAUTH;
    }

    @Override
    protected String getAccept() {
        return "application/vnd.PRODUCT.marketoffers-v2+json";
    }

    @Override
    protected HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    protected String getUrlTemplate() {
        return "productmanagement/marketoffers/{customerId}/{identifier}/{identifierType}";
    }

    @Override
    protected Map<String, String> getUrlParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("customerId", service.getCustomerId());
        params.put("identifier", service.getServiceId());
        params.put("identifierType", identifierType.name());
        // An empty productOfferTypes is put in the map as null, while an empty
        // filterProductOfferTypes is left out of the map altogether.
        params.put("productOfferTypes", !TextUtils.isEmpty(productOfferTypes)? productOfferTypes.toString(): null);
        String filter = !TextUtils.isEmpty(filterProductOfferTypes)? filterProductOfferTypes.toString(): null;
        if (filter != null) {
            params.put("filterProductOfferTypes", filter);
        }
        params.put("accountIdentifier", service.getAccountId());
        return params;
    }

    @Override
    protected Class<GetMarketOffersWrapper> getWrapperClass() {
        return GetMarketOffersWrapper.class;
    }

    @Override
    public int getCacheDuration() {
        return 0;
    }
}
