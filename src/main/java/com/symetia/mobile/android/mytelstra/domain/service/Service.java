/*
 * Holds one customer service as read from JSON through Gson, and answers display and eligibility
 * questions about it. Most answers are worked out on each call from the service type and sub type,
 * the product list and the plan's attributes. Most product lookups scan the list in order and
 * return the first match. The service id may arrive encrypted: the first getServiceId call
 * decrypts it and replaces the stored value, so code that reads the field directly sees whatever
 * form it holds at that moment. The formatting methods turn the raw id into spaced groups whose
 * positions depend on the service type.
 */
package com.symetia.mobile.android.mytelstra.domain.service;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.usage.ProductType;
import com.symetia.mobile.android.mytelstra.domain.util.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.strings.RsaCipher;
import app.analytics.KeyProvider;

/**
 * Model object that defines a service of a customer
 */
public class Service implements Serializable {

    /**
     * Fixed value that keeps Java serialization of stored instances compatible; changing it makes
     * previously serialized objects fail to deserialize.
     */
    private static final long serialVersionUID = 9170065154970298658L;
    /**
     * Separator inserted at the section offsets below. Each second offset is a position in the
     * string after the first break is in, so it counts that space: for a mobile id, 4 and 8 split
     * ten digits into groups of 4, 3 and 3.
     */
    public static final String ID_FORMAT_SECTION_BREAK = " ";
    public static final int ID_MOBILE_FORMAT_SECTION_1 = 4;
    public static final int ID_MOBILE_FORMAT_SECTION_2 = 8;
    public static final int ID_HOMEPHONE_FORMAT_SECTION_1 = 2;
    public static final int ID_HOMEPHONE_FORMAT_SECTION_2 = 7;
    public static final int ID_TSH_FORMAT_SECTION_1 = 5;
    public static final int ID_TSH_FORMAT_SECTION_2 = 10;
    public static final String FOXTEL_FOREIGN_ACCOUNT_ID = "Foxtel Foreign Account Id";
    public static final String UNLIMITED_VALUE = "UNLIMITED";
    public static final String THIS_DEVICE = "(This Device)";
    /**
     * Types for which isServiceTypeSupported returns true; the list is a public mutable ArrayList,
     * so adding or removing entries changes that answer for every instance.
     */
    public static final List<ServiceType> supportedServiceTypes = new ArrayList<>(Arrays.asList(ServiceType.FIXED_LINE, ServiceType.INTERNET, ServiceType.MOBILE, ServiceType.PAY_TV, ServiceType.PAY_TV_ON_TBOX,
            ServiceType.IOT));
    /**
     * Same set without MOBILE: isPostpaid treats these types as postpaid whatever their sub type,
     * while a mobile service needs a POSTPAID sub type.
     */
    public static final List<ServiceType> POSTPAID_SERVICE_TYPE_LIST_EXCEPT_MOBILE = new ArrayList<>(Arrays.asList(ServiceType.FIXED_LINE, ServiceType.INTERNET, ServiceType.PAY_TV, ServiceType.PAY_TV_ON_TBOX,
            ServiceType.IOT));
    public static final String PRE_PAID = "(Pre-Paid)";
    /**
     * Prefix that setBusinessServiceInfo uses to classify an id as a mobile postpaid service.
     */
    public static final String MOBILE_SERVICE_ID_PREFIX = "04";
    public static final String PLAN = "(Plan)";
    /**
     * Highest data pack count that hasValidNumberOfDataPacksApplied accepts; a second data pack
     * makes it return false.
     */
    public static final int VALID_NUMBER_OF_DATA_PACKS_ALLOWED = 1;
    /**
     * Price string passed to the POM product's isPOMToBeDisplayed check in isPomDisplayable.
     */
    public static final String POM_DISPLAYABLE_PRICE = "$10";

    /**
     * Plan attribute names looked for by isDLCPlan and isDPCPlan; each matches only when the
     * attribute value is exactly true, in lower case.
     */
    public static final String DLC_PLAN = "DLC_PLAN";
    public static final String DPC_PLAN = "DPC_PLAN";
    /**
     * Plan attribute name whose value, compared with UNLIMITED_VALUE ignoring case, makes
     * isUnlimitedBroadband true.
     */
    public static final String USAGE_ALLOWANCE_TYPE = "Usage Allowance Type";

    public static final String RRP_PRICE = "RRP_PRICE";
    public static final String HANDSET = "HANDSET";
    /**
     * Service attribute read by isPremiumPlan; getAttribute matches the name ignoring case, but
     * the value must equal MOBILE_PLAN_TYPE_PREMIUM exactly.
     */
    public static final String MOBILE_PLAN_TYPE = "_MOBILE_PLAN_TYPE";
    public static final String MOBILE_PLAN_TYPE_PREMIUM = "PREMIUM";

    /**
     * Contract type value that, together with a mobile postpaid service, makes the consumer mobile
     * check at the end of the class true.
     */
    public static final String BEYONCE_CONTRACT_TYPE_SUBSCRIPTION = "SUBSCRIPTION";

    /**
     * Suffixes appended by getFormattedServiceIdWithPlan; each starts with a space so it reads
     * after the formatted id.
     */
    public static final String _PLAN = " (Plan)";
    public static final String _PREPAID = " (Prepaid)";
    public static final String _SHARED = " (Shared)";

    /**
     * A new instance starts as ACTIVE; isPending and isSuspended test the other two values.
     */
    public enum Status {
        ACTIVE, SUSPENDED, PENDING
    }

