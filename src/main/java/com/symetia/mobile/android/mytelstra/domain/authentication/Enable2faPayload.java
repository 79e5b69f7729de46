/*
 * Builds the JSON body for enabling two-factor authentication: a Builder collects contact mediums
 * and paired devices into one inner request, which Gson writes under the
 * EnableTwoFactorAuthRequest key. email adds a HOME_EMAIL contact, and phoneNumber adds a
 * HOME_MOBILE contact plus a SOFT_TOKEN/TELESIGN device keyed by the number. build adds one device
 * with a null user key when none was added, then stamps the extended user key onto every device,
 * so extendedUserKey may be called at any point before build.
 */
package com.symetia.mobile.android.mytelstra.domain.authentication;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class Enable2faPayload implements Serializable {
    public static Builder create() {
        return new Builder();
    }

    @SerializedName("EnableTwoFactorAuthRequest")
    EnableTwoFactorAuthRequest request = new EnableTwoFactorAuthRequest();

    private Enable2faPayload() {
    }

    /**
     * Non-static inner class, so it can only be created through an Enable2faPayload instance, as
     * the field initializer above does.
     */
    private class EnableTwoFactorAuthRequest {

        @SerializedName("contactMediumDetails")
        List<ContactMediumDetails> contactMediumDetails = new LinkedList<ContactMediumDetails>();

        @SerializedName("pairedDeviceDetails")
        List<PairedDeviceDetails> pairedDeviceDetails = new LinkedList<PairedDeviceDetails>();

        public List<ContactMediumDetails> getContactMediumDetails() {
            return contactMediumDetails;
        }

        public List<PairedDeviceDetails> getPairedDeviceDetails() {
            return pairedDeviceDetails;
        }
    }

    public static class Builder {
        /**
         * The builder fills this one payload in place: calling build twice returns the same
         * object, and builder calls made after build still change it.
         */
        Enable2faPayload payload = new Enable2faPayload();
        /**
         * Stays null unless extendedUserKey is called; build copies whatever it holds onto every
         * paired device.
         */
        private String extendedUserKey;

        private Builder() {}

        public Enable2faPayload build() {
            // Ensures at least one paired device; for example, email("a@b", true).build() gets one
            // SOFT_TOKEN/TELESIGN device whose userKey is null.
            if (payload.request.pairedDeviceDetails.isEmpty()) {
                payload.request.pairedDeviceDetails.add(PairedDeviceDetails.create(
                        null,
                        PairedDeviceDetails.ContactMethod.SOFT_TOKEN,
                        PairedDeviceDetails.ProviderType.TELESIGN));
            }

            // Runs after the default device is added, so that device also gets the key; each build
            // call overwrites the previous value on all devices.
            for (PairedDeviceDetails d : payload.request.pairedDeviceDetails) {
                d.setExtendedUserDetails(extendedUserKey);
            }

            return payload;
        }

        public Builder email(String emailAddress, boolean preferred) {
            payload.request.contactMediumDetails.add(ContactMediumDetails.create(
                    emailAddress,
                    ContactMediumDetails.MediumType.HOME_EMAIL,
                    preferred));
            return this;
        }

        public Builder extendedUserKey(String extendedUserKey) {
            this.extendedUserKey = extendedUserKey;
            return this;
        }

        /**
         * Each call adds two entries with the same number, one contact medium and one paired
         * device, so two calls yield two of each.
         */
        public Builder phoneNumber(String phoneNumber, boolean preferred) {
            payload.request.contactMediumDetails.add(ContactMediumDetails.create(
                    phoneNumber,
                    ContactMediumDetails.MediumType.HOME_MOBILE,
                    preferred));
            payload.request.pairedDeviceDetails.add(PairedDeviceDetails.create(
                    phoneNumber,
                    PairedDeviceDetails.ContactMethod.SOFT_TOKEN,
                    PairedDeviceDetails.ProviderType.TELESIGN));
            return this;
        }
    }
}
