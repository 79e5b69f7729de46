/*
 * Wraps at most one message to show. A null message means there is nothing to show.
 */
package com.symetia.mobile.android.mytelstra.domain.serviceoutage;

public class ServiceOutageMessagingResult {

    private Symetia24x7Message message;

    public ServiceOutageMessagingResult() {

    }

    public ServiceOutageMessagingResult(final Symetia24x7Message message) {
        this.message = message;
    }

    public Symetia24x7Message getMessage() {
        return message;
    }

    public boolean hasNoMessages() {
        return message == null;
    }

    /**
     * hasNoMessages is checked first, so a null message gives false instead of throwing.
     */
    public boolean isLockoutMessage() {
        return (!hasNoMessages() && message.isLockout());
    }

    public void setMessage(Symetia24x7Message message) {
        this.message = message;
    }
}
