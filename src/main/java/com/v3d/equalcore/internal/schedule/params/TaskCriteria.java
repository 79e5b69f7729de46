/*
 * Contract shared by every params class: a validity flag plus the schedule criteria that the task
 * runs under.
 */
package com.v3d.equalcore.internal.schedule.params;

import com.v3d.equalcore.internal.task.ScheduleCriteria;

public interface TaskCriteria {

    boolean isValid();

    ScheduleCriteria getCriteria();
}
