package lib.common.identifier.advertising;

import android.content.Context;

/**
 * Gives the device's advertising id, which the engine sends with its configuration requests and
 * KPIs.
 */
public interface AdvertisingIdProvider {

    /**
     * The advertising id, or null when there is none to give. May block: never call it on the
     * main thread.
     */
    String getAdvertisingId(Context context);
}
