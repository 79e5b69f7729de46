/*
 * Holds one signed-in user's credentials, session cookies, profile, customer holdings and per-user
 * UI flags, and answers user-type and permission questions from them. Setting customer holdings
 * triggers a scan for the first platinum service, whose subtype sets the SMB platinum flags.
 * Service lists are built on demand by flattening the holdings through ServiceOrderUtils. Business
 * and consumer checks defer to the stored UserProfile and answer false while it is unset. Some
 * setters also reset related "seen" flags, so a change in VIP or platinum status shows its splash
 * or coach mark again, and equality, hashing and toString rest on userName alone.
 */
package com.symetia.mobile.android.mytelstra.domain.login;

import android.text.TextUtils;

import com.symetia.mobile.android.mytelstra.domain.account.CustomerHolding;
import com.symetia.mobile.android.mytelstra.domain.microservices.nicknamemigration.Option;
import com.symetia.mobile.android.mytelstra.domain.microservices.nicknamemigration.UserOptionsResponse;
import com.symetia.mobile.android.mytelstra.domain.profile.UserProfile;
import com.symetia.mobile.android.mytelstra.domain.service.Service;
import com.symetia.mobile.android.mytelstra.domain.service.ServiceSubType;
import com.symetia.mobile.android.mytelstra.domain.util.ServiceOrderUtils;

import java.net.HttpCookie;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.analytics.KeyProvider;

public class UserAccount {

    public static final int CODE_USAGE_VIEW_AUTHORIZED   =250;

    /**
     * Only this exact auth level denies usage viewing in isAuthorisedToViewUsage; every other
     * value counts as authorised.
     */
    public static final int CODE_USAGE_VIEW_UNAUTHORIZED = 50;

    /**
     * Plain name/value pair copied out of an HttpCookie; fromCookie given null returns an instance
     * with both fields null rather than null itself.
     */
    public static class StoredCookie {
        public String name, value;

        public static StoredCookie fromCookie(final HttpCookie cookie) {
            final StoredCookie sc = new StoredCookie();
            if (cookie != null) {
                sc.name = cookie.getName();
                sc.value = cookie.getValue();
            }
            return sc;
        }
    }

    private boolean seenPlatinumCoachMark = false;

    private boolean seenNewFeaturePanel;

    private boolean isBillDeliveryPromptEnabled = true;

    /**
     * Holds one timestamp per key passed to putLatestBillDeliveryPrompt;
     * setLatestBillDeliveryPrompt keeps it non-null.
     */
    private Map<String, Long> latestBillDeliveryPrompt = new HashMap<>();
    /**
     * Maps option name to value from the user options response; read and replaced through the
     * getUserOptionsResponse and setUserOptionsResponse methods.
     */
    private Map<String,String>  nickNamesMap = new HashMap<>();

    private long lastUpdatedUserProfile;
    /**
     * Starts as an empty list so the service getters have a list to flatten before any holdings
     * are set.
     */
    private List<CustomerHolding> customerHoldings = Collections.emptyList();

    private String userName;

    private String password;

    private boolean active;

    private boolean isVipCustomer;

    private boolean seenVipSplash;

    private boolean isPlatinumUser;

    private boolean isPlatinumSMBUser;

    private boolean isPlatinumSMBLoyaltyUser;

    private HttpCookie raaAuthCookie;

    private UserProfile userProfile;

    /**
     * Defaults to 0, which isAuthorisedToViewUsage treats as authorised.
     */
    private int authLevel;

    private String loadBalancerCookie;

    private int order;

    private String surrogateUsername;
    private String surrogatePassword;

    public UserAccount() {
    }

    public UserAccount(final String userName, final String password, final boolean active) {
        this.userName = userName;
        this.password = password;
        this.active = active;
    }

    public UserAccount(final String userName, final String password, final boolean active, final HttpCookie raaAuthCookie, final int authLevel) {

        this.userName = userName;
        this.password = password;
        this.active = active;
        this.raaAuthCookie = raaAuthCookie;
        this.authLevel = authLevel;
    }


    /**
     * Delegates credentials and active state to the three-argument constructor, then sets the VIP
     * and platinum flags directly, without the splash and coach mark resets done by setVipUser and
     * setPlatinumUser.
     */
    public UserAccount(final String userName, final String password, final boolean active, final boolean isVipCustomer, final boolean seenVipSplash, final boolean isPlatinumUser, final boolean seenPlatinumCoachMark) {
        this(userName, password, active);

        this.isVipCustomer = isVipCustomer;
        this.seenVipSplash = seenVipSplash;
        this.isPlatinumUser = isPlatinumUser;
        this.seenPlatinumCoachMark = seenPlatinumCoachMark;

    }

