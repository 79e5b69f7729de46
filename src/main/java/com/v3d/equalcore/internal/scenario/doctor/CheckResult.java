/*
 * Immutable outcome of one rule check: accepted with reason NONE, or rejected with a reason. The
 * private constructor means instances come only from the two factory methods.
 */
package com.v3d.equalcore.internal.scenario.doctor;

public final class CheckResult {
    private final boolean accepted;
    private final RejectedReason reason;

    private CheckResult(boolean accepted, RejectedReason reason) {
        this.accepted = accepted;
        this.reason = reason;
    }

    public static CheckResult rejected(RejectedReason reason) {
        return new CheckResult(false, reason);
    }

    public static CheckResult accepted() {
        return new CheckResult(true, RejectedReason.NONE);
    }

    public RejectedReason getReason() {
        return this.reason;
    }

    public boolean isAccepted() {
        return this.accepted;
    }
}
