package com.symetia.mobile.android.mytelstra.domain.service;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for setting the default Symetia Air service, sent under the "Service" key.
 */
public class ServiceSetDefaultSymetiaAirRequestBody {

    @SerializedName("Service")
    DefaultSymetiaAirAccount defaultSymetiaAirAccount;

    public ServiceSetDefaultSymetiaAirRequestBody(Service serviceInfo) {
        defaultSymetiaAirAccount = new DefaultSymetiaAirAccount(serviceInfo);
    }

    private class DefaultSymetiaAirAccount {

        String serviceId;

        ServiceType serviceType;

        ServiceSubType serviceSubType;

        @SerializedName("communityWifiDetails")
        SymetiaAirDetails symetiaAirDetails;

        /**
         * serviceEntry must be non-null; the wifi block is omitted when the service has no Symetia
         * Air details.
         */
        private DefaultSymetiaAirAccount(Service serviceEntry) {

            this.serviceId = serviceEntry.getServiceId();
            this.serviceType = serviceEntry.getServiceType();
            this.serviceSubType = serviceEntry.getServiceSubType();
            if(serviceEntry.getSymetiaAirDetails() != null) {
                this.symetiaAirDetails = new SymetiaAirDetails(serviceEntry.getSymetiaAirDetails().getSurrogateUsername());
            }
        }

        private class SymetiaAirDetails {
            String surrogateUsername;

            public SymetiaAirDetails(String surrogateUsername) {
                this.surrogateUsername = surrogateUsername;
            }
        }

    }
}