    /**
     * Takes the subtype of the first platinum service in the flattened list and sets at most one
     * SMB flag to true. Flags are only raised here, never cleared, so a later holdings update
     * without such a service leaves earlier true values in place. Example: services [A not
     * platinum, B platinum with PREMIUM_SUPPORT_SMALL_BUSINESS_LOYALTY, C platinum with
     * PREMIUM_SUPPORT_SMALL_BUSINESS] set only the loyalty flag, because the loop stops at B.
     */
    private void setSMBUserType() {
        final List<Service> services = getAllServices();
        ServiceSubType serviceSubType = null;


            if (!KeyProvider.isCollectionEmpty(services)) {
                for (Service service : services) {
                    if (service.isPlatinum()) {
                        serviceSubType = service.getServiceSubType();
                        break;
                    }
                }
            }


        // No platinum service, or a platinum service with any other subtype, changes nothing.
        if (serviceSubType != null) {

            if (ServiceSubType.PREMIUM_SUPPORT_SMALL_BUSINESS.equals(serviceSubType)) {
                setPlatinumSMBUser(true);
            } else if (ServiceSubType.PREMIUM_SUPPORT_SMALL_BUSINESS_LOYALTY.equals(serviceSubType)) {
                setPlatinumSMBLoyaltyUser(true);
            }

        }


    }

    /**
     * Accounts are equal when their user names match, whatever their credentials or state;
     * userName on this side must be non-null because it is dereferenced directly.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UserAccount)) {
            return false;
        }

        final UserAccount userAccount = (UserAccount) obj;
        return userName.equals(userAccount.getUserName());
    }

    /**
     * Flattens the current holdings on every call; it differs from getServicesWithoutBundled only
     * in passing true instead of false.
     */
    public List<Service> getAllServices() {
        return ServiceOrderUtils.flattenToServiceList(true, getCustomerHoldings());
    }

    public int getAuthLevel() {
        return authLevel;
    }

    public List<CustomerHolding> getCustomerHoldings() {
        return customerHoldings;
    }

    public long getLastUpdatedUserProfile() {
        return lastUpdatedUserProfile;
    }

    public Map<String, Long> getLatestBillDeliveryPrompt() {
        return latestBillDeliveryPrompt;
    }

    public String getLoadBalancerCookie() {
        return loadBalancerCookie;
    }

    public int getOrder() {
        return order;
    }

    public String getPassword() {
        return password;
    }

    public HttpCookie getRaaAuthCookie() {
        return raaAuthCookie;
    }

    public List<Service> getServicesWithoutBundled() {
        return ServiceOrderUtils.flattenToServiceList(false, getCustomerHoldings());
    }

    /**
     * Uses a separate ServiceOrderUtils conversion, passing isBusinessPack through, and rebuilds
     * the list on each call.
     */
    public List<Service> getSortedServices(final boolean isBusinessPack) {
        return ServiceOrderUtils.convertCustomerHoldingsToServiceList(isBusinessPack, getCustomerHoldings());
    }

    public String getSurrogatePassword() {
        return surrogatePassword;
    }

