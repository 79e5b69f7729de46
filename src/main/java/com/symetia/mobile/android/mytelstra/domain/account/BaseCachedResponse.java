/*
 * Base for cached responses: stores when the data was last updated, as a long set by callers, and
 * whether it came from the long cache. Both fields are protected, so subclasses can set them
 * directly.
 */
package com.symetia.mobile.android.mytelstra.domain.account;

import java.io.Serializable;

public class BaseCachedResponse implements Serializable {
    private static final long serialVersionUID = -6375507390060643216L;
    protected long lastUpdated;
    protected boolean fromLongCache;

    public long getLastUpdated() {
        return lastUpdated;
    }

    public boolean isFromLongCache() {
        return fromLongCache;
    }

    public void setFromLongCache(boolean fromLongCache) {
        this.fromLongCache = fromLongCache;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
}
