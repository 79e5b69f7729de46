/*
 * Answers usage queries over a Gson-mapped data usage response that carries two per-cycle lists,
 * summaryUsageDetails with per-app totals and detailsUsage with per-day records, plus an overall
 * window and unit. Most methods use a cycle number as a list index and check bounds first,
 * returning 0, an empty list or the current time when data is missing. Several lookups search only
 * when the list's first entry has cycle 0. getTopFiveSortedUsageApps sets the
 * hasMiscellaneousInTopUsage flag that isOtherEntryPointVisible reads, so it must run first for
 * the same cycle.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.datausageinfo;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.account.BaseCachedResponse;
import com.symetia.mobile.android.mytelstra.domain.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import app.analytics.KeyProvider;

public class DetailedDataUsageResponse extends BaseCachedResponse implements Serializable {
    private static final long serialVersionUID = -4716578632389079879L;

    @SerializedName("startDate")
    private Date startDate;

    @SerializedName("endDate")
    private Date endDate;

    @SerializedName("summary")
    private List<SummaryUsageDetails> summaryUsageDetails = null;

    @SerializedName("totalUsage")
    private double totalUsage;

    @SerializedName("details")
    private List<DetailUsage> detailsUsage = null;

    @SerializedName("unit")
    private String unit;

    /**
     * TOP_FIVE caps getTopFiveSortedUsageApps and is the threshold in isOtherEntryPointVisible;
     * TOP_TWENTY caps getTopTwentySortedUsageApps.
     */
    private final int TOP_FIVE_USAGE_APPS = 5;
    private final int TOP_TWENTY_USAGE_APPS = 20;
    /**
     * Public and mutable; only getTopFiveSortedUsageApps resets and sets it, so it describes the
     * last cycle passed there.
     */
    public boolean hasMiscellaneousInTopUsage;

    /**
     * Rounds the cycle's highest usage to the nearest int and passes it with value to
     * StringUtils.roundOffToAnyValue, so 123.6 goes in as 124. Returns 0 when cycleIndex is
     * outside the summary list or its entry is null.
     */
    public int getSummaryHighestUsageData(int cycleIndex, int value) {
        if (hasValidSummaryDetailsUsage(cycleIndex)) {
            return StringUtils.roundOffToAnyValue((int) Math.round(summaryUsageDetails.get(cycleIndex).getHighestUsage()), value);
        }
        return 0;
    }

    /**
     * Rounds the same way over detailsUsage, but hasValidDailyDetailsUsage also rejects a highest
     * usage that rounds to 0, so 0.4 returns 0 without calling roundOffToAnyValue.
     */
    public int getDetailHighestUsageData(int cycle, int value) {
        if (hasValidDailyDetailsUsage(cycle)) {
            return StringUtils.roundOffToAnyValue((int) Math.round(detailsUsage.get(cycle).getHighestUsage()), value);
        }
        return 0;
    }

    /**
     * True when the cycle has apps and either more than five apps pass the top-twenty filter, or
     * at most five do and the last getTopFiveSortedUsageApps call saw a Miscellaneous entry. Seven
     * apps with a non-zero percentage give true; three give true only if the flag is set.
     */
    public boolean isOtherEntryPointVisible(int cycle) {
        return hasValidSummaryAppsDetailsUsage(cycle) &&
                (getTopTwentySortedUsageApps(cycle).size() > TOP_FIVE_USAGE_APPS
                        ||
                        (getTopTwentySortedUsageApps(cycle).size() <= TOP_FIVE_USAGE_APPS
                                && hasMiscellaneousInTopUsage));
    }

    /**
     * Tries the summary list first and then the daily list, each only when its first entry has
     * cycle 0 and the index passes that list's check; the daily check also needs a non-zero
     * highest usage. If neither applies, it returns the current time.
     */
    public Date getStartCyclicDate(int cycle) {
        if (!KeyProvider.isCollectionEmpty(summaryUsageDetails) && summaryUsageDetails.get(0).getCycle() == 0 && hasValidSummaryDetailsUsage(cycle)) {
            return summaryUsageDetails.get(cycle).getCycleStartDate();
        }
        if (!KeyProvider.isCollectionEmpty(detailsUsage) && detailsUsage.get(0).getCycle() == 0 && hasValidDailyDetailsUsage(cycle)) {
            return detailsUsage.get(cycle).getCycleStartDate();
        }
        return new Date();
    }

    /**
     * Uses the same source order and fallback as getStartCyclicDate but returns the end date.
     */
    public Date getEndCyclicDate(int cycle) {
        if (!KeyProvider.isCollectionEmpty(summaryUsageDetails) && summaryUsageDetails.get(0).getCycle() == 0 && hasValidSummaryDetailsUsage(cycle)) {
            return summaryUsageDetails.get(cycle).getCycleEndDate();
        }
        if (!KeyProvider.isCollectionEmpty(detailsUsage) && detailsUsage.get(0).getCycle() == 0 && hasValidDailyDetailsUsage(cycle)) {
            return detailsUsage.get(cycle).getCycleEndDate();
        }
        return new Date();
    }

    /**
     * Linear search for the first position whose cycle field equals cycle, returning -1 when none
     * does; the list must be non-null. Nothing matches unless the first entry has cycle 0, because
     * that check guards every pass. Cycles [0,2,1] with cycle 1 return 2.
     */
    public int hasValidSummaryCycleDateAvailable(int cycle) {
        int position = -1;
        for (int count = 0; count < summaryUsageDetails.size(); count++) {
            if (summaryUsageDetails.get(0).getCycle() == 0) {
                SummaryUsageDetails cycleSummaryData = summaryUsageDetails.get(count);
                if (cycleSummaryData != null && cycleSummaryData.getCycle() == cycle) {
                    position = count;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * The same search over detailsUsage, with the same cycle-0 guard and -1 result.
     */
    public int hasValidDailyCycleDateAvailable(int cycle) {
        int position = -1;
        for (int count = 0; count < detailsUsage.size(); count++) {
            if (detailsUsage.get(0).getCycle() == 0) {
                DetailUsage detailUsage = detailsUsage.get(count);
                if (detailUsage != null && detailUsage.getCycle() == cycle) {
                    position = count;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * Returns the first index whose cycle equals cycleTab, whose app list is non-empty and whose
     * total usage is above 0, else -1. With cycles [0,1], where entry 1 has apps and a total of
     * 3.2, cycleTab 1 gives 1.
     */
    public int getIndexTopUsageValidData(int cycleTab) {
        int validCycleDateAvailable = -1;

        for (int i = 0; i < summaryUsageDetails.size(); i++) {
            SummaryUsageDetails summaryUsageDetails = null;
            if (this.summaryUsageDetails.get(0).getCycle() == 0) {
                summaryUsageDetails = this.summaryUsageDetails.get(i);
                if (summaryUsageDetails != null && (summaryUsageDetails.getCycle() == cycleTab) && !(KeyProvider.isCollectionEmpty(summaryUsageDetails.getAppUsageDetails())) && summaryUsageDetails.getTotalUsage()>0) {
                    validCycleDateAvailable = i;
                    break;
                }
            }
        }
        return validCycleDateAvailable;
    }

    /**
     * The daily counterpart, which needs a non-empty daily list and total usage above 0.
     */
    public int getIndexDailyUsageValidData(int cycleTab) {
        int validCycleDateAvailable = -1;

        for (int i = 0; i < detailsUsage.size(); i++) {
            DetailUsage detailUsage = null;
            if (detailsUsage.get(0).getCycle() == 0) {
                detailUsage = detailsUsage.get(i);
                if (detailUsage != null && (detailUsage.getCycle() == cycleTab)
                        && !(KeyProvider.isCollectionEmpty(detailUsage.getDailyUsageDetails()))&& detailUsage.getTotalUsage()>0) {
                    validCycleDateAvailable = i;
                    break;
                }
            }
        }
        return validCycleDateAvailable;
    }

    /**
     * Uses cycle as a direct index; a null list, an out-of-range index, a null entry or a highest
     * usage below 0.5 (rounding to 0) each make it false.
     */
    public boolean hasValidDailyDetailsUsage(int cycle) {
        return !(KeyProvider.isCollectionEmpty(detailsUsage)) && cycle < detailsUsage.size() && detailsUsage.get(cycle) != null && ((int) Math.round(detailsUsage.get(cycle).getHighestUsage()) != 0);
    }

    /**
     * Copies the cycle's non-null daily records into a new list, so sorting leaves the stored list
     * in its own order; an invalid cycle gives an empty list.
     */
    public List<DailyUsageDetails> getUsageBreakdownData(int cycle) {
        List<DailyUsageDetails> dailyUsageDetails = new ArrayList<>();
        if (hasValidDailyDetailsUsage(cycle)) {
            if (!KeyProvider.isCollectionEmpty(detailsUsage.get(cycle).getDailyUsageDetails())) {
                for (DailyUsageDetails details : detailsUsage.get(cycle).getDailyUsageDetails()) {
                    if (details != null) {
                        dailyUsageDetails.add(details);
                    }
                }
            }
        }
        if (!KeyProvider.isCollectionEmpty(dailyUsageDetails)) {
            // Compares rhs to lhs, so the newest date comes first.
            Collections.sort(dailyUsageDetails, new Comparator<DailyUsageDetails>() {
                @Override
                public int compare(DailyUsageDetails lhs, DailyUsageDetails rhs) {
                    return rhs.getDate().compareTo(lhs.getDate());
                }
            });
        }
        return dailyUsageDetails;
    }

    /**
     * Checks the index only, bounds and a non-null entry, without reading the entry's cycle field.
     */
    public boolean hasValidSummaryDetailsUsage(int cycle) {
        return !(KeyProvider.isCollectionEmpty(summaryUsageDetails)) && cycle < summaryUsageDetails.size() && summaryUsageDetails.get(cycle) != null;
    }

    public boolean hasValidSummaryAppsDetailsUsage(int cycle) {
        return hasValidSummaryDetailsUsage(cycle) && !(KeyProvider.isCollectionEmpty(summaryUsageDetails.get(cycle).getAppUsageDetails()));
    }

    /**
     * Unlike the index lookups, scans every entry whatever the first entry's cycle is, and matches
     * on the cycle field.
     */
    public boolean hasValidSummaryDetailsAvailableInCycle(int cycleTab) {
        boolean isValidDetailsFound = false;
            for (int cycleCount = 0; cycleCount < summaryUsageDetails.size(); cycleCount++) {
                SummaryUsageDetails cycleData = summaryUsageDetails.get(cycleCount);
                if (cycleData != null && (cycleData.getCycle() == cycleTab)) {
                    if (!KeyProvider.isCollectionEmpty(cycleData.getAppUsageDetails())) {
                        isValidDetailsFound = true;
                        break;
                    }
                }
            }
        return isValidDetailsFound;
    }

    public List<DetailUsage> getDetailsUsage() {
        return detailsUsage;
    }

    public List<SummaryUsageDetails> getSummaryUsageDetails() {
        return summaryUsageDetails;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public double getTotalUsage() {
        return totalUsage;
    }

    /**
     * Sorts the summary's own app list in place, so the stored order changes for later readers,
     * then keeps up to five non-null entries that are not Miscellaneous. Entries run by usage,
     * highest first, with ties ordered by case-insensitive name.
     */
    public List<ApplicationUsageDetails> getTopFiveSortedUsageApps(int cycle) {
        hasMiscellaneousInTopUsage = false;
        List<ApplicationUsageDetails> appUsageDetailsList = new ArrayList<>();
        List<ApplicationUsageDetails> appSortedList = new ArrayList<>();
        if (hasValidSummaryAppsDetailsUsage(cycle)) {
            appSortedList = summaryUsageDetails.get(cycle).getAppUsageDetails();
            if (!KeyProvider.isCollectionEmpty(appSortedList)) {
                Collections.sort(appSortedList, new Comparator<ApplicationUsageDetails>() {
                    @Override
                    public int compare(ApplicationUsageDetails lhs, ApplicationUsageDetails rhs) {
                        if (lhs.getUsage() == rhs.getUsage()) {
                            return String.CASE_INSENSITIVE_ORDER.compare(lhs.getName(),rhs.getName());
                        } else {
                            return Double.compare(rhs.getUsage(), lhs.getUsage());
                        }
                    }
                });
            }
            // A Miscellaneous entry sets the flag only if the loop reaches it before five others
            // are collected. Usages A 50, Miscellaneous 40 and B 30 give [A, B] with the flag set,
            // but a Miscellaneous entry in seventh place is never reached.
            for (ApplicationUsageDetails usageDetails : appSortedList) {
                if (usageDetails != null) {
                    if(!usageDetails.isMiscellaneousUsagePresent()) {
                        appUsageDetailsList.add(usageDetails);
                        if (appUsageDetailsList.size() == TOP_FIVE_USAGE_APPS) {
                            break;
                        }
                    }else {
                        hasMiscellaneousInTopUsage = true;
                    }
                }
            }
        }
        return appUsageDetailsList;
    }

    /**
     * Unlike the top-five list, works on a copy, keeps Miscellaneous, and drops entries whose
     * truncated percentage is 0.
     */
    public List<ApplicationUsageDetails> getTopTwentySortedUsageApps(int cycle) {
        List<ApplicationUsageDetails> appUsageDetailsList = new ArrayList<>();
        if (hasValidSummaryAppsDetailsUsage(cycle)) {
            for (ApplicationUsageDetails usageDetails : summaryUsageDetails.get(cycle).getAppUsageDetails()) {
                if (usageDetails != null && (usageDetails.getUsagePercentage() != 0)) {
                    appUsageDetailsList.add(usageDetails);
                }
            }
            if (!KeyProvider.isCollectionEmpty(appUsageDetailsList)) {
                Collections.sort(appUsageDetailsList, new Comparator<ApplicationUsageDetails>() {
                    @Override
                    public int compare(ApplicationUsageDetails lhs, ApplicationUsageDetails rhs) {
                        if (lhs.getUsage() == rhs.getUsage()) {
                            return String.CASE_INSENSITIVE_ORDER.compare(lhs.getName(),rhs.getName());
                        } else {
                            return Double.compare(rhs.getUsage(), lhs.getUsage());
                        }
                    }
                });
                // With 25 qualifying apps only the first 20 remain; subList returns a view backed
                // by the local copy.
                if (appUsageDetailsList.size() > TOP_TWENTY_USAGE_APPS)
                    appUsageDetailsList = appUsageDetailsList.subList(0, TOP_TWENTY_USAGE_APPS);
            }
        }
        return appUsageDetailsList;
    }

    public String getUnit() {
        return unit;
    }

    public void setDetailsUsage(List<DetailUsage> detailsUsage) {
        this.detailsUsage = detailsUsage;
    }

    public void setSummaryUsageDetails(List<SummaryUsageDetails> summaryUsageDetails) {
        this.summaryUsageDetails = summaryUsageDetails;
    }

    public void setTotalUsage(double totalUsage) {
        this.totalUsage = totalUsage;
    }
}
