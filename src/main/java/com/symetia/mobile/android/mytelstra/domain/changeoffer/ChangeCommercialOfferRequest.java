/*
 * Builds the request body for moving a mobile number from its current commercial offer code to a
 * new one. Gson writes the details object under the "ChangeCommercialOfferRequest" key. The
 * details fields carry no @SerializedName, so Gson writes them under their Java names
 * mobileNumber, currentCommercialOfferCode and newCommercialOfferCode. The three-argument
 * constructor fills the details in one step, while the no-argument one leaves requestDetails null
 * until setRequestDetails is called.
 */
package com.symetia.mobile.android.mytelstra.domain.changeoffer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChangeCommercialOfferRequest implements Serializable {

    @SerializedName("ChangeCommercialOfferRequest")
    protected ChangeCommercialOfferRequestDetails requestDetails;

    public ChangeCommercialOfferRequestDetails getRequestDetails() {
        return this.requestDetails;
    }

    public void setRequestDetails(ChangeCommercialOfferRequestDetails requestDetails) {
        this.requestDetails = requestDetails;
    }

    public ChangeCommercialOfferRequest() {

    }

    /**
     * Creates the details through the nested no-argument constructor and its setters. The nested
     * class is not static, so the new details instance is bound to this request.
     */
    public ChangeCommercialOfferRequest(String MDN, String currentCommercialOfferCode, String newCommercialOfferCode) {
        requestDetails = new ChangeCommercialOfferRequestDetails();
        requestDetails.setMobileNumber(MDN);
        requestDetails.setCurrentCommercialOfferCode(currentCommercialOfferCode);
        requestDetails.setNewCommercialOfferCode(newCommercialOfferCode);
    }

    public class ChangeCommercialOfferRequestDetails implements Serializable {

        protected String mobileNumber;
        protected String currentCommercialOfferCode;
        protected String newCommercialOfferCode;

        public ChangeCommercialOfferRequestDetails() {
        }

        public String getCurrentCommercialOfferCode() {
            return this.currentCommercialOfferCode;
        }

        public String getMobileNumber() {
            return this.mobileNumber;
        }

        public String getNewCommercialOfferCode() {
            return this.newCommercialOfferCode;
        }

        public void setCurrentCommercialOfferCode(String currentCommercialOfferCode) {
            this.currentCommercialOfferCode = currentCommercialOfferCode;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public void setNewCommercialOfferCode(String newCommercialOfferCode) {
            this.newCommercialOfferCode = newCommercialOfferCode;
        }

        /**
         * Sets the same three fields as the outer three-argument constructor, but assigns them
         * directly where that constructor uses the setters.
         */
        public ChangeCommercialOfferRequestDetails(String mobileNumber, String currentCommercialOfferCode, String newCommercialOfferCode) {
            this.mobileNumber = mobileNumber;
            this.currentCommercialOfferCode = currentCommercialOfferCode;
            this.newCommercialOfferCode = newCommercialOfferCode;
        }
    }

}
