/*
 * Extends MobileUsage with the list of service ids that share one data pool, plus an absolute
 * usage amount and unit. The service list is created on first access, so callers can add to it
 * without setting it first. normalizeSharedDataUsageData copies the object through its own copy
 * constructor, so the normalized result keeps these extra fields.
 */
package com.symetia.mobile.android.mytelstra.domain.usage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SharedDataUsage extends MobileUsage {

    private Double absoluteUsageAmount;

    private DataUnit absoluteUsageUnits;

    private List<String> sharedServices;

    public SharedDataUsage() {

    }

    public void addSharedService(String service) {
        // Goes through getSharedServices so a missing list is created first.
        getSharedServices().add(service);
    }

    public Double getAbsoluteUsageAmount() {
        return absoluteUsageAmount;
    }

    public DataUnit getAbsoluteUsageUnits() {
        return absoluteUsageUnits;
    }

    public Double getRemainingAmount() {
        // Not clamped: quota 10 and used 12 give -2.0. If either amount is null, unboxing throws
        // NullPointerException.
        return getQuotaAmount() - getUsedAmount();
    }

    public List<String> getSharedServices() {
        if (sharedServices == null) {
            // Stores a modifiable empty list, so later calls to addSharedService can add to it.
            sharedServices = new ArrayList<String>();
        }
        return sharedServices;
    }

    public boolean hasOnlyOneService() {
        // An unset list counts as empty, so this returns false rather than failing.
        return getSharedServices().size() == 1;
    }

    public SharedDataUsage normalizeSharedDataUsageData() {
        // Same steps as MobileUsage.normalize, but it copies into a SharedDataUsage so the shared
        // fields survive.
        final SharedDataUsage normalizedDataUsage = new SharedDataUsage(this);
        normalize(normalizedDataUsage, normalizedDataUsage.getUsedUnits(), normalizedDataUsage.getQuotaUnits(),
                  normalizedDataUsage.getUsedAmount(), normalizedDataUsage.getQuotaAmount());
        return normalizedDataUsage;
    }

    public void setAbsoluteUsageAmount(Double absoluteUsageAmount) {
        this.absoluteUsageAmount = absoluteUsageAmount;
    }

    public void setAbsoluteUsageUnits(DataUnit absoluteUsageUnits) {
        this.absoluteUsageUnits = absoluteUsageUnits;
    }

    public void setSharedServices(List<String> sharedServices) {
        this.sharedServices = sharedServices;
    }

    public SharedDataUsage(SharedDataUsage otherDataUsage) {
        super(otherDataUsage);
        // Reading through getSharedServices creates an empty list on the source if it had none.
        // The copy then holds that same list object, so adding a service to one also adds it to
        // the other.
        this.sharedServices = otherDataUsage.getSharedServices();
        this.absoluteUsageAmount = otherDataUsage.getAbsoluteUsageAmount();
        this.absoluteUsageUnits = otherDataUsage.getAbsoluteUsageUnits();
    }
}
