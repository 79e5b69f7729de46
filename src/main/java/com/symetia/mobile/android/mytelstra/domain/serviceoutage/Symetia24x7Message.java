/*
 * The common base for messages shown around the clock. Subclasses supply the text, link and type.
 */
package com.symetia.mobile.android.mytelstra.domain.serviceoutage;

import java.io.Serializable;

public abstract class Symetia24x7Message implements Serializable {

    private static final long serialVersionUID = 1L;

    protected Symetia24x7MessageType messageType;

    public abstract String getBody();

    public abstract String getHeading();

    public abstract String getLink();

    public abstract String getLinkTitle();

    public abstract Symetia24x7MessageType getMessageType();

    /**
     * isLockout depends only on the type that subclasses return from getMessageType.
     */
    public boolean isLockout() {
        return (Symetia24x7MessageType.SERVICE_OUTAGE_LOCKOUT == getMessageType());
    }

}
