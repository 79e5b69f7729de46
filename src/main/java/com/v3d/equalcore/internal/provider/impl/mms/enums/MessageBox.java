package com.v3d.equalcore.internal.provider.impl.mms.enums;

import com.v3d.equalcore.internal.kpi.enums.EQDirection;

/**
 * The MMS boxes that the MMS trackers read: the path of the box under the MMS content provider and
 * the direction of its messages.
 */
public enum MessageBox {
    Inbox("inbox", EQDirection.INCOMING),
    Outbox("outbox", EQDirection.OUTGOING),
    Sent("sent", EQDirection.OUTGOING);

    private final String path;
    private final EQDirection direction;

    MessageBox(String path, EQDirection direction) {
        this.path = path;
        this.direction = direction;
    }

    /**
     * @return the path of the box under the MMS content provider ({@code content://mms/inbox}, ...)
     */
    public String getPath() {
        return path;
    }

    public EQDirection getDirection() {
        return direction;
    }
}
