/*
 * Lazily created singleton that decides whether an SSID is allowed. It checks a bundled string
 * array and a set of SSIDs loaded from CMS. The first getInstance starts a CMS load filtered to
 * the IWIFI_TA_SSID prefix. SsidLoadCallback stores the reader and calls refreshSsids. That method
 * reads numbered keys on the io scheduler until one is missing, then replaces the set's contents.
 * Until that load finishes, only the bundled array can allow an SSID.
 */
package com.symetia.mobile.android.air.wifi;

import android.content.Context;
import android.text.TextUtils;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.util.retry.RetryTransformer;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.content.CmsKeyNotAvailableException;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.analytics.helper.FragmentRxUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WifiSsidManager implements SsidMatcher {

    private static WifiSsidManager instance;

    private final SymetiaAirApp app;

    /**
     * Package-private so SsidLoadCallback can set it before calling refreshSsids.
     */
    CmsAttributeReader reader = null;

    /**
     * A concurrent set, because refreshSsids writes it on the io scheduler while isSsidAllowed may
     * read it from another thread.
     */
    private final Set<String> ssids;

    private WifiSsidManager(Context context) {
        this.app = (SymetiaAirApp) context.getApplicationContext();
        this.ssids = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    }

    final void refreshSsids() {
        Observable.create(new Observable.OnSubscribe<Set<String>>() {
            @Override
            public void call(Subscriber<? super Set<String>> subscriber) {
                Set<String> hashSet = new HashSet<>();
                // Keys start at 1. If IWIFI_TA_SSID1 and IWIFI_TA_SSID2 exist and IWIFI_TA_SSID3
                // does not, the third lookup throws and two values are emitted. Duplicate values
                // collapse in the HashSet.
                int count = 1;
                while (true) {
                    try {
                        hashSet.add(reader.get("IWIFI_TA_SSID" + count));
                        count++;
                    } catch (CmsKeyNotAvailableException e) {
                        subscriber.onNext(hashSet);
                        subscriber.onCompleted();
                        return;
                    }
                }
            }
        }).compose(new RetryTransformer<>(5)).subscribeOn(Schedulers.io()).observeOn(Schedulers.immediate()).subscribe(
                new Action1<Set<String>>() {
                    @Override
                    public void call(Set<String> ssidSet) {
                        // Cleared before adding, so a name removed from CMS stops matching.
                        // Between the two calls, a reader briefly sees an empty set.
                        ssids.clear();
                        ssids.addAll(ssidSet);
                    }
                }
        );
    }

    public static WifiSsidManager getInstance(Context context) {
        if (instance == null) {
            instance = new WifiSsidManager(context.getApplicationContext());
            try {
                if (instance.reader == null) {
                    // SsidLoadCallback receives the loaded reader or the failure, and calls
                    // refreshSsids either way.
                    FragmentRxUtils.subscribeDetached(new CmsAttributeReader((SymetiaAirApp) context.getApplicationContext()).withFilter("IWIFI_TA_SSID").loadAsObservable(), new SsidLoadCallback(instance));
                } else {
                    instance.refreshSsids();
                }
            } catch (Throwable th) {
                // loading the CMS SSIDs is best effort; the bundled list still applies
            }
        }
        return instance;
    }

    @Override
    public boolean isSsidAllowed(String ssid, String bssid) {
        boolean contains = false;
        if (!TextUtils.isEmpty(ssid)) {
            // Bundled entries match by substring. A known entry "X" allows both "X" and "X-5G".
            for (String knownSsid : this.app.getResources().getStringArray(R.array.ssids_array)) {
                if (ssid.contains(knownSsid)) {
                    contains = true;
                    break;
                }
            }
        }
        if (contains) {
            return true;
        }
        // CMS entries match only exactly. The null check is needed because the guard above skipped
        // only the bundled loop, so a null ssid reaches this point.
        if (!this.ssids.isEmpty()) {
            return ssid != null && this.ssids.contains(ssid);
        } else {
            return false;
        }
    }
}
