/*
 * Models one customer's holdings as loaded by Gson: their accounts (each with services, bundles
 * and mailboxes), customer record and user profile. processCustomerHoldings runs over freshly
 * loaded holdings and fills each service with its customer id, account id and any custom name,
 * then works out the platinum flag. setBillingAccount is another way in: it rebuilds the account
 * wrappers from billing profiles. The getters flatten services, bundles and mailboxes across all
 * accounts, and the contact getters read from the optional profile.
 */
package com.symetia.mobile.android.mytelstra.domain.account;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.authentication.TwoFactorAuthenticationStatus;
import com.symetia.mobile.android.mytelstra.domain.profile.BillingAccountProfile;
import com.symetia.mobile.android.mytelstra.domain.service.Service;
import com.symetia.mobile.android.mytelstra.domain.service.ServicesBundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.analytics.KeyProvider;

public class CustomerHolding implements Serializable {

    /**
     * Null until getAccountWrappers replaces it with an immutable empty list, so code inside the
     * class goes through that getter.
     */
    @SerializedName("servicesViews")
    private List<AccountWrapper> accountWrappers;
    @SerializedName("customer")
    private Customer customer;
    /**
     * Has no SerializedName; populatePlatinumStatus computes it after loading and only ever sets
     * it to true.
     */
    private boolean hasPlatinumService;
    @SerializedName("userProfile")
    private UserProfileWrapper userProfile;

    /**
     * Builds each wrapper from the account id and the supported services only, so bundles and
     * mailboxes stay null and their getters return empty lists. It also writes the account's
     * custom name back onto the passed-in profile.
     */
    private List<AccountWrapper> convertToAccountWrappers(List<BillingAccountProfile> billingAccountProfiles, Map<String,String> serviceCustomNames) {
        List<AccountWrapper> wrappers = new ArrayList<>();
        for (BillingAccountProfile profile : billingAccountProfiles) {
            String accountId = profile.getAccountId();
            // Account custom names come from the same map as service names, keyed by account id
            // rather than service id.
            if (!KeyProvider.isMapEmpty(serviceCustomNames) && serviceCustomNames.containsKey(accountId)) {
                profile.setCustomName(serviceCustomNames.get(accountId));
            }
            AccountWrapper wrapper = new AccountWrapper();
            wrapper.setAccountId(accountId);
            wrapper.setServices(profile.getServices(), serviceCustomNames);
            wrappers.add(wrapper);
        }
        return wrappers;
    }

    private void populateMissingValueForServiceInAccount(String customerId, final Map<String, String> serviceCustomNames) {
        for (AccountWrapper accountHolding : getAccountWrappers()) {
            accountHolding.populateMissingValueForServiceInAccount(customerId, serviceCustomNames);
        }
    }

    private void populateMissingValueForServiceInBundles(String customerId, final Map<String, String> serviceCustomNames) {
        for (AccountWrapper accountHolding : getAccountWrappers()) {
            accountHolding.populateMissingValueForBundles(customerId, serviceCustomNames);
        }
    }

    /**
     * Mutates each holding in place and returns the same list; null input returns null. Each
     * holding is stamped with its own customer id, which is null when it has no customer record.
     */
    public static List<CustomerHolding> processCustomerHoldings(
            List<CustomerHolding> customerHoldingList, final Map<String, String> customNames) {
        if (customerHoldingList == null) {
            return null;
        }

        for (CustomerHolding customerHolding : customerHoldingList) {
            customerHolding.populateMissingValueForService(customerHolding.getCustomerId(), customNames);
            customerHolding.populatePlatinumStatus();
        }

        return customerHoldingList;
    }

    private void setAccountWrappers(List<AccountWrapper> accountWrappers) {
        this.accountWrappers = accountWrappers;
    }

    /**
     * Looks the service up by service id, and only when KeyProvider reports the map as non-empty;
     * a service without an entry keeps its existing custom name.
     */
    public static void setCustomName(Service service, final Map<String, String> serviceCustomNames) {
        if (!KeyProvider.isMapEmpty(serviceCustomNames)) {
            if (serviceCustomNames.containsKey(service.getServiceId())) {
                service.setCustomName(serviceCustomNames.get(service.getServiceId()));
            }
        }
    }

