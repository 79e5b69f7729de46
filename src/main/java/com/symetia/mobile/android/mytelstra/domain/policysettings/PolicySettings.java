/*
 * Holds one service's filtering policy: allow and block URL lists, three groups of time-based
 * schedules, a network protection level, an optional parental-control setting and a time zone.
 * Each field carries the JSON key it is read from and written under. The getters hand back the
 * stored references rather than copies, so editing a returned list edits this object. Two derived
 * reads sit on top of the raw fields: a combined URL count, and a check that parental control has
 * a level chosen.
 */
package com.symetia.mobile.android.mytelstra.domain.policysettings;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * this class holds the policy settings for a service object
 *
 */
public class PolicySettings implements Serializable {


    private static final long serialVersionUID = -3065587357399043323L;
    @SerializedName("blackListUrls")
    List<String> blackListUrls;
    @SerializedName("disableParentalControlTimeBasedReadOnlySchedules")
    List<TimeBasedSchedule> disableParentalControlTimeBasedReadOnlySchedules;
    @SerializedName("homeworkSchedules")
    List<TimeBasedSchedule> homeworkSchedules;
    @SerializedName("internetAccessSchedules")
    List<TimeBasedSchedule> internetAccessSchedules;
    /**
     * The JSON key ends in "Type" while the field name does not. Keep the annotation if the field
     * is renamed, or the value will no longer be matched.
     */
    @SerializedName("networkProtectionLevelType")
    PolicySettingsNetworkProtection networkProtectionLevel;
    @SerializedName("parentalControl")
    ParentalControl parentalControl;
    @SerializedName("timeZone")
    String timeZone;
    @SerializedName("whiteListUrls")
    List<String> whiteListUrls;

    public List<String> getBlackListUrls() {
        return (blackListUrls);
    }

    public List<TimeBasedSchedule> getDisableParentalControlTimeBasedReadOnlySchedules() {
        return (disableParentalControlTimeBasedReadOnlySchedules);
    }

    public List<TimeBasedSchedule> getHomeworkSchedules() {
        return (homeworkSchedules);
    }

    public List<TimeBasedSchedule> getInternetAccessSchedules() {
        return (internetAccessSchedules);
    }

    public PolicySettings.PolicySettingsNetworkProtection getNetworkProtectionLevel() {
        return (networkProtectionLevel);
    }

    public ParentalControl getParentalControl() {
        return (parentalControl);
    }

    public String getTimeZone() {
        return (timeZone);
    }

    /**
     * Adds the sizes of both lists, counting a null list as zero; with three allowed URLs and no
     * block list set, the result is 3.
     */
    public int getTotalUrlCount() {
        int totalUrls = (whiteListUrls == null ? 0 : whiteListUrls.size());
        totalUrls += (blackListUrls == null ? 0 : blackListUrls.size());
        return (totalUrls);
    }

    public List<String> getWhiteListUrls() {
        return (whiteListUrls);
    }

    public boolean isParentalControlSetup() {
        // True only when a parental-control object exists and a content-control level has been set
        // on it. The enabled flag is not consulted, so a disabled setting that has a level still
        // counts as set up.
        return ((parentalControl != null) && (parentalControl.getContentControl() != null));
    }

    public void setBlackListUrls(List<String> blackListUrls) {
        this.blackListUrls = blackListUrls;
    }

    public void setDisableParentalControlTimeBasedReadOnlySchedules(
            List<TimeBasedSchedule> disableParentalControlTimeBasedReadOnlySchedules) {
        this.disableParentalControlTimeBasedReadOnlySchedules = disableParentalControlTimeBasedReadOnlySchedules;
    }

    public void setHomeworkSchedules(List<TimeBasedSchedule> homeworkSchedules) {
        this.homeworkSchedules = homeworkSchedules;
    }

    public void setInternetAccessSchedules(List<TimeBasedSchedule> internetAccessSchedules) {
        this.internetAccessSchedules = internetAccessSchedules;
    }

    public void setNetworkProtectionLevel(PolicySettings.PolicySettingsNetworkProtection networkProtectionLevel) {
        this.networkProtectionLevel = networkProtectionLevel;
    }

    public void setParentalControl(ParentalControl parentalControl) {
        this.parentalControl = parentalControl;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setWhiteListUrls(List<String> whiteListUrls) {
        this.whiteListUrls = whiteListUrls;
    }

    // policy settings protection level
    public enum PolicySettingsNetworkProtection {
        LOW, STANDARD
    }

    ;
}
