/*
 * Maps a subscriber ID or a SIM slot index to an Android subscription ID by scanning
 * SubscriptionManager's active subscriptions. Both lookups return null for null input, below API
 * 22, or when nothing matches. Only subscriber-ID matches are cached; slot lookups query the
 * system every time.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscriptionIdResolver {

    /**
     * Null below API 22, where SubscriptionManager does not exist, and then both lookups return
     * null.
     */
    private final SubscriptionManager subscriptionManager;
    private final TelephonyManager telephonyManager;
    /**
     * Holds successful matches only, so a subscriber ID that found nothing is looked up again on
     * the next call.
     */
    private final Map<String, Integer> subscriptionIdCache = new HashMap<>();

    public SubscriptionIdResolver(Context context) {
        this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            this.subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        } else {
            this.subscriptionManager = null;
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public Integer findSubscriptionIdBySubscriberId(String subscriberId) {
        if (subscriberId != null) {
            Integer subscriptionId = subscriptionIdCache.get(subscriberId);
            if (subscriptionId == null) {
                SubscriptionManager manager = subscriptionManager;
                TelephonyManager tm = telephonyManager;
                if (manager != null && tm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    try {
                        List<SubscriptionInfo> subscriptionInfos = manager.getActiveSubscriptionInfoList();

                        if (subscriptionInfos != null) {
                            for (SubscriptionInfo info : subscriptionInfos) {
                                // Needs API 24 for createForSubscriptionId; on API 22 and 23 no
                                // entry can match, so the result is null.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    String otherSubscriberId = tm.createForSubscriptionId(info.getSubscriptionId()).getSubscriberId();
                                    if (subscriberId.equals(otherSubscriberId)) {
                                        subscriptionId = info.getSubscriptionId();
                                        subscriptionIdCache.put(subscriberId, subscriptionId);
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception ignored) { }
                }
            }
            return subscriptionId;
        }
        return null;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public Integer findSubscriptionIdBySlot(Integer slotIndex) {
        if (slotIndex != null) {
            SubscriptionManager manager = subscriptionManager;
            TelephonyManager tm = telephonyManager;
            if (manager != null && tm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                // Unlike the subscriber-ID lookup, this call is not wrapped, so its exceptions
                // reach the caller.
                List<SubscriptionInfo> subscriptionInfos = manager.getActiveSubscriptionInfoList();
                if (subscriptionInfos != null) {
                    for (SubscriptionInfo info : subscriptionInfos) {
                        // Unboxes slotIndex and returns the first active subscription in that
                        // slot.
                        if (slotIndex == info.getSimSlotIndex()) {
                            return info.getSubscriptionId();
                        }
                    }
                }
            }
            return null;
        }
        return null;
    }
}