    public TwoFactorAuthenticationStatus get2faStatus() {
        return userProfile == null ? null : userProfile.twoFactorAuthStatus;
    }

    /**
     * Caches Collections.emptyList() in place of null; that list is immutable, so callers must not
     * add to the returned list.
     */
    public List<AccountWrapper> getAccountWrappers() {
        if (accountWrappers == null) {
            accountWrappers = Collections.emptyList();
        }
        return accountWrappers;
    }

    /**
     * Concatenates every account's bundles, in account order, into a new list that callers may
     * modify.
     */
    public List<ServicesBundle> getBundles() {

        List<ServicesBundle> serviceBundle = new ArrayList<>();

        for (AccountWrapper accountHolding : getAccountWrappers()) {
            serviceBundle.addAll(accountHolding.getBundles());
        }

        return serviceBundle;
    }

    /**
     * This getter and the other contact getters return null when either the profile or its contact
     * details are absent.
     */
    public String getContactEmail() {
        if (userProfile != null && userProfile.contactDetails != null) {
            return userProfile.contactDetails.homeEmail;
        }
        return null;
    }

    public String getContactMobile() {
        if (userProfile != null && userProfile.contactDetails != null) {
            return userProfile.contactDetails.homeMobileNumber;
        }
        return null;
    }

    public Customer getCustomer() {
        return customer;
    }

    public String getCustomerId() {
        // Null when there is no customer record, which is what processCustomerHoldings then stamps
        // onto every service.
        return customer == null ? null : customer.customerId;
    }

    public List<MailBoxes> getMailBoxes() {

        List<MailBoxes> mailBoxList = new ArrayList<>();
        for (AccountWrapper accountHolding : getAccountWrappers()) {
            mailBoxList.addAll(accountHolding.getMailBoxes());
        }
        return mailBoxList;
    }

    public String getMaskedContactEmail() {
        if (userProfile != null && userProfile.contactDetails != null) {
            return userProfile.contactDetails.maskedEmail;
        }
        return null;
    }

    public String getMaskedContactMobile() {
        if (userProfile != null && userProfile.contactDetails != null) {
            return userProfile.contactDetails.maskedMobile;
        }
        return null;
    }

    public List<Service> getServices() {
        return getServices(false);
    }

    public List<Service> getServicesWithBundleService() {
        return getServices(true);
    }

    public String getSiebelContactId() {
        if (userProfile != null && userProfile.contactDetails != null) {
            return userProfile.contactDetails.siebelContactId;
        }
        return null;
    }

    public boolean hasPlatinumService() {
        return hasPlatinumService;
    }

    public boolean isVipCustomer() {
        return customer != null && customer.isVip;
    }

    /**
     * Handles the directly held services first, then those inside bundles; both passes set the
     * same customer id, account id and custom name.
     */
    public void populateMissingValueForService(String customerId, final Map<String, String> serviceCustomNames) {
        populateMissingValueForServiceInAccount(customerId, serviceCustomNames);
        populateMissingValueForServiceInBundles(customerId, serviceCustomNames);
    }

    /**
     * Only directly held services are checked, because the wrapper check skips bundles. The loop
     * stops at the first platinum account and never clears the flag, so a later call cannot turn
     * it back to false.
     */
    public void populatePlatinumStatus() {
        for (AccountWrapper accountHolding : getAccountWrappers()) {
            if (accountHolding.hasPlatinumService()) {
                this.hasPlatinumService = true;
                break;
            }
        }
    }

