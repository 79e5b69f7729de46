/*
 * Builds the JSON body for setting nicknames on one or many services. Each Service is reduced to
 * six fields: account id, custom name, customer id, service id, type and sub-type. The resulting
 * list is nested under a field whose name doubles as the JSON key.
 */
package com.symetia.mobile.android.mytelstra.domain.service;

import java.util.ArrayList;
import java.util.List;

public class ServiceNicknameRequestBody {

    ServiceNickNameRequest ServiceNickNameRequest;

    /**
     * serviceEntry must be non-null: a null one becomes a null list entry, and the loop below then
     * throws NullPointerException.
     */
    public ServiceNicknameRequestBody(Service serviceEntry) {
        ArrayList<Service> serviceDetailList = new ArrayList<Service>();
        serviceDetailList.add(serviceEntry);
        this.ServiceNickNameRequest = new ServiceNickNameRequest(serviceDetailList);
    }

    public ServiceNicknameRequestBody(ArrayList<Service> serviceDetailList) {
        this.ServiceNickNameRequest = new ServiceNickNameRequest(serviceDetailList);
    }

    public class ServiceNickNameRequest {

        /**
         * Starts empty, so a null list produces a request with an empty services array rather than
         * a missing one.
         */
        List<ServiceNickNameRequestService> services = new ArrayList<ServiceNickNameRequestService>();

        public ServiceNickNameRequest(List<Service> serviceDetailList) {
            if(serviceDetailList != null) {

                // Keeps the input order. Every entry must be non-null because its getters are
                // called directly.
                for(Service serviceDetail : serviceDetailList) {
                    ServiceNickNameRequestService serviceNickNameRequestService = new ServiceNickNameRequestService(
                            serviceDetail.getAccountId(), serviceDetail.getCustomName(), serviceDetail.getCustomerId(),
                            serviceDetail.getServiceId(), serviceDetail.getServiceType(), serviceDetail.getServiceSubType());
                    services.add(serviceNickNameRequestService);
                }

            }

        }

        public class ServiceNickNameRequestService {

            String accountId;

            String customName;

            String customerId;

            String serviceId;

            ServiceType serviceType;

            ServiceSubType serviceSubType;

            public ServiceNickNameRequestService(String accountId, String customName, String customerId, String serviceId, ServiceType serviceType,
                                                 ServiceSubType serviceSubType) {
                this.accountId = accountId;
                this.customName = customName;
                this.customerId = customerId;
                this.serviceId = serviceId;
                this.serviceType = serviceType;
                this.serviceSubType = serviceSubType;
            }
        }
    }
}