    /**
     * Account Id to which the
     * service belongs to. Example: 1111111111
     */
    @SerializedName("accountId")
    private String accountId;

    /**
     * Customer Id to which the
     * service belongs to. Example: 1111111111
     */
    @SerializedName("customerId")
    private String customerId;

    /**
     * Custom name of the service
     * User editable name
     */
    private String customName;

    /**
     * Service Id of this service
     * Example: 0400 000 000
     */
    @SerializedName("serviceId")
    private String serviceId;

    /**
     * Plan of this service
     */
    @SerializedName("plan")
    private ServicePlan servicePlan;

    /**
     * List of contracts subscribed to this service
     */
    @SerializedName("contracts")
    private List<ServiceContract> serviceContracts = new ArrayList<>();

    /**
     * Status of this service at the time of retrieval
     */
    @SerializedName("status")
    private Status status = Status.ACTIVE;

    /**
     * Drives id formatting, the support check and most predicates; hasUsageData and
     * getSubTitleText call equals on it and throw NullPointerException when it is null.
     */
    @SerializedName("serviceType")
    private ServiceType serviceType;

    /**
     * Compared directly in the sub-type predicates; the null-safe comparisons there return false
     * when it is null.
     */
    @SerializedName("serviceSubType")
    private ServiceSubType serviceSubType;

    /**
     * True if service obfuscated on server
     */
    private boolean encryption = false;

    /**
     * True if service obfuscated on server and running against development server
     */
    private boolean isDev = false;

    /**
     * Flag to identify the shared service
     */
    @SerializedName("shared")
    private boolean shared = false;

    /**
     * Products of this service
     */
    @SerializedName("products")
    private List<ServiceProduct> products;

    /**
     * TPlan that this service has
     */
    @SerializedName("serviceProductType")
    private ServiceProductType serviceProductType;

    /**
     * Community wifi details that this service has
     */
    @SerializedName("communityWifiDetails")
    private SymetiaAirDetails symetiaAirDetails;

    /**
     * Starter pack details that this service has
     */
    @SerializedName("starterPackDetails")
    private StarterPackDetails starterPackDetails;

    /**
     * flag to identify whether the service is part of a bundle
     */
    private Boolean inBundle = false;

    /**
     * Starts as the immutable shared empty list from Collections.emptyList, so getAttribute finds
     * nothing until Gson or setAttributes supplies a list, and the default list cannot be added
     * to.
     */
    @SerializedName("attributes")
    private List<Attribute> attributes = Collections.emptyList();

    /**
     * Raw contract type string, set by Gson or setContractTypeName and compared only in the
     * consumer mobile check.
     */
    @SerializedName("contractType")
    private String contractType;

    /**
     * Together with fullAuthority, decides isConsideredFullAuthority and the eligibility checks
     * that accept either flag.
     */
    @SerializedName("legalLesse")
    private boolean legalLesse = false;

    @SerializedName("fullAuthority")
    private boolean fullAuthority = false;

    @SerializedName("isHidden")
    private boolean isHidden = false;

    @SerializedName("shapeable")
    private boolean shapeable = false;

    /**
     * When true, isPomApplied and isPomDisplayable return false whatever the products say.
     */
    @SerializedName("unlimited")
    private boolean unlimited = false;

    /**
     * Changed only through setMsisdnService; its only effect in this class is the device suffix
     * added by getFormattedMobileServiceNameAndId.
     */
    private boolean isMsisdnService = false;

    private String bundleName;

    /**
     * activation link of the service
     */
    private String activationLink;

    /**
     * Builds a service with a fresh contract list. Status stays ACTIVE, attributes stay the empty
     * default and the encryption flag stays false, so the given id is returned as is.
     */
    public Service(String accountId, String customerId, String customName, String serviceId, ServicePlan servicePlan,
                   ServiceType serviceType, ServiceSubType serviceSubType, boolean shared) {
        this();
        this.accountId = accountId;
        this.customerId = customerId;
        this.customName = customName;
        this.serviceId = serviceId;
        this.servicePlan = servicePlan;
        this.serviceType = serviceType;
        this.serviceSubType = serviceSubType;
        this.serviceContracts = new ArrayList<>();
        this.shared = shared;
    }

    /**
     * Used when Gson or callers fill the fields later; the field initializers still apply, giving
     * ACTIVE status and an empty contract list.
     */
    public Service() {
    }

