/*
 * Describes a change request for a service's policy: the profile it targets, the new settings,
 * schedule and domain lists, and a reset flag. The two-argument constructor fills in a ready
 * request from a service and its settings. The no-argument constructor leaves every field null.
 */
package com.symetia.mobile.android.mytelstra.domain.policysettings;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.service.Service;

import java.io.Serializable;
import java.util.List;

/**
 * this class represents a change to a service's policy settings
 *
 */
public class PolicySettingsUpdate implements Serializable {

    @SerializedName("disableParentalControlTimeBasedSchedules")
    List<TimeBasedSchedule> disableParentalControlTimeBasedSchedules;
    @SerializedName("identifier")
    PolicySettingsIdentifier identifier;
    @SerializedName("policySettings")
    PolicySettings policySettings;
    @SerializedName("reset")
    String reset;
    @SerializedName("unblockDomains")
    List<String> unblockDomains;

    public PolicySettingsUpdate() {

    }

    public List<TimeBasedSchedule> getDisableParentalControlTimeBasedSchedules() {
        return disableParentalControlTimeBasedSchedules;
    }

    public PolicySettingsIdentifier getIdentifier() {
        return (identifier);
    }

    public PolicySettings getPolicySettings() {
        return (policySettings);
    }

    public List<String> getUnblockDomains() {
        return unblockDomains;
    }

    /**
     * Boolean.valueOf ignores case, so the upper-case text written by setReset reads back
     * correctly. A null reset, as after the no-argument constructor, reads as false.
     */
    public boolean isReset() {
        return (Boolean.valueOf(reset));
    }

    public void setDisableParentalControlTimeBasedSchedules(List<TimeBasedSchedule> disableParentalControlTimeBasedSchedules) {
        this.disableParentalControlTimeBasedSchedules = disableParentalControlTimeBasedSchedules;
    }

    public void setIdentifier(PolicySettingsIdentifier identifier) {
        this.identifier = identifier;
    }

    public void setPolicySettings(PolicySettings policySettings) {
        this.policySettings = policySettings;
    }

    public void setReset(boolean reset) {
        // Writes "TRUE" or "FALSE"; this upper-case form is what goes into the serialized reset
        // field.
        this.reset = String.valueOf(reset).toUpperCase();
    }

    public void setUnblockDomains(List<String> unblockDomains) {
        this.unblockDomains = unblockDomains;
    }

    public PolicySettingsUpdate(Service service, PolicySettings policySettings) {
        // The service id becomes the identifier, typed as USER_NAME by that class's constructor; a
        // null service throws here.
        setIdentifier(new PolicySettingsIdentifier(service.getServiceId()));
        setPolicySettings(policySettings);

        setDisableParentalControlTimeBasedSchedules(null);
        setUnblockDomains(null);
        setReset(false);
    }
}
