/*
 * Builds a request body that sends an account's id, type and a billing email address nested under
 * the JSON key "Account". The outer constructor hands its arguments straight to the inner
 * UpdateBillAccount, which does all the copying. The bill type is filled in only when the
 * account's current type is not one of three kinds.
 */
package com.symetia.mobile.android.mytelstra.domain.service;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.account.AccountDetails;
import com.symetia.mobile.android.mytelstra.domain.account.BillType;

public class ServiceUpdateAccountRequestBody {

    @SerializedName("Account")
    UpdateBillAccount account;

    public ServiceUpdateAccountRequestBody(final AccountDetails accountDetails, final String email) {
        this.account = new UpdateBillAccount(accountDetails, email);
    }

    public class UpdateBillAccount {
        String accountId;

        String accountType;

        String billEmailAddress;

        BillType billType;

        public UpdateBillAccount(final AccountDetails accountDetails, String email) {
            // A null accountDetails leaves every field null, including the email, so the account
            // object holds no values.
            if (accountDetails != null) {
                this.accountId = accountDetails.getAccountId();
                this.accountType = accountDetails.getAccountType();
                this.billEmailAddress = email;

                // Accounts whose bill type is already APDM, APDM_EMAIL or MAIL_AND_EMAIL keep
                // billType null, so no bill type is sent for them. Any other type, or a null one,
                // is switched to EMAIL.
                if (!BillType.APDM.equals(accountDetails.getBillType()) && !BillType.APDM_EMAIL.equals(accountDetails.getBillType()) && !BillType.MAIL_AND_EMAIL.equals(accountDetails.getBillType())) {
                    this.billType = BillType.EMAIL;
                }
            }
        }

    }
}