    public boolean isShared() {
        return shared;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(final String customerId) {
        this.customerId = customerId;
    }

    public String getActivationLink() {
        return activationLink;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getServiceId() {
        // Decryption runs only while the id is still marked encrypted, and only when the cipher
        // built for the current server reports a public key.
        if (encryption) {
            RsaCipher cipher = new RsaCipher(isDev);
            if (cipher.hasPublicKey()) {
                String plainText = cipher.decrypt(serviceId);
                // On success the plain text replaces the stored id and the flag is cleared, so
                // later calls return it directly. If the key is missing or decryption yields null,
                // the stored value is returned unchanged and the next call tries again.
                if (plainText != null) {
                    serviceId = plainText;
                    encryption = false;
                }
            }
        }
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public ServicePlan getServicePlan() {
        return servicePlan;
    }

    public void setServicePlan(ServicePlan servicePlan) {
        this.servicePlan = servicePlan;
    }

    public List<ServiceContract> getServiceContracts() {
        return serviceContracts;
    }

    public void setServiceContracts(List<ServiceContract> serviceContracts) {
        this.serviceContracts = serviceContracts;
    }

    public ServiceType getServiceType() {
        return this.serviceType;
    }

    public void setServiceType(final ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public ServiceSubType getServiceSubType() {
        return serviceSubType;
    }

    public void setServiceSubType(ServiceSubType serviceSubType) {
        this.serviceSubType = serviceSubType;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public List<ServiceProduct> getProducts() {
        return products;
    }

    public void setProducts(List<ServiceProduct> products) {
        this.products = products;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Requires a non-null service type; INTERNET, MOBILE and FIXED_LINE count, and every other
     * type returns false.
     */
    public boolean hasUsageData() {
        return getServiceType().equals(ServiceType.INTERNET) || getServiceType().equals(ServiceType.MOBILE) ||
                getServiceType().equals(ServiceType.FIXED_LINE);
    }

    /**
     * Formats the end date of the first contract whose type equals the argument; returns null when
     * no contract matches or the list is empty.
     */
    public String getFormattedServiceContractEndDate(ServiceContract.ContractType contractType, final String pattern) {
        for (ServiceContract contract : serviceContracts) {
            if (contract.getType() == contractType) {
                return DateUtils.format(contract.getEndDate(), pattern);
            }
        }
        return null;
    }

    /**
     * Same first-match scan as above, returning the raw date, or null when no contract has that
     * type.
     */
    public Date getServiceContractEndDate(ServiceContract.ContractType contractType) {
        for (ServiceContract contract : serviceContracts) {
            if (contract.getType() == contractType) {
                return contract.getEndDate();
            }
        }
        return null;
    }

    public ServiceContract getContractOfType(ServiceContract.ContractType contractType) {
        for (ServiceContract contract : serviceContracts) {
            if (contract.getType() == contractType) {
                return contract;
            }
        }
        return null;
    }

    /**
     * True when any contract has type MRO; an empty contract list gives false.
     */
    public boolean hasMROContract() {
        for (ServiceContract serviceContract : serviceContracts) {
            if (ServiceContract.ContractType.MRO == serviceContract.getType()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasPlanContract() {
        for (ServiceContract serviceContract : serviceContracts) {
            if (ServiceContract.ContractType.PLAN == serviceContract.getType()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the fields directly, so an id still held in encrypted form counts as present.
     */
    public boolean isValid() {
        return !(serviceId == null || serviceType == null || serviceSubType == null);
    }

    public ServiceProductType getServiceProductType() {
        // Never returns null: a missing product type reads as POSTPAID_MOBILE_GENERIC.
        return serviceProductType != null ? serviceProductType : ServiceProductType.POSTPAID_MOBILE_GENERIC;
    }

    public void setServiceProductType(ServiceProductType serviceProductType) {
        this.serviceProductType = serviceProductType;
    }

    public boolean isServiceTypeSupported() {
        // The null check comes first so that a service without a type reads as unsupported.
        return getServiceType() != null && supportedServiceTypes.contains(getServiceType());
    }

    public String getFormattedServiceIdWithPlan() {
        // A suffix is added only to mobile services that are not data only. Shared wins over
        // prepaid, and any other sub type gets the plan suffix. Example: a shared mobile service
        // with id 0412345678 gives 0412 345 678 (Shared), while a data-only mobile service gets no
        // suffix.
        String planSuffix = "";
        if (isMobileOnly()) {
            if (isShared()) {
                planSuffix = _SHARED;
            } else if (isPrepaidServiceSubType()) {
                planSuffix = _PREPAID;
            } else {
                planSuffix = _PLAN;
            }
        }
        return getFormattedServiceId(false) + planSuffix;
    }

    public String getFormattedServiceId(boolean isUseCustomName) {
        // Starts empty and stays empty for types outside the branches below, such as SUPPORT, or
        // when a step below throws.
        String formattedServiceId = "";
        try {
            if (getServiceType().equals(ServiceType.INTERNET)) {
                if (getServiceSubType().equals(ServiceSubType.SYMETIA_SMART_HOME)) {
                    // Two breaks go in: 123456789012 becomes 12345 6789012 at offset 5, then 12345
                    // 6789 012 at offset 10. The id is formatted before the custom name is
                    // checked, so an id too short for either offset throws, and the catch then
                    // leaves an empty result even when a custom name exists.
                    formattedServiceId = new StringBuffer(getServiceId()).insert(ID_TSH_FORMAT_SECTION_1, ID_FORMAT_SECTION_BREAK).insert(ID_TSH_FORMAT_SECTION_2, ID_FORMAT_SECTION_BREAK).toString();
                    if (isUseCustomName && hasCustomName()) {
                        formattedServiceId = getCustomName();
                    }
                } else {
                    // Other broadband sub types show the raw id unless a custom name is both
                    // wanted and present.
                    formattedServiceId = isUseCustomName && hasCustomName() ? getCustomName() : getServiceId();
                }
            } else if (getServiceType().equals(ServiceType.MOBILE)) {
                // Mobile ids are grouped 4-3-3: 0412345678 gives 0412 345678, then 0412 345 678.
                formattedServiceId = new StringBuffer(getServiceId()).insert(ID_MOBILE_FORMAT_SECTION_1, ID_FORMAT_SECTION_BREAK).insert(ID_MOBILE_FORMAT_SECTION_2, ID_FORMAT_SECTION_BREAK).toString();
                if (isUseCustomName && hasCustomName()) {
                    formattedServiceId = getCustomName();
                }
            } else if (getServiceType().equals(ServiceType.FIXED_LINE)) {
                // Home phone ids are grouped 2-4-4: 0298765432 gives 02 98765432, then 02 9876
                // 5432. Here the custom name is checked first, so the id is not formatted when the
                // name is used.
                formattedServiceId = isUseCustomName && hasCustomName() ? getCustomName() : new StringBuffer(getServiceId())
                        .insert(ID_HOMEPHONE_FORMAT_SECTION_1, ID_FORMAT_SECTION_BREAK).insert(ID_HOMEPHONE_FORMAT_SECTION_2, ID_FORMAT_SECTION_BREAK).toString();
            } else if (getServiceType().equals(ServiceType.PAY_TV)) {
                // Pay TV shows the foreign account attribute instead of the service id; it is an
                // empty string when that attribute is absent.
                formattedServiceId = isUseCustomName && hasCustomName() ? getCustomName() : getAttribute(FOXTEL_FOREIGN_ACCOUNT_ID);
            } else if (getServiceType().equals(ServiceType.PAY_TV_ON_TBOX)) {
                formattedServiceId = isUseCustomName && hasCustomName() ? getCustomName() : getServiceId();
            } else if (getServiceType().equals(ServiceType.IOT)){
                // IOT ignores isUseCustomName and shows the raw id.
                formattedServiceId = getServiceId();
            }
        } catch (Exception e) {
            //not handling
        }
        return formattedServiceId;
    }

    public String getSubTitleText(boolean revertToDefault) {
        // Requires a non-null type; the set-top box type returns the raw id, and any other type
        // returns the formatted id without the custom name.
        if (getServiceType().equals(ServiceType.PAY_TV_ON_TBOX)) {
            return getServiceId();
        } else {
            return getFormattedServiceId(false);
        }
    }

    public boolean isPayTvOnTBoxService() {
        return ServiceType.PAY_TV_ON_TBOX.equals(getServiceType());
    }

    public boolean isPayTvService() {
        return ServiceType.PAY_TV.equals(getServiceType());
    }

    /**
     * Falls back to an empty string when no attribute has the name.
     */
    public String getAttribute(final String name) {
        return getAttribute(name, "");
    }

    public String getAttribute(final String name, final String defaultValue) {
        // Names match ignoring case and the first match wins. The attribute's own value is
        // returned even when it is null, so the default is used only when no name matches. The
        // name must not be null.
        for (Attribute attribute : attributes) {
            if (name.equalsIgnoreCase(attribute.getName())) {
                return attribute.getValue();
            }
        }
        return defaultValue;
    }

    public boolean isPomEnabled() {
        // True only when a POM product exists and its product type is MOBILE_SHAPING; the
        // unlimited flag is not consulted here.
        ServiceProduct pomProduct = getPomProduct();
        return pomProduct != null && pomProduct.getProductType() == ProductType.MOBILE_SHAPING;
    }

    public boolean isPomDisplayableAndAvailable() {
        ServiceProduct pomProduct = getPomProduct();
        // isPomDisplayable returns false for a null product, so the short circuit keeps
        // isStatusApplied from being called on null.
        return isPomDisplayable(pomProduct) && !pomProduct.isStatusApplied();
    }

    public boolean isPomDisplayableAndApplied() {
        ServiceProduct pomProduct = getPomProduct();
        return isPomDisplayable(pomProduct) && pomProduct.isStatusApplied();
    }

    public boolean isPomApplied() {
        // Unlimited services never report POM as applied, even when the product is marked applied.
        if (!unlimited) {
            ServiceProduct pomProduct = getPomProduct();
            if (pomProduct != null && pomProduct.isStatusApplied()) {
                return true;
            }
        }
        return false;
    }

    public boolean isPomDisplayable(ServiceProduct pomProduct) {
        // Unlimited is checked first, then null, before the product is asked whether it shows at
        // POM_DISPLAYABLE_PRICE.
        return !unlimited && pomProduct != null && pomProduct.isPOMToBeDisplayed(POM_DISPLAYABLE_PRICE);
    }

    public String getSubTitleSubTypeText(boolean isThisDevice) {
        // Only mobile services get a label. The device flag outranks the sub type, and any other
        // type or sub type yields an empty string.
        if (getServiceType() != null) {
            if (getServiceType().equals(ServiceType.MOBILE)) {
                if (isThisDevice) {
                    return THIS_DEVICE;
                } else if (ServiceSubType.POSTPAID.equals(getServiceSubType())) {
                    return PLAN;
                } else if (ServiceSubType.PREPAID.equals(getServiceSubType())) {
                    return PRE_PAID;
                }
            }
        }
        return "";
    }

    public boolean isPostpaid() {
        // A listed type counts whatever its sub type, so a prepaid INTERNET service is postpaid
        // here; MOBILE and unlisted types count only with a POSTPAID sub type.
        return POSTPAID_SERVICE_TYPE_LIST_EXCEPT_MOBILE.contains(getServiceType()) || isPostpaidServiceSubType();
    }

    public String getFormattedMobileServiceNameAndId() {
        StringBuilder idBuilder = new StringBuilder();

        // The custom name and a separating space come first when a non-blank name exists. Example:
        // name Work, id 0412345678 and the device flag set give Work 0412 345 678 (This device).
        if (hasCustomName()) {
            idBuilder.append(getCustomName());
            idBuilder.append(ID_FORMAT_SECTION_BREAK);
        }
        idBuilder.append(getFormattedServiceId(false));
        if (isMsisdnService) {
            idBuilder.append(" (This device)");
        }
        return idBuilder.toString();
    }

    public SymetiaAirDetails getSymetiaAirDetails() {
        return symetiaAirDetails;
    }

    public void setSymetiaAirDetails(SymetiaAirDetails symetiaAirDetails) {
        this.symetiaAirDetails = symetiaAirDetails;
    }

    public boolean hasCustomName() {
        // Whitespace-only names count as absent, so every custom-name branch then falls back to
        // the id.
        return customName != null && customName.trim().length() > 0;
    }

    public boolean isMobilePostpaidService() {
        return ServiceType.MOBILE.equals(getServiceType()) && ServiceSubType.POSTPAID.equals(serviceSubType);
    }

    public boolean isMobilePrepaidService() {
        return ServiceType.MOBILE.equals(getServiceType()) && ServiceSubType.PREPAID.equals(serviceSubType);
    }

    public boolean isPostpaidServiceSubType() {
        return ServiceSubType.POSTPAID.equals(serviceSubType);
    }

    public boolean isPrepaidServiceSubType() {
        return ServiceSubType.PREPAID.equals(serviceSubType);
    }

    public boolean isPending() {
        return Status.PENDING.equals(status);
    }

    public boolean isEligibleForSymetiaAir() {
        // False when no details exist, as is the ineligible check below, so a missing record is
        // neither eligible nor ineligible.
        return symetiaAirDetails != null && symetiaAirDetails.isEligible();
    }

    public boolean isIneligibleForSymetiaAir() {
        return symetiaAirDetails != null && !symetiaAirDetails.isEligible();
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public boolean isSymetiaAirActive() {
        return symetiaAirDetails != null && symetiaAirDetails.isEnabled();
    }

    public boolean isSymetiaAirDefaultActive() {
        // Needs details that are present, enabled and marked default.
        return symetiaAirDetails != null && symetiaAirDetails.isEnabled() && symetiaAirDetails.isDefault();
    }

    public ServiceProduct getCurrentlyAppliedBroadbandDataPackProduct() {
        // Scans the products in list order and returns the first broadband data pack; a null list
        // or no match gives null. The single-product finders below follow the same pattern with a
        // different product test.
        if (products != null) {
            for (ServiceProduct product : products) {
                if (product.isBroadbandDataPack()) {
                    return product;
                }
            }
        }
        return null;
    }

    public ServiceProduct getCurrentlyAppliedDataPackProduct() {
        if (products != null) {
            for (ServiceProduct product : products) {
                if (product.isDataPack()) {
                    return product;
                }
            }
        }
        return null;
    }

    public ServiceProduct getCurrentlyAppliedStreamSaverProduct() {
        if (products != null) {
            for (ServiceProduct product : products) {
                if (product.isStreamSaver()) {
                    return product;
                }
            }
        }
        return null;
    }

    public ServiceProduct getNewPhoneAndTabletFeelingProduct() {
        if (products != null) {
            for (ServiceProduct product : products) {
                if (product.isNewPhoneAndTabletFeeling()) {
                    return product;
                }
            }
        }
        return null;
    }

    public ServiceProduct getNewPhoneFeelingProduct() {
        if (products != null) {
            for (ServiceProduct product : products) {
                if (product.isNewPhoneFeeling()) {
                    return product;
                }
            }
        }
        return null;
    }

    public boolean isEligibleForNewPhoneAndTabletFeeling() {
        // Eligibility needs both a matching product and that product's own validity check.
        ServiceProduct newPhoneAndTabletFeelingProduct = getNewPhoneAndTabletFeelingProduct();
        return newPhoneAndTabletFeelingProduct != null
                && newPhoneAndTabletFeelingProduct.isValidNewPhoneAndTabletFeelingProduct();
    }

    public boolean isEligibleForNewPhoneFeeling() {
        ServiceProduct newPhoneFeelingProduct = getNewPhoneFeelingProduct();
        return newPhoneFeelingProduct != null && newPhoneFeelingProduct.isValidNewPhoneFeelingProduct();
    }

    public ServiceProduct getOtherProduct() {
        if (products != null) {
            for (ServiceProduct product : products) {
                if (product.isOther()) {
                    return product;
                }
            }
        }
        return null;
    }

    public ServiceProduct getTSafeProduct() {
        if (products != null) {
            for (ServiceProduct product : products) {
                if (product.isTSafe()) {
                    return product;
                }
            }
        }
        return null;
    }

    public ServiceProduct getMediaProduct() {
        if (products != null) {
            for (ServiceProduct product : products) {
                if (product.isMediaProduct()) {
                    return product;
                }
            }
        }
        return null;
    }

    public ServiceProduct getTProduct() {
        if (products != null) {
            for (ServiceProduct product : products) {
                if (product.isTProduct()) {
                    return product;
                }
            }
        }
        return null;
    }

    public ServiceProduct getPomProduct() {
        // Guards against both a null and an empty list before scanning for the first POM product.
        if (isProductsEmpty()) {
            return null;
        }

        for (ServiceProduct product : products) {
            if (product.isPOMProduct()) {
                return product;
            }
        }
        return null;
    }


    public ServiceProduct getAppleMusicProduct() {
        if (products != null) {
            for (ServiceProduct product : products) {
                if (product.isAppleMusic()) {
                    return product;
                }
            }
        }
        return null;
    }

    public List<ServiceProduct> getCurrentlyAppliedVoicePackProducts() {
        // Collects every calling pack rather than the first, in list order; the returned list is
        // new, and empty rather than null when there are none.
        List<ServiceProduct> appliedProducts = new ArrayList<>();
        if (products != null) {
            for (ServiceProduct product : products) {
                if (product.isCallingPack()) {
                    appliedProducts.add(product);
                }
            }
        }
        return appliedProducts;
    }

    public boolean isBroadbandDataPackActive() {
        return getCurrentlyAppliedBroadbandDataPackProduct() != null;
    }

    public boolean isDataPackActive() {
        return getCurrentlyAppliedDataPackProduct() != null;
    }

    public boolean isStreamSaverActive() {
        return getCurrentlyAppliedStreamSaverProduct() != null;
    }

    public boolean isTProductSubscribed() {
        return getTProduct() != null;
    }

    public boolean isEligibleForTProduct() {
        // Same authority test as isConsideredFullAuthority, limited to the POSTPAID sub type.
        return isPostpaidServiceSubType() && (isFullAuthority() || isLegalLesse());
    }

    public boolean isRichCommunicationServicesSubscribed() {
        if (isProductsEmpty()) {
            return false;
        }

        // The loop keeps running after a match, so the result is simply whether any product is
        // RCS; the scans below that use a flag work the same way.
        boolean rcsSubscribed = false;

        for (ServiceProduct serviceProduct : products) {
            if (serviceProduct.isRcs()) {
                rcsSubscribed = true;
            }
        }
        return rcsSubscribed;
    }

    public boolean isEvergreenAssureAddOnsEnabled() {
        if (isProductsEmpty()) {
            return false;
        }

        boolean isEvergreenAssureEnabled = false;

        for (ServiceProduct serviceProduct : products) {
            if (serviceProduct.isEvergreenAssureAddOnsEnabled()) {
                isEvergreenAssureEnabled = true;
            }
        }

        return isEvergreenAssureEnabled;
    }

    public ServiceProduct getEvergreenAssureProduct() {
        if (products != null) {
            for (ServiceProduct product : products) {
                if (product.isEvergreenAssureAddOnsEnabled()) {
                    return product;
                }
            }
        }
        return null;
    }

    public boolean isMobileOnly() {
        // MOBILE services whose plan logo is DATA_ONLY are excluded; a missing plan or logo counts
        // as not data only.
        return ServiceType.MOBILE.equals(getServiceType()) && !isDataOnly();
    }

    public boolean isDataOnly() {
        return servicePlan != null && servicePlan.getLogoType() != null
                && servicePlan.getLogoType() == ServicePlan.LogoType.DATA_ONLY;
    }

    public boolean isInternationalRoamingEnabled() {
        if (isProductsEmpty()) {
            return false;
        }
        // Asks each product whether roaming is enabled, unlike isInternationalRoamingActive below,
        // which checks only for a product of type INTL_ROAMING.
        boolean internationalRoamingEnabled = false;

        for (ServiceProduct product : products) {
            if (product.isInternationalRoamingEnabled()) {
                internationalRoamingEnabled = true;
            }
        }
        return internationalRoamingEnabled;
    }

    public boolean isInternationalRoamingActive() {
        if (products == null || products.size() == 0) {
            return false;
        }
        for (ServiceProduct product : products) {
            // Returns on the first product whose type is INTL_ROAMING.
            if (ProductType.INTL_ROAMING.equals(product.getProductType())) {
                return true;
            }
        }
        return false;
    }

    // check for all the productlist
    public boolean isInternationalDayPassEnabled() {
        if (isProductsEmpty()) {
            return false;
        }
        // True when any product reports the day pass enabled; a null or empty list gives false.
        boolean internationalDayPassEnabled = false;
        for (ServiceProduct product : products) {
            if (product.isInternationalDayPassEnabled()) {
                internationalDayPassEnabled = true;
            }
        }
        return internationalDayPassEnabled;
    }

    public boolean isInternationalDayPassTopupEnabled() {
        if (isProductsEmpty()) {
            return false;
        }
        boolean internationalDayPassTopupEnabled = false;
        for (ServiceProduct product : products) {
            if (product.isInternationalDayPassTopupEnabled()) {
                internationalDayPassTopupEnabled = true;
            }
        }
        return internationalDayPassTopupEnabled;
    }

    public boolean isPremiumPlan() {
        // Requires isPostpaid and a MOBILE_PLAN_TYPE attribute equal to PREMIUM; a missing
        // attribute reads as an empty string and fails.
        return isPostpaid() && MOBILE_PLAN_TYPE_PREMIUM.equals(getAttribute(MOBILE_PLAN_TYPE));
    }

    private boolean isProductsEmpty() {
        // Shared guard used before the scans that must not iterate a null list.
        return products == null || products.size() == 0;
    }

    public boolean isDataFreeContentPassEnabled() {
        if (isProductsEmpty()) {
            return false;
        }

        boolean isDataFreeContentPassEnabled = false;
        for (ServiceProduct product : products) {
            if (product.isDataFreeContentPassEnabled()) {
                isDataFreeContentPassEnabled = true;
            }
        }

        return isDataFreeContentPassEnabled;
    }

    public boolean isStayConnectedSubscribed() {
        if (products == null || products.size() == 0) {
            return false;
        }
        for (ServiceProduct product: products) {
            if ( product.isStayConnected()) {
                return true;
            }
        }
        return false;
    }

    public boolean isSilentLineEnabled() {
        // getSilentLine returns only a product whose silent-line check is true, so this comes down
        // to whether such a product exists; the scan runs twice.
        return getSilentLine() != null && getSilentLine().isSilentLineEnabled();
    }

    public ServiceProduct getSilentLine() {
        if (products != null) {
            for (ServiceProduct product : products) {
                if (product.isSilentLineEnabled()) {
                    return product;
                }
            }
        }
        return null;
    }

    public Boolean isStayConnectedPlusSubscribed() {
        if ( products == null || products.size() == 0) {
            // Declared as a boxed Boolean, but every path yields true or false, never null.
            return false;
        }
        for (ServiceProduct product: products) {
            if ( product.isStayConnectedPlus()) {
                return true;
            }
        }
        return false;
    }
    public ServiceProduct getBlockChargingProduct() {
        if (products != null) {
            for (ServiceProduct product : products) {
                // Matches both the current and the legacy block charging test;
                // isBlockChargingActive below uses the same test.
                if (product.isBlockCharging() || product.isBlockChargingLegacy()) {
                    return product;
                }
            }
        }
        return null;
    }

    public boolean isUnlimited() {
        return unlimited;
    }

    public void setUnlimited(boolean unlimited) {
        this.unlimited = unlimited;
    }

    public boolean isDPCPlan() {
        // Reads only the plan's attributes, not the service's own. The name DPC_PLAN and the value
        // true must match exactly, case included.
        if (servicePlan != null && !KeyProvider.isCollectionEmpty(servicePlan.getAttributes())) {
            for (Attribute attribute : servicePlan.getAttributes()) {
                if (DPC_PLAN.equals(attribute.getName())) {
                    if ("true".equals(attribute.getValue())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean isDLCPlan() {
        // Same exact matching as isDPCPlan, using DLC_PLAN.
        if (servicePlan != null && !KeyProvider.isCollectionEmpty(servicePlan.getAttributes())) {
            for (Attribute attribute : servicePlan.getAttributes()) {
                if (DLC_PLAN.equals(attribute.getName())) {
                    if ("true".equals(attribute.getValue())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean isUnlimitedBroadband() {
        if (servicePlan != null && !KeyProvider.isCollectionEmpty(servicePlan.getAttributes())) {
            for (Attribute attribute : servicePlan.getAttributes()) {
                if (USAGE_ALLOWANCE_TYPE.equals(attribute.getName())) {
                    // Unlike the two checks above, the value comparison ignores case, so unlimited
                    // and UNLIMITED both count.
                    if (UNLIMITED_VALUE.equalsIgnoreCase(attribute.getValue())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean isSymetiaSmartHome() {
        return ServiceType.INTERNET.equals(getServiceType()) &&
                ServiceSubType.SYMETIA_SMART_HOME.equals(serviceSubType);
    }

    public boolean isXBoxService() {
        // Reads the field directly and requires IOT with the gaming sub type.
        return ServiceType.IOT.equals(serviceType) &&
                ServiceSubType.SYMETIA_GAMING.equals(serviceSubType);
    }

    public boolean isLegalLesse() {
        return legalLesse;
    }

    public void setLegalLesse(boolean legalLesse) {
        this.legalLesse = legalLesse;
    }

    public boolean isFullAuthority() {
        return fullAuthority;
    }

    public void setFullAuthority(boolean fullAuthority) {
        this.fullAuthority = fullAuthority;
    }

    public void setMsisdnService(boolean msisdnService) {
        isMsisdnService = msisdnService;
    }

    public boolean isMsisdnService() {
        return isMsisdnService;
    }

    public boolean isMediaProductApplied() {
        ServiceProduct mediaProduct = getMediaProduct();
        return mediaProduct != null && mediaProduct.isMediaProductApplied();
    }

    public boolean isMediaProductAvailable() {
        ServiceProduct mediaProduct = getMediaProduct();
        return mediaProduct != null && mediaProduct.isMediaProductAvailable();
    }

    /**
     * If the service is part of bundle then set the bundle related info
     */
    public void setInBundle() {
        // One-way: nothing in this class clears the flag once it is set.
        this.inBundle = true;
    }

    /**
     * returns the boolean representation of service is part of the bundle or not
     */
    public Boolean isInBundle() {
        return inBundle;
    }

    public boolean isConsideredFullAuthority() {
        return isFullAuthority() || isLegalLesse();
    }

    public boolean isSymetiaAirDataPackSubscribed() {
        if (isProductsEmpty()) {
            return false;
        }

        // Returns on the first data pack product for the connected service; a null or empty list
        // gives false.
        for (ServiceProduct product : products) {
            if (product.isSymetiaAirDataPack()) {
                return true;
            }
        }
        return false;
    }

    public boolean isFixedBroadbandService() {
        // Broadband with one of four access sub types; other INTERNET sub types, such as the
        // smart-home one, do not count.
        return (isBroadbandService() && (ServiceSubType.ADSL.equals(serviceSubType) || ServiceSubType.CABLE.equals(serviceSubType) ||
                ServiceSubType.NBN.equals(serviceSubType) || ServiceSubType.FTTP.equals(serviceSubType)));
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    public boolean isShapeable() {
        return shapeable;
    }

    public void setShapeable(boolean shapeable) {
        this.shapeable = shapeable;
    }

    public String getBundleName() {
        return bundleName;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public void setAttributes(List<Attribute> attributes) {
        this.attributes = attributes;
    }

    public void setContractTypeName(String contractType) {
        this.contractType = contractType;
    }

    /**
     * This method sets the account Id and service type of the service with the given service id
     * @param accountId
     */
    public void setBusinessServiceInfo(String accountId) {
        // Sets the account first, then derives the type from the id. The id must be non-null, and
        // it goes through getServiceId, so it is decrypted before the prefix check.
        setAccountId(accountId);


        // 0412345678 becomes MOBILE with POSTPAID; 0298765432 becomes FIXED_LINE and keeps
        // whatever sub type it already had.
        if (getServiceId().startsWith(MOBILE_SERVICE_ID_PREFIX)) {
            setServiceType(ServiceType.MOBILE);
            setServiceSubType(ServiceSubType.POSTPAID);
        } else {
            setServiceType(ServiceType.FIXED_LINE);
        }
    }

    public boolean hasValidNumberOfDataPacksApplied() {
        // Counts data packs and returns false as soon as the count passes the allowed one. Zero or
        // one pack returns true; a second pack returns false without scanning further.
        int activeDataPacks = 0;
        if (products != null) {
            for (ServiceProduct product : products) {
                if (product.isDataPack()) {
                    activeDataPacks++;
                    if (activeDataPacks > VALID_NUMBER_OF_DATA_PACKS_ALLOWED) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public boolean isAppleMusicSubscribed() {
        return getAppleMusicProduct() != null;
    }

    public boolean isBlockChargingActive() {
        if (products != null) {
            for (ServiceProduct product : products) {
                if (product.isBlockCharging() || product.isBlockChargingLegacy()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Check if service is valid for applying Apple Music product
     * Applicable to post paid services that are not data only, with full authority or as legal lessee
     * @return if service applicable for Apple Music add on
     */
    public boolean isEligibleForAppleMusic() {
        // Combines the MSISDN variant below with the authority test used by
        // isConsideredFullAuthority.
        return isPostpaidServiceSubType() && !isDataOnly() &&
                (isFullAuthority() || isLegalLesse());
    }

    /**
     * Check if service is valid for applying Apple Music product in MSISDN Journey
     * Applicable to post paid services that are not data only
     * @return if service applicable for Apple Music add on
     */
    public boolean isEligibleForAppleMusicInMsisdn() {
        return isPostpaidServiceSubType() && !isDataOnly();
    }

    public boolean isPlatinum() {
        // Only SUPPORT services with one of the three premium support sub types count.
        return ServiceType.SUPPORT == getServiceType() &&
                (ServiceSubType.PREMIUM_SUPPORT == getServiceSubType() ||
                        ServiceSubType.PREMIUM_SUPPORT_SMALL_BUSINESS_LOYALTY == getServiceSubType() ||
                        ServiceSubType.PREMIUM_SUPPORT_SMALL_BUSINESS == getServiceSubType());
    }

    public boolean isPreactive() {
        // Needs both a PREACTIVE sub type and a non-null activation link.
        return ServiceSubType.PREACTIVE.equals(getServiceSubType()) &&
                activationLink != null;
    }

    public boolean isEligibleForBlockCharging() {
       // isDataOnly does not check the type, so a postpaid service of any type with a DATA_ONLY
       // plan logo qualifies.
       return isPostpaidServiceSubType() && (isDataOnly()|| isMobileOnly());
    }

    public boolean isSuspended() {
        return Status.SUSPENDED == this.status;
    }

    /**
     * Null-safe comparison of the id, sub type and type only; other fields are ignored. It reads
     * the id field directly, so an id still in encrypted form and its decrypted form compare
     * unequal. It does not override equals, so collections still compare instances by identity.
     */
    public boolean isSameService(Service obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        final Service other = obj;
        if (serviceId == null) {
            if (other.serviceId != null) {
                return false;
            }
        } else if (!serviceId.equals(other.serviceId)) {
            return false;
        }

        if (serviceSubType == null) {
            if (other.serviceSubType != null) {
                return false;
            }
        } else if (!serviceSubType.equals(other.serviceSubType)) {
            return false;
        }

        if (serviceType == null) {
            if (other.serviceType != null) {
                return false;
            }
        } else if (!serviceType.equals(other.serviceType)) {
            return false;
        }

        return true;
    }

    public boolean isFaultTrackerCompatibleInternetService() {
        // Among broadband services, only the ADSL sub type counts.
        return ServiceType.INTERNET.equals(getServiceType())
                && ServiceSubType.ADSL.equals(serviceSubType);
    }

    //Fixed Line Service
    public boolean isFixedLineService() {
        return ServiceType.FIXED_LINE.equals(getServiceType());
    }

    //Broadband Service
    public boolean isBroadbandService() {
        return ServiceType.INTERNET.equals(getServiceType());
    }

    public StarterPackDetails getStarterPackDetails() {
        return starterPackDetails;
    }

    public boolean isBeyonceConsumerMobile() {
        // Needs contractType to equal SUBSCRIPTION exactly, and a MOBILE service with the POSTPAID
        // sub type.
        return BEYONCE_CONTRACT_TYPE_SUBSCRIPTION.equals(contractType) && isMobilePostpaidService();
    }
}
