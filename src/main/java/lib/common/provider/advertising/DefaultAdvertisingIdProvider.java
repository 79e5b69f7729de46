package lib.common.provider.advertising;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import k.e.b.a.log.LogUtil;
import lib.common.identifier.advertising.AdvertisingIdProvider;

/**
 * Reads the advertising id from Google Play services.
 */
public class DefaultAdvertisingIdProvider implements AdvertisingIdProvider {

    /**
     * The id, or null when Play services can't give one or the user limited ad tracking.
     */
    @Override
    public String getAdvertisingId(Context context) {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            return info == null || info.isLimitAdTrackingEnabled() ? null : info.getId();
        } catch (Exception e) {
            LogUtil.warning("V3D-EQ-ADVERTISING", "Can't read the advertising id (" + e + ")");
            return null;
        }
    }
}