    public String getSurrogateUsername() {
        return surrogateUsername;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Returns the stored nickname map itself, so changes the caller makes to it are seen by this
     * account.
     */
    public Map<String, String> getUserOptionsResponse() {
        return nickNamesMap;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    /**
     * Checks only the password; TextUtils.isEmpty treats both null and an empty string as missing,
     * and the user name plays no part.
     */
    public boolean hasLoginCredentials() {
        return !TextUtils.isEmpty(getPassword());
    }

    public boolean hasSeenNewFeaturePanel() {
        return seenNewFeaturePanel;
    }

    public boolean hasSeenPlatinumCoachMark() {
        return seenPlatinumCoachMark;
    }

    public boolean hasSeenVipSplash() {
        return seenVipSplash;
    }

    /**
     * Matches equals by hashing only userName.
     */
    @Override
    public int hashCode() {
        return userName.hashCode();
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Compares against the unauthorised code alone: 50 gives false, while 250, 0 or any other
     * value gives true.
     */
    public boolean isAuthorisedToViewUsage() {

        return authLevel != CODE_USAGE_VIEW_UNAUTHORIZED;
    }

    public boolean isBillDeliveryPromptEnabled() {
        return isBillDeliveryPromptEnabled;
    }

    /**
     * To check userProfile is consumer or business
     *
     * @return true if userProfile is not null and is business
     */
    public boolean isBusinessUser() {

        final UserProfile userProfile = getUserProfile();

        return userProfile != null && userProfile.isBusinessUser();
    }

    public boolean isConsumerUser() {
        final UserProfile userProfile = getUserProfile();

        return userProfile != null && userProfile.isConsumerUser();

    }

    public boolean isPlatinumSMBLoyaltyUser() {
        return isPlatinumSMBLoyaltyUser;
    }

    public boolean isPlatinumSMBUser() {
        return isPlatinumSMBUser;
    }

    public boolean isPlatinumUser() {
        return isPlatinumUser;

    }

    /**
     * To check userProfile is an SMB business
     *
     * @return true if userProfile is not null and is SMB business
     */
    public boolean isSMBBusinessUser() {

        final UserProfile userProfile = getUserProfile();

        return userProfile != null && userProfile.isSMBBusinessUser();
    }

    public boolean isVipCustomer() {
        return isVipCustomer;
    }

    /**
     * Clears only the active flag and the profile refresh time; credentials, cookies, holdings and
     * profile stay on the object. Resetting lastUpdatedUserProfile to 0 makes the profile look as
     * if it was never refreshed.
     */
    public void logout() {
        this.active = false;
        this.lastUpdatedUserProfile = 0;
    }

    /**
     * A repeated key overwrites its earlier timestamp.
     */
    public void putLatestBillDeliveryPrompt(String ban, long timeStamp) {
        latestBillDeliveryPrompt.put(ban, timeStamp);
    }

    public void setAuthLevel(final int authLevel) {
        this.authLevel = authLevel;
    }

    public void setBillDeliveryPromptEnabled(final boolean state) {
        this.isBillDeliveryPromptEnabled = state;
    }

    /**
     * Stores the list as given, then recomputes the SMB platinum flags only when
     * KeyProvider.isCollectionEmpty reports the list as non-empty.
     */
    public void setCustomerHoldings(final List<CustomerHolding> customerHoldings) {
        this.customerHoldings = customerHoldings;
        if (!KeyProvider.isCollectionEmpty(customerHoldings)) {
            setSMBUserType();
        }
    }

    public void setLastUpdatedUserProfile(long lastUpdatedUserProfile) {
        this.lastUpdatedUserProfile = lastUpdatedUserProfile;
    }

    public void setLatestBillDeliveryPrompt(final Map<String, Long> latestBillDeliveryPrompt) {
        // Null is replaced by a fresh empty map, so putLatestBillDeliveryPrompt always has a map
        // to write to.
        this.latestBillDeliveryPrompt = latestBillDeliveryPrompt != null ? latestBillDeliveryPrompt : new HashMap<String, Long>();
    }

    public void setLoadBalancerCookie(final String loadBalancerCookie) {
        this.loadBalancerCookie = loadBalancerCookie;
    }

    public void setOrder(final int order) {
        this.order = order;
    }

    public void setPassword(final String password) {
        this.password = password;
    }

    public void setPlatinumSMBLoyaltyUser(boolean platinumSMBLoyaltyUser) {
        isPlatinumSMBLoyaltyUser = platinumSMBLoyaltyUser;
    }

    public void setPlatinumSMBUser(boolean platinumSMBUser) {
        isPlatinumSMBUser = platinumSMBUser;
    }

    /**
     * Dropping platinum status also clears the coach mark flag, so the mark shows again if
     * platinum status returns; setting true leaves the flag as it is.
     */
    public void setPlatinumUser(final boolean platinumUser) {
        isPlatinumUser = platinumUser;
        if (!platinumUser) {
            setSeenPlatinumCoachMark(false);
        }
    }

    public void setRaaAuthCookie(final HttpCookie raaAuthCookie) {
        this.raaAuthCookie = raaAuthCookie;
    }

    public void setSeenNewFeaturePanel(final boolean seenNewFeaturePanel) {
        this.seenNewFeaturePanel = seenNewFeaturePanel;
    }

    public void setSeenPlatinumCoachMark(boolean seenPlatinumCoachMark) {
        this.seenPlatinumCoachMark = seenPlatinumCoachMark;
    }

    public void setSeenVipSplash(final boolean seenVipSplash) {
        this.seenVipSplash = seenVipSplash;
    }

    public void setSurrogatePassword(final String surrogatePassword) {
        this.surrogatePassword = surrogatePassword;
    }

    public void setSurrogateUsername(final String surrogateUsername) {
        this.surrogateUsername = surrogateUsername;
    }

    public void setUserName(final String userName) {
        this.userName = userName;
    }

    /**
     * A null map is ignored and the previous map kept; otherwise the given map is stored by
     * reference.
     */
    public void setUserOptionsResponse(Map<String,String> userOptionsResponse) {
        if(userOptionsResponse!=null){
            this.nickNamesMap = userOptionsResponse;
        }
    }


    /**
     * Always starts a new map, so a response without valid options clears any earlier nicknames.
     * Each option's name maps to its value, and a repeated name keeps the last value. The argument
     * must be non-null because it is dereferenced directly.
     */
    public void setUserOptionsResponse(final UserOptionsResponse userOptionsResponse) {
        nickNamesMap = new HashMap<>();
        if(userOptionsResponse.hasValidUserOptions()){
            final List<Option> optionList = userOptionsResponse.getUserOptions().getOptions();
            for(Option option : optionList){
                nickNamesMap.put(option.getName(),option.getValue());
            }
        }
    }

    public void setUserProfile(final UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public void setVipCustomer(final boolean isVipCustomer) {
        this.isVipCustomer = isVipCustomer;
    }


    /**
     * The condition holds exactly when VIP status changes in either direction, false to true or
     * true to false; the splash flag is then cleared so the splash shows again, and an unchanged
     * status keeps it.
     */
    public void setVipUser(boolean isVipUser) {
        final boolean isVip = isVipCustomer();
        if ((!isVip && isVipUser)||(isVip && !isVipUser)) {
            setSeenVipSplash(false);
        }
        setVipCustomer(isVipUser);
    }


    @Override
    public String toString() {
        return userName;
    }
}
