/*
 * Wraps a WifiService in a display item that gives a list row its icon resource, label, suffix and
 * service identifier. Callers build items through create, which picks one of three nested
 * subclasses from the service type's enum ordinal. Each subclass hard-codes its icon and text, and
 * reads the identifier from the shared service field.
 */
package com.symetia.mobile.android.air.view;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiService;

public abstract class WifiServiceItem {
    /**
     * Shared by all subclasses and possibly null, in which case getIdentifier returns an empty
     * string.
     */
    WifiService service;

    static class BroadbandItem extends WifiServiceItem {
        public BroadbandItem(WifiService wifiService) {
            super(wifiService);
        }

        @Override
        public int getIconRes() {
            return R.drawable.ic_internet_icon;
        }

        @Override
        public String getIdentifier() {
            WifiService wifiService = this.service;
            return wifiService != null ? wifiService.getServiceIdentifier() : "";
        }

        @Override
        public String getLabel() {
            return "Netharbor";
        }

        @Override
        public String getSuffix() {
            return "";
        }
    }

    static class MobilePlanItem extends WifiServiceItem {
        public MobilePlanItem(WifiService wifiService) {
            super(wifiService);
        }

        @Override
        public int getIconRes() {
            return R.drawable.ic_mobile_icon;
        }

        @Override
        public String getIdentifier() {
            WifiService wifiService = this.service;
            return wifiService != null ? wifiService.getServiceIdentifier() : "";
        }

        @Override
        public String getLabel() {
            return "Mobile";
        }

        @Override
        public String getSuffix() {
            // Both mobile items share the label and icon, so only the suffix tells plan from
            // pre-paid.
            return "(Plan)";
        }
    }

    static class PrePaidMobileItem extends WifiServiceItem {
        public PrePaidMobileItem(WifiService wifiService) {
            super(wifiService);
        }

        @Override
        public int getIconRes() {
            return R.drawable.ic_mobile_icon;
        }

        @Override
        public String getIdentifier() {
            WifiService wifiService = this.service;
            return wifiService != null ? wifiService.getServiceIdentifier() : "";
        }

        @Override
        public String getLabel() {
            return "Mobile";
        }

        @Override
        public String getSuffix() {
            return "(Pre-Paid)";
        }
    }

    public WifiServiceItem(WifiService wifiService) {
        this.service = wifiService;
    }

    // Service type ordinals 0 and 3 are broadband, 2 is pre-paid mobile, anything else a mobile plan.
    public static WifiServiceItem create(WifiService wifiService) {
        // A null service still yields a plan item rather than null, so this method never returns
        // null.
        if (wifiService == null) {
            return new MobilePlanItem(wifiService);
        }
        // The mapping rests on the enum's declaration order, so reordering or inserting constants
        // in that enum changes which item is built.
        int ordinal = wifiService.getServiceTypeValue().ordinal();
        // For example, ordinal 3 gives BroadbandItem and ordinal 2 gives PrePaidMobileItem, while
        // ordinals 1 and 4 both give MobilePlanItem.
        return (ordinal == 0 || ordinal == 3) ? new BroadbandItem(wifiService) : ordinal != 1 ? ordinal != 2 ? new MobilePlanItem(wifiService) : new PrePaidMobileItem(wifiService) : new MobilePlanItem(wifiService);
    }

    public WifiService getService() {
        return this.service;
    }

    public abstract int getIconRes();

    public abstract String getIdentifier();

    public abstract String getLabel();

    /**
     * Empty for broadband, which has no plan variants.
     */
    public abstract String getSuffix();
}
