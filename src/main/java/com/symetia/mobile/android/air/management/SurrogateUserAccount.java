package com.symetia.mobile.android.air.management;

import android.text.TextUtils;

import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;

/**
 * Extension of the user account which carries additional information needed by the app to support surrogate login.
 */
public class SurrogateUserAccount extends UserAccount {

    private String serviceName;
    private int authLevel;

    private SurrogateCacheDetails cacheDetails = null;
    private boolean flagged;

    /**
     * Create a new instance based on the data in a main account.
     *
     * @param account the main account
     */
    public SurrogateUserAccount(final UserAccount account) {
        super(account.getUserName(), account.getPassword(), account.isActive(), account.getRaaAuthCookie(),
                account.getAuthLevel());
        // Called in every constructor so cacheDetails is never null after construction and carries
        // this account's surrogate credentials.
        getCacheDetails();
    }

    public SurrogateUserAccount(final String username, final String password, final boolean isActive) {
        super(username, password, isActive);
        getCacheDetails();
    }

    public SurrogateUserAccount(final String surrogateUsername) {
        super(surrogateUsername, "", true);
        getCacheDetails();
        // A username-only account starts flagged and with an empty password.
        flagged = true;
    }

    /**
     * Simple constructor.
     *
     * @param username Username.
     * @param password Password.
     */
    public SurrogateUserAccount(final String username, final String password) {
        super(username, password, true);
        getCacheDetails();
    }

    /**
     * Indicates if this account is flagged.
     *
     * @return if this account is flagged.
     */
    public boolean isFlagged() {
        return flagged;
    }

    /**
     * Gets the name of the service associated with this account.
     *
     * @return name of the service
     */
    public String getServiceName() {
        return serviceName;
    }

    /**
     * Gets an indication whether the user of this account is authorised to view usage or not.
     *
     * @return is authorised to view usage for this account
     */
    public boolean isAuthorisedToViewUsage2() {
        // Only the exact value 1 counts as authorised; any other level, including ones set through
        // setAuthLevel2, does not.
        return authLevel == 1;
    }

    /**
     * Checks if a service ID has been set.
     */
    public boolean hasServiceId() {
        // Throws if setCacheDetails was given null, unlike getServiceId, which checks for null.
        return !TextUtils.isEmpty(cacheDetails.getServiceId());
    }

    /**
     * Sets the name of the service associated with this account.
     *
     * @param serviceName name of the service
     */
    public void setServiceName(final String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Indicates the level of authorisation assigned to the user for this account.
     *
     * @param authLevel the assigned authorisation level
     */
    public void setAuthLevel2(final int authLevel) {
        this.authLevel = authLevel;
    }

    /**
     * Sets an indicator whether the user of this account is authorised to view usage or not.
     *
     * @param isAuthorisedToViewUsage whether the user is authorised
     */
    public void setAuthorisedToViewUsage(final boolean isAuthorisedToViewUsage) {
        this.authLevel = isAuthorisedToViewUsage ? 1 : 0;
    }

    /**
     * Marks this account as flagged.
     */
    public void markFlagged() {
        flagged = true;
    }

    /**
     * Sets the ID of the service associated with this account.
     *
     * @param serviceId ID of the service
     */
    public void setServiceId(final String serviceId) {
        cacheDetails.setServiceId(serviceId);
    }

    public String getServiceId() {
        if (cacheDetails == null) {
            return null;
        }
        return cacheDetails.getServiceId();
    }

    public void setCacheDetails(SurrogateCacheDetails cacheDetails) {
        this.cacheDetails = cacheDetails;
    }

    /**
     * Creates the details on first use and overwrites their username and password on every call,
     * so values stored on the details object itself never survive.
     */
    public SurrogateCacheDetails getCacheDetails() {
        if (cacheDetails == null) {
            cacheDetails = new SurrogateCacheDetails();
        }

        // make sure the username and password match this instance
        cacheDetails.setUsername(getSurrogateUsername());
        cacheDetails.setPassword(getSurrogatePassword());

        return cacheDetails;
    }
}
