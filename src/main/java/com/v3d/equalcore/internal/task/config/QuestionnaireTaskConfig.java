package com.v3d.equalcore.internal.task.config;

import com.v3d.equalcore.internal.trigger.condition.criteria.item.Criterion;

import java.util.ArrayList;

/**
 * Configuration class for event questionnaire tasks
 */
public class QuestionnaireTaskConfig implements TaskConfig {

    /** Task unique identifier */
    private final int taskId;

    /** Maximum number of rows to be stored */
    private final int limit;

    /** Task priority */
    private final int priority;

    /** Interval between two captures */
    private final int interval;

    /** Timeout between two displays */
    private final int timeout;

    /** List of criteria expected to be matched to start the questionnaire */
    private final ArrayList<Criterion> events;

    /**
     * Default configuration: the id, limit, priority and interval are -1, the timeout is 0 and the
     * event list is empty but not null.
     */
    public QuestionnaireTaskConfig() {
        this(-1, -1, -1, -1, 0, new ArrayList<Criterion>());
    }

    /**
     * Constructor
     * @param taskId Task unique identifier
     * @param limit Maximum number of rows to be stored
     * @param priority Task priority
     * @param interval Interval between two captures
     * @param timeout Timeout between two displays
     * @param events List of criteria expected to be matched to start the questionnaire
     */
    public QuestionnaireTaskConfig(int taskId, int limit, int priority, int interval, int timeout, ArrayList<Criterion> events) {
        this.taskId = taskId;
        this.limit = limit;
        this.priority = priority;
        this.interval = interval;
        this.timeout = timeout;
        // The criteria list is stored by reference, with no copy and no null check.
        this.events = events;
    }

    /**
     * Getter List of criteria expected to be matched to start the questionnaire
     * @return the criterion list
     */
    public ArrayList<Criterion> getEvents() {
        return events;
    }

    /**
     * Getter taskId
     * @return the task Id
     */
    public int getTaskId() {
        return taskId;
    }

    /**
     * Getter timeout
     * @return the timeout
     */
    public int getTimeout() {
        return timeout;
    }

    /**
     * Getter priority
     * @return the priority
     */
    public int getPriority() {
        return priority;
    }

    /**
     * Getter limit
     * @return the limit
     */
    public int getLimit() {
        return limit;
    }

    /**
     * Getter taskName
     * @return the task name
     */
    public String getTaskName(){
        // Uses an underscore before the id, so task id 7 gives "EVENT_QUESTIONNAIRE_7".
        return "EVENT_QUESTIONNAIRE_" + taskId;
    }

    /**
     * Getter interval
     * @return the interval
     */
    public int getInterval() {
        return interval;
    }
}
