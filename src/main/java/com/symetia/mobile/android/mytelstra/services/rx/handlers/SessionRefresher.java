/*
 * Stores each fresh network response body in a response cache under a fixed key and passes every
 * result through unchanged. It runs as a map step after the request. The cache and its
 * CipherHelper are built on the first body worth storing, and this instance then reuses them. The
 * cipher helper is chosen from the request's authentication type, and one variant is keyed by the
 * account's user name.
 */
package com.symetia.mobile.android.mytelstra.services.rx.handlers;

import android.content.Context;

import com.symetia.mobile.android.mytelstra.domain.util.StringUtils;

import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.services.CipherHelper;
import com.symetia.mobile.android.mytelstra.services.ServiceAuthenticationType;
import com.symetia.mobile.android.mytelstra.services.ServiceLocator;
import com.symetia.mobile.android.mytelstra.services.cache.CacheEntry;
import com.symetia.mobile.android.mytelstra.services.cache.ResponseCache;
import com.symetia.mobile.android.mytelstra.services.rx.BaseRxService;

import rx.functions.Func1;

public class SessionRefresher implements Func1<BaseRxService.CallResult, BaseRxService.CallResult> {
    /**
     * Null until the first body is stored; it is then created once and kept for later calls on
     * this instance.
     */
    private ResponseCache responseCache;
    private final BaseRxService request;
    /**
     * The key each body is stored under, supplied by the caller; BaseDataRequest passes
     * buildCacheKey().
     */
    private final String cacheKey;

    public SessionRefresher(BaseRxService baseRxService, String cacheKey) {
        this.request = baseRxService;
        this.cacheKey = cacheKey;
    }

    @Override
    public BaseRxService.CallResult call(BaseRxService.CallResult callResult) {
        // A null result passes through as null and the cache is not touched.
        if (callResult == null) {
            return null;
        }
        // Only fresh network bodies that are not blank are stored. Cached replays are not written
        // again. A request whose getCacheDuration() is 0 is never cached, and the same value is
        // passed to the CacheEntry.
        if (!callResult.fromCache && this.request.getCacheDuration() != 0 && callResult.body != null && !StringUtils.isBlank(callResult.body)) {
            if (this.responseCache == null) {
                Context context = this.request.getContext();
                UserAccount userAccount = this.request.getUserAccount();
                ServiceAuthenticationType authType = this.request.getAuthType();
                CipherHelper cipherHelper;
                // A request with no auth type uses the default cipher helper.
                if (authType == null) {
                    cipherHelper = CipherHelper.getDefault();
                } else {
                    // The cache cipher is keyed by the kind of authentication the call uses.
                    String cipherId = ServiceLocator.getClient().getCipherId();
                    // Branches on the constant's position in ServiceAuthenticationType. The first
                    // constant uses a fixed literal, the second uses the account's user name (an
                    // empty string when there is no account), and the third uses the default
                    // helper. Any later constant throws IllegalArgumentException, which fails the
                    // stream, but only when a body is about to be stored.
                    int ordinal = authType.ordinal();
                    if (ordinal == 0) {
                        cipherHelper = CipherHelper.create(cipherId, "__msisdn__");
                    } else if (ordinal == 1) {
                        cipherHelper = CipherHelper.create(cipherId, userAccount == null ? "" : userAccount.getUserName());
                    } else if (ordinal == 2) {
                        cipherHelper = CipherHelper.getDefault();
                    } else {
                        throw new IllegalArgumentException("Wrong auth type: " + authType);
                    }
                }
                // The cipher helper is fixed when the cache is first created. A later change to
                // the request's account does not rebuild it for this instance.
                this.responseCache = new ResponseCache(context, cipherHelper);
            }
            // The request's cache duration goes into the entry unchanged; for example, a request
            // that returns 60 stores an entry with duration 60.
            this.responseCache.put(new CacheEntry(this.cacheKey, callResult.body, this.request.getCacheDuration()));
        }
        ServiceLocator.getClient().getAppSettings();
        // Returns the same object it was given, whether or not it was cached.
        return callResult;
    }
}
