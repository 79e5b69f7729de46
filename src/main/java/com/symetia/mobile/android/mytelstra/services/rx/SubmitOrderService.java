/*
 * POST that submits an order to the order management endpoint, with the reply parsed into
 * SubmitOrderResponseWrapper, which both getResponseType and getWrapperClass return. The Service
 * given to the constructor is kept only for getAuthType, which checks its service id against the
 * current ServiceRegistry. Nothing is cached.
 */
package com.symetia.mobile.android.mytelstra.services.rx;

import com.symetia.mobile.android.mytelstra.domain.datapacks.SubmitOrderRequestIdentifier;
import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.domain.service.Service;
import com.symetia.mobile.android.mytelstra.domain.wrappers.json.SubmitOrderResponseWrapper;
import com.symetia.mobile.android.mytelstra.services.ServiceAuthenticationType;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.client.BaseService;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;

public class SubmitOrderService extends DomainWrapperService<SubmitOrderResponseWrapper, SubmitOrderRequestIdentifier> {
    /**
     * Held only for getAuthType, which reads its getServiceId each time the auth type is asked
     * for, so it must not be null by then.
     */
    private Service service;
    public SubmitOrderService(ServiceContext serviceContext, OmnitureData omnitureData, Service service, UserAccount userAccount) {
        super(serviceContext, null, userAccount);
        this.service = service;
    }

    @Override
    protected Class<SubmitOrderResponseWrapper> getResponseType() {
        return SubmitOrderResponseWrapper.class;
    }

    /**
     * The wrapper the order reply is parsed into is the response type above.
     */
    @Override
    protected Class<SubmitOrderResponseWrapper> getWrapperClass() {
        return getResponseType();
    }

    @Override
    public ServiceAuthenticationType getAuthType() {
        // Both outcomes currently use user authentication.
        return ServiceRegistry.getCurrent().isCropsServiceId(service.getServiceId()) ? ServiceAuthenticationType.USERAUTH : ServiceAuthenticationType.USERAUTH;
    }

    @Override
    protected BaseService.HttpMethod getHttpMethod() {
        return BaseService.HttpMethod.POST;
    }

    @Override
    protected String getAccept() {
        return "application/vnd.ORDER.order-v2+json";
    }

    @Override
    protected String getUrlTemplate() {
        return "/ordermanagement/order";
    }

    /**
     * Zero, so nothing is cached for a POST that submits an order.
     */
    @Override
    public int getCacheDuration() {
        return 0;
    }
}
