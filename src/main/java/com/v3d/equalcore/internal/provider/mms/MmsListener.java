/*
 * Base type for the three callbacks that the MMS trackers raise: creation, sent inbox message and
 * update. MmsKpiProvider supplies an anonymous subclass overriding all three. The base bodies here
 * only throw, so every instance in use must override each method.
 */
package com.v3d.equalcore.internal.provider.mms;

import com.v3d.equalcore.internal.provider.messaging.mms.model.InboxMessage;
import com.v3d.equalcore.internal.provider.messaging.mms.model.MmsMessage;
import com.v3d.equalcore.internal.provider.messaging.mms.model.MmsUpdateEvent;

/**
 * Callbacks from the MMS trackers to the MMS KPI provider.
 */
public class MmsListener {

    public void onMmsSent(final InboxMessage message) {
        throw null;
    }

    public void onMmsCreated(final MmsMessage message) {
        throw null;
    }

    public void onMmsUpdated(final MmsUpdateEvent message) {
        throw null;
    }
}
