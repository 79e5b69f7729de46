/*
 * Declares a contract, extending EqComponent, with two kinds of member: methods that each register
 * one Cube.ChangeListener under a lifecycle-style name, and boolean queries that each take one
 * long value. clearListeners is the only member that takes no argument.
 */
package com.v3d.equalcore.internal.api;

import com.v3d.equalcore.internal.cubedb.Cube;

public interface Component extends EqComponent {

    boolean isEventActive(long id);

    void addOnStartListener(Cube.ChangeListener changeListener);

    void addOnStopListener(Cube.ChangeListener changeListener);

    void addOnPauseListener(Cube.ChangeListener changeListener);

    boolean isEventPending(long id);

    /**
     * The long arguments of the boolean queries are named variously as ids, a time in
     * milliseconds, a timestamp or a data key, and the interface itself gives them no shared
     * meaning.
     */
    boolean isEventScheduled(long timeInMillis);

    void addOnResumeListener(Cube.ChangeListener changeListener);

    void addOnResetListener(Cube.ChangeListener changeListener);

    void addOnUpdateListener(Cube.ChangeListener changeListener);

    void addOnErrorListener(Cube.ChangeListener changeListener);

    void addOnCancelListener(Cube.ChangeListener changeListener);

    void addOnTimeoutListener(Cube.ChangeListener changeListener);

    void addOnFinishListener(Cube.ChangeListener changeListener);

    boolean isEventRecorded(long testId);

    void addOnRetryListener(Cube.ChangeListener changeListener);

    boolean isEventSent(long testId);

    void addOnSkipListener(Cube.ChangeListener changeListener);

    void addOnDelayListener(Cube.ChangeListener changeListener);

    boolean isEventStored(long datakey);

    void addOnMergeListener(Cube.ChangeListener changeListener);

    void clearListeners();

    void addOnSplitListener(Cube.ChangeListener changeListener);

    boolean isEventQueued(long timestamp);

    void addOnBatchListener(Cube.ChangeListener changeListener);

    boolean isEventFailed(long timestamp);
}
