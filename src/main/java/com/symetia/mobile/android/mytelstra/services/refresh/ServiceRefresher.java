package com.symetia.mobile.android.mytelstra.services.refresh;

import com.symetia.mobile.android.mytelstra.services.CipherHelper;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.cache.ResponseCache;

/**
 * Drops cached responses after an app upgrade, so that the next call of each service fetches a
 * fresh body in the new version's format.
 */
public class ServiceRefresher {

    private final ResponseCache responseCache;

    public ServiceRefresher(ServiceContext serviceContext, CipherHelper cipherHelper) {
        this.responseCache = new ResponseCache(serviceContext.getContext(), cipherHelper);
    }

    /**
     * "unauth" refreshes the calls made without a user (their cache keys start with the auth type
     * name); a user name refreshes that user's calls (their keys start with the user name and
     * "_"). Returns how many cached responses were dropped.
     */
    public int refresh(String scope) {
        if ("unauth".equals(scope)) {
            return responseCache.removeAll(scope);
        }
        return responseCache.removeAll(scope + "_");
    }
}
