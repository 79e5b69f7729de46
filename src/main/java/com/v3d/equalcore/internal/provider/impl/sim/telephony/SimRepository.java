package com.v3d.equalcore.internal.provider.impl.sim.telephony;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.query.SimQueries;
import com.v3d.equalcore.internal.reflect.chain.IndicatorChain;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the SIMs of the device (through the SubscriptionManager from API 22) and gives, for each of
 * them, the telephony managers that the SIM indicator queries read.
 */
public class SimRepository {

    private static final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";

    private final Context context;
    private final SimQueries<SimTelephonyInfo> queries;
    private final PermissionChecker permissionChecker;

    public SimRepository(Context context, SimQueries<SimTelephonyInfo> queries, PermissionChecker permissionChecker) {
        this.context = context;
        this.queries = queries;
        this.permissionChecker = permissionChecker;
    }

    private TelephonyManager getTelephonyManager() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * @return the telephony information of the SIM: a telephony manager bound to its subscription
     * (API 24 and above, else the default one) and the default telephony manager; null without telephony
     */
    public SimTelephonyInfo getSimTelephonyInfo(SimIdentifier identifier) {
        TelephonyManager telephonyManager = getTelephonyManager();
        if (telephonyManager == null || identifier == null) {
            return null;
        }
        TelephonyManager primary = telephonyManager;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && identifier.getSubscriptionId() >= 0) {
            primary = telephonyManager.createForSubscriptionId(identifier.getSubscriptionId());
        }
        return new SimTelephonyInfo(primary, telephonyManager, identifier, identifier.getSlotIndex());
    }

    /**
     * @return the active subscriptions, empty below API 22 or without the phone state permission
     */
    @SuppressLint("MissingPermission")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public List<SubscriptionInfo> getActiveSubscriptions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1 || !permissionChecker.hasPermission(READ_PHONE_STATE)) {
            return Collections.emptyList();
        }
        SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        if (subscriptionManager == null) {
            return Collections.emptyList();
        }
        try {
            List<SubscriptionInfo> subscriptions = subscriptionManager.getActiveSubscriptionInfoList();
            return subscriptions != null ? subscriptions : Collections.<SubscriptionInfo>emptyList();
        } catch (SecurityException e) {
            return Collections.emptyList();
        }
    }

    /**
     * @return one identifier per active subscription; when the subscriptions cannot be read, one
     * identifier without subscription per slot that holds a SIM
     */
    public List<SimIdentifier> getSimIdentifiers() {
        List<SimIdentifier> identifiers = new ArrayList<>();
        for (SubscriptionInfo subscription : getActiveSubscriptions()) {
            identifiers.add(new SimIdentifier(subscription.getSimSlotIndex(), subscription.getSubscriptionId()));
        }
        if (identifiers.isEmpty()) {
            TelephonyManager telephonyManager = getTelephonyManager();
            if (telephonyManager != null && telephonyManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT
                    && telephonyManager.getSimState() != TelephonyManager.SIM_STATE_UNKNOWN) {
                int slots = 1;
                IndicatorChain<SimTelephonyInfo, ?, Integer> phoneCount = queries.getPhoneCountQuery();
                if (phoneCount != null) {
                    Integer count = phoneCount.evaluate(new SimTelephonyInfo(telephonyManager, telephonyManager, SimIdentifier.empty, 0));
                    if (count != null && count > 0) {
                        slots = count;
                    }
                }
                for (int slot = 0; slot < slots; slot++) {
                    identifiers.add(new SimIdentifier(slot, -1));
                }
            }
        }
        return identifiers;
    }

    /**
     * @return the default subscription id (API 24 and above), null when unknown
     */
    public Integer getDefaultSubscriptionId() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return null;
        }
        int subscriptionId = SubscriptionManager.getDefaultSubscriptionId();
        return subscriptionId == SubscriptionManager.INVALID_SUBSCRIPTION_ID ? null : subscriptionId;
    }
}
