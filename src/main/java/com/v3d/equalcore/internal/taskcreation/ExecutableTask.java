/*
 * Contract for a task that reports its progress to a listener and can be stopped.
 */
package com.v3d.equalcore.internal.taskcreation;

public interface ExecutableTask {
    public void executeTask(TaskEventListener eventListener);
    public void stop();
}