    /**
     * Replaces any wrappers loaded from JSON.
     */
    public void setBillingAccount(List<BillingAccountProfile> billingAccountProfiles,
                                  final Map<String, String> serviceCustomNames) {
        setAccountWrappers(convertToAccountWrappers(billingAccountProfiles, serviceCustomNames));
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    /**
     * Renames every match, including services inside bundles; through getServicesWithBundleService
     * it also marks each bundle service as in a bundle.
     */
    public void updateServiceName(Service service, String newName) {
        for (Service customerHoldingServices : getServicesWithBundleService()) {
            if (customerHoldingServices.isSameService(service)) {
                customerHoldingServices.setCustomName(newName);
            }
        }
    }

    /**
     * Lists each account's direct services first, then, if asked, its bundle services in bundle
     * order. Those bundle services are the same objects held in the bundles, and each call marks
     * them and sets their bundle name again.
     */
    private List<Service> getServices(boolean includeBundleServices) {

        List<Service> allServices = new ArrayList<>();
        for (AccountWrapper accountHolding : getAccountWrappers()) {
            allServices.addAll(accountHolding.getServices());
            if (includeBundleServices) {
                for (ServicesBundle bundle : accountHolding.getBundles()) {
                    for (Service service : bundle.getServices()) {
                        service.setInBundle();
                        service.setBundleName(bundle.getBundleName());
                        allServices.add(service);
                    }
                }
            }
        }
        return allServices;
    }

    /**
     * Replaces the whole customer record, so the VIP flag falls back to false.
     */
    public void setCustomer(final String customerId) {
        Customer customer = new Customer();
        customer.customerId = customerId;
        this.customer = customer;
    }

    /**
     * An inner class, so each wrapper can call the outer static setCustomName without qualifying
     * it.
     */
    public class AccountWrapper implements Serializable {

        @SerializedName("account")
        private Account account;
        @SerializedName("bundles")
        private List<ServicesBundle> bundles;
        @SerializedName("mailBoxes")
        private List<MailBoxes> mailBoxes;
        @SerializedName("services")
        private List<Service> services;

        /**
         * The account id comes from getAccountId, so the account must already be set.
         */
        private void populateMissingValueForServiceInAccount(String customerId, final Map<String, String> serviceCustomNames) {
            for (Service service : getServices()) {
                service.setCustomerId(customerId);
                service.setAccountId(getAccountId());
                setCustomName(service, serviceCustomNames);
            }
        }

        /**
         * Needs account to be set, either from the JSON "account" object or by setAccountId.
         */
        public String getAccountId() {
            return account.accountId;
        }

        /**
         * Unlike getServices, it returns an empty list without storing it in the field.
         */
        public List<ServicesBundle> getBundles() {
            return bundles == null ? Collections.emptyList() : bundles;
        }

        public List<MailBoxes> getMailBoxes() {
            return mailBoxes == null ? Collections.emptyList() : mailBoxes;
        }

        public List<Service> getServices() {
            if (services == null) {
                services = Collections.emptyList();
            }
            return services;
        }

        /**
         * Reads the field directly, so a wrapper whose services were never set reports false.
         */
        public boolean hasPlatinumService() {
            if (this.services != null) {
                for (Service service : this.services) {
                    if (service.isPlatinum()) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Writes the account id onto each bundle as well as onto each of the bundle's services.
         */
        public void populateMissingValueForBundles(String customerId, final Map<String, String> serviceCustomNames) {
            for (ServicesBundle bundle : getBundles()) {
                bundle.setAccountNumber(getAccountId());
                for (Service service : bundle.getServices()) {
                    service.setCustomerId(customerId);
                    service.setAccountId(getAccountId());
                    setCustomName(service, serviceCustomNames);
                }
            }
        }

        public void setAccountId(String accountId) {
            Account account = new Account();
            account.accountId = accountId;
            this.account = account;
        }

        /**
         * The list must not be null. Unsupported service types are dropped, and custom names are
         * applied only to the services that are kept.
         */
        public void setServices(List<Service> services, final Map<String, String> serviceCustomNames) {
            List<Service> supportedServices = new ArrayList<>();
            for (Service service : services) {
                if (service.isServiceTypeSupported()) {
                    setCustomName(service, serviceCustomNames);
                    supportedServices.add(service);
                }
            }
            this.services = supportedServices;
        }
    }

    /**
     * Matches the nested JSON "account" object, so that only its accountId is kept.
     */
    private static class Account implements Serializable {
        @SerializedName("accountId")
        private String accountId;
    }

    /**
     * Matches the "userProfile" JSON object; the outer getters read its fields directly.
     */
    private class UserProfileWrapper implements Serializable {
        @SerializedName("contactDetails")
        ContactDetails contactDetails;
        @SerializedName("twoFactorAuthStatusType")
        TwoFactorAuthenticationStatus twoFactorAuthStatus;
    }
}
