/*
 * Extends the inherited toggle lookup with app checks that each read one named toggle through
 * isEnabled. The Crashlytics check works differently: it first asks the CMS attribute reader for
 * the key and treats an absent key as enabled, consulting the toggle only when the key exists.
 */
package com.symetia.mobile.android.air;

import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.content.CmsKeyNotAvailableException;
import com.symetia.mobile.android.mytelstra.services.ServiceLocator;

public class FeatureToggles extends app.analytics.helper.FeatureToggles {


    public boolean isCrashlyticsEnabled() {
        CmsAttributeReader cmsAttributeReader =
                new CmsAttributeReader(ServiceLocator.getClient());
        boolean crashlyticsValueCmsExist = true;
        try {
            cmsAttributeReader.get("CRASHLYTICS_TOGGLE");
        } catch (CmsKeyNotAvailableException cmsKeyNotAvailableException) {
            crashlyticsValueCmsExist = false;
        }
        // A missing key gives true; a present key gives whatever isEnabled reports for it.
        if (!crashlyticsValueCmsExist || isEnabled("CRASHLYTICS_TOGGLE")) {
            return true;
        }

        return false;
    }

    public boolean isCemEnabled() {
        return isEnabled("IWIFI_TA_CEM_TOGGLE");
    }

    public boolean isSharedCredentialsEnabled() {
        return isEnabled("IWIFI_TA_SHARED_CREDENTIALS_ANDROID_TOGGLE");
    }
    public boolean isSofwFbbEnabled() { return isEnabled("IWIFI_TA_SOFW_FBB_TOGGLE"); }
}
