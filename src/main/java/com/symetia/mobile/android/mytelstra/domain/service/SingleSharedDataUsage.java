/*
 * Extends shared data usage with a flag saying whether the usage covers a single service. The copy
 * constructors and the normalize override keep that flag across copies.
 */
package com.symetia.mobile.android.mytelstra.domain.service;

import com.symetia.mobile.android.mytelstra.domain.usage.SharedDataUsage;

public class SingleSharedDataUsage extends SharedDataUsage {

    private Boolean singleSharedService;

    public SingleSharedDataUsage() {
        super();
    }

    /**
     * Building from a plain SharedDataUsage sets the flag to FALSE, because the source has no such
     * flag.
     */
    public SingleSharedDataUsage(final SharedDataUsage sharedDataUsage) {
        super(sharedDataUsage);
        this.singleSharedService = Boolean.FALSE;
    }

    public SingleSharedDataUsage(final SingleSharedDataUsage singleSharedDataUsage) {
        super(singleSharedDataUsage);
        this.singleSharedService = singleSharedDataUsage.singleSharedService;
    }

    public Boolean getSingleSharedService() {
        return singleSharedService;
    }

    /**
     * Unboxes the Boolean, so a null flag left by the no-arg constructor throws
     * NullPointerException. The flag must be set first.
     */
    @Override
    public boolean hasOnlyOneService() {
        return singleSharedService;
    }

    @Override
    public SharedDataUsage normalizeSharedDataUsageData() {
        // The base class returns a plain SharedDataUsage, and wrapping it resets the flag to
        // FALSE. This line copies the real flag back.
        SingleSharedDataUsage normalizedSharedDataUsage = new SingleSharedDataUsage(super.normalizeSharedDataUsageData());
        normalizedSharedDataUsage.singleSharedService = singleSharedService;
        return normalizedSharedDataUsage;
    }

    public void setSingleSharedService(Boolean singleSharedService) {
        this.singleSharedService = singleSharedService;
    }

}
