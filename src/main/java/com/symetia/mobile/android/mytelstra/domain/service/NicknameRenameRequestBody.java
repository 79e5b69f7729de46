/*
 * Builds the JSON body for renaming either a service or a billing account, with everything nested
 * under "useroptions". Each constructor fills UserOptions from one source and passes null for the
 * other. The updateType field then tells the receiver which kind of rename is meant.
 */
package com.symetia.mobile.android.mytelstra.domain.service;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.domain.profile.BillingAccountProfile;

public class NicknameRenameRequestBody {

    @SerializedName("useroptions")
    UserOptions useroptions;

    public NicknameRenameRequestBody(Service service, UserAccount userAccount, boolean isConsumer) {
        this.useroptions = new UserOptions(service, null, userAccount, isConsumer);
    }

    public NicknameRenameRequestBody(BillingAccountProfile billingAccountProfileSuccess, UserAccount userAccount) {
        this.useroptions = new UserOptions(null, billingAccountProfileSuccess, userAccount, false);
    }

    private class UserOptions {

        String customerType;

        String customName;

        String accountId;

        String updateType;

        String customerId;

        String serviceId;

        ServiceType serviceType;

        ServiceSubType serviceSubType;


        /**
         * When both sources are given, the service wins. When both are null, only customerType is
         * set, and only if userAccount is non-null.
         */
        public UserOptions(Service service, BillingAccountProfile billingAccountProfileSuccess, UserAccount userAccount, boolean isConsumer) {

            if (userAccount != null) {
                customerType = userAccount.isConsumerUser() ? "CONSUMER" : "TB";
            }
            // For an msisdn service the caller's isConsumer flag overrides the customerType taken
            // from the account. For example, a consumer user renaming with isConsumer false sends
            // "TB".
            if (service != null) {
                if (service.isMsisdnService()) {
                    customerType = isConsumer ? "CONSUMER" : "TB";
                }
                updateType = "SERVICE";
                accountId = service.getAccountId();
                customName = service.getCustomName();
                customerId = service.getCustomerId();
                serviceId = service.getServiceId();
                serviceType = service.getServiceType();
                serviceSubType = service.getServiceSubType();
            } else if (billingAccountProfileSuccess != null) {
                updateType = "ACCOUNT";
                accountId = billingAccountProfileSuccess.getAccountId();
                customName = billingAccountProfileSuccess.getCustomName();
            }
        }
    }
}
