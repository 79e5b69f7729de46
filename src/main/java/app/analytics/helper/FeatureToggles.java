/*
 * Answers boolean feature-flag queries from a map of CMS toggle values. The first query, while the
 * map is empty, reads that one key straight from the CMS and starts a refresh; later queries read
 * only the map. A refresh either asks the sync manager to fetch all toggles or, once the
 * "featuretoggles" hash exists, loads the FEATURE_TOGGLES group in the background and hands its
 * key map to applyToggles, which replaces the map's contents.
 */
package app.analytics.helper;

import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.content.CmsKeyNotAvailableException;
import com.symetia.mobile.android.mytelstra.content.CmsSyncManager;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.ServiceLocator;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

import app.strings.RxSubscriptions;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public abstract class FeatureToggles {
    /**
     * Holds each toggle as a parsed boolean; empty means no refresh has delivered values yet.
     */
    private Map<String, Boolean> toggles = new HashMap<>();

    public boolean isEnabled(String key) {
        if (toggles.isEmpty()) {
            // Default used when the CMS has no such key; it parses to false.
            String toggle = "FALSE";
            CmsAttributeReader cmsAttributeReader = new CmsAttributeReader(ServiceLocator.getClient());
            try {
                toggle = cmsAttributeReader.get(key);
            } catch (CmsKeyNotAvailableException e) {
                // a missing key counts as disabled
            }

            // The refresh delivers its results later, so this call's answer still comes from the
            // direct read above.
            refreshToggles();

            // Case-insensitive: "true" or "TRUE" gives true; anything else, including null, gives
            // false.
            return Boolean.parseBoolean(toggle);
        }

        if (toggles.containsKey(key)) {
            return toggles.get(key);
        }

        // Once the map is loaded, a key absent from it counts as disabled.
        return false;
    }

    public void refreshToggles() {
        CmsSyncManager cmsSyncManager = CmsSyncManager.getInstance();
        // Without the cached hash the group is not loaded here, so this branch only starts the
        // full fetch and leaves the map unchanged.
        if (!cmsSyncManager.isHashAvailable("featuretoggles")) {
            cmsSyncManager.retrieveAllFeatureToggles(null);
        } else {
            CmsAttributeReader cmsAttributeReader = new CmsAttributeReader(ServiceLocator.getClient());
            Observable<CmsAttributeReader> observable = cmsAttributeReader.withGroup("FEATURE_TOGGLES").loadAsObservable();
            RxSubscriptions.subscribeInBackground(observable, new ServiceCallback<CmsAttributeReader>() {
                @Override
                public void onError(ServiceFailure failure) {
                    failure.getMessage();
                }

                @Override
                public void onSuccess(CmsAttributeReader cmsAttributeReader) {
                    if (cmsAttributeReader.getKeyMap() != null) {
                        int size = cmsAttributeReader.getKeyMap().size();
                    }
                    applyToggles(cmsAttributeReader.getKeyMap());
                }
            });
        }
    }

    public void applyToggles(Map<String, String> featureToggles) {
        // Clearing first drops toggles no longer sent; "True" becomes true, "yes" becomes false.
        toggles.clear();
        for (Map.Entry<String, String> entry : featureToggles.entrySet()) {
            toggles.put(entry.getKey(), Boolean.parseBoolean(entry.getValue()));
        }
    }

}
