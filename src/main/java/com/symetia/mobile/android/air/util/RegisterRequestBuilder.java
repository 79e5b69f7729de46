/*
 * Builds the body of a soft-link registration request, choosing the payload class and its fields
 * by the request type fixed at construction. Existing-identity types produce RegoSoftLinkData or
 * its edited-msisdn form. New-identity types fill RegistrationData, its edited-msisdn form, or a
 * form that identifies the user by email and carries a BAN. The result is returned as Object, so
 * callers pass it on without knowing its class.
 */
package com.symetia.mobile.android.air.util;

import com.symetia.mobile.android.mytelstra.domain.microservices.RegistrationData;
import com.symetia.mobile.android.mytelstra.domain.microservices.RegistrationDataforEditedMsisdn;
import com.symetia.mobile.android.mytelstra.domain.microservices.RegoSoftLinkData;
import com.symetia.mobile.android.mytelstra.domain.microservices.RegoSoftLinkDataForBan;
import com.symetia.mobile.android.mytelstra.domain.microservices.RegoSoftLinkDataForEditedMsisdn;

public class RegisterRequestBuilder {
   private RegisterRequestBuilder.RequestType requestType;

   public RegisterRequestBuilder(RegisterRequestBuilder.RequestType requestType) {
      this.requestType = requestType;
   }

   public Object buildRequest(String msisdn, String email, String ban, String otp, RegistrationData registrationData, String appFunctionCode) {
      // Cases are matched by ordinal, so reordering or inserting RequestType constants changes
      // which payload each type gets.
      switch (this.requestType.ordinal()) {
         case 0:
            // EXISTING_TID_AUTOPOPULATED_MSIDN leaves the switch here and is built after it.
            break;
         case 1:
            RegoSoftLinkDataForEditedMsisdn editedSoftLink = new RegoSoftLinkDataForEditedMsisdn();
            editedSoftLink.setOperationType(RegoSoftLinkData.OperationType.EXISTING_TID);
            editedSoftLink.setAppFunctionCode(appFunctionCode);
            editedSoftLink.setUserIdentificationType("MSISDN");
            editedSoftLink.setOtp(otp);
            editedSoftLink.setUserIdentificationValue(msisdn);
            editedSoftLink.setEmail(email);
            // An edited number is sent unencrypted, and the msisdn doubles as the identification
            // value.
            editedSoftLink.setIsMsisdnEncrypted(RegoSoftLinkData.MsisdnEncryption.no);
            editedSoftLink.setMsisdn(msisdn);
            return editedSoftLink;
         case 2:
            // Modifies and returns the caller's object rather than a copy. A null registrationData
            // throws NullPointerException.
            registrationData.setOperationType(RegistrationData.OperationType.NEW_TID);
            registrationData.setMsisdn(msisdn);
            registrationData.setIsMsisdnEncrypted(RegistrationData.MsisdnEncryption.yes);
            return registrationData;
         case 3:
            // Copies the personal details from registrationData into a new edited-msisdn payload
            // and ignores the msisdn and email arguments. A null registrationData returns null
            // instead of throwing.
            if (registrationData != null) {
               RegistrationDataforEditedMsisdn editedRegistration = new RegistrationDataforEditedMsisdn();
               editedRegistration.setOperationType(RegistrationData.OperationType.NEW_TID);
               editedRegistration.setAppFunctionCode(appFunctionCode);
               editedRegistration.setUserIdentificationType("MSISDN");
               editedRegistration.setOtp(otp);
               editedRegistration.setUserIdentificationValue(registrationData.getMsisdn());
               editedRegistration.setEmail(registrationData.getEmail());
               editedRegistration.setIsMsisdnEncrypted(RegistrationData.MsisdnEncryption.no);
               editedRegistration.setMsisdn(registrationData.getMsisdn());
               editedRegistration.setFirstName(registrationData.getFirstName());
               editedRegistration.setLastName(registrationData.getLastName());
               editedRegistration.setDateOfBirth(registrationData.getDateOfBirth());
               editedRegistration.setSecurityQuestion(registrationData.getSecurityQuestion());
               editedRegistration.setSecurityAnswer(registrationData.getSecurityAnswer());
               editedRegistration.setPassword(registrationData.getPassword());
               return editedRegistration;
            }
            return null;
         case 4:
            // Identifies the user by email instead of msisdn and adds the BAN. The msisdn argument
            // is not used, and registrationData must not be null.
            RegoSoftLinkDataForBan banData = new RegoSoftLinkDataForBan();
            banData.setOperationType(RegistrationData.OperationType.NEW_TID);
            banData.setAppFunctionCode(appFunctionCode);
            banData.setUserIdentificationType("EMAIL");
            banData.setOtp(otp);
            banData.setUserIdentificationValue(registrationData.getEmail());
            banData.setEmail(registrationData.getEmail());
            banData.setFirstName(registrationData.getFirstName());
            banData.setLastName(registrationData.getLastName());
            banData.setDateOfBirth(registrationData.getDateOfBirth());
            banData.setSecurityQuestion(registrationData.getSecurityQuestion());
            banData.setSecurityAnswer(registrationData.getSecurityAnswer());
            banData.setPassword(registrationData.getPassword());
            banData.setBan(ban);
            return banData;
         default:
            return null;
      }

      // In the autopopulated existing-identity case only msisdn and email are set, with the msisdn
      // marked encrypted.
      RegoSoftLinkData softLinkData = new RegoSoftLinkData();
      softLinkData.setMsisdn(msisdn);
      softLinkData.setEmail(email);
      softLinkData.setIsMsisdnEncrypted(RegoSoftLinkData.MsisdnEncryption.yes);
      softLinkData.setOperationType(RegoSoftLinkData.OperationType.EXISTING_TID);
      return softLinkData;
   }

   /**
    * Constant order matters because buildRequest switches on the ordinal values 0 to 4.
    */
   public static enum RequestType {
      EXISTING_TID_AUTOPOPULATED_MSIDN,
      EXISTING_TID_EDITED_MSIDN,
      NEW_TID_AUTOPOPULATED_MSISDN,
      NEW_TID_EDITED_MSISDN,
      NEW_TID_WITH_BAN;

      private RequestType() {
      }
   }
}
