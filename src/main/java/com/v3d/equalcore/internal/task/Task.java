/*
 * Describes one task as a row of the task table: its consumer, name, priority, optional entity
 * identifier and configuration text, and a required link to the ScheduleCriteria that says when it
 * runs. Through the foreign field options, ORMLite creates the criteria row along with a new task
 * and refreshes it whenever the task is read.
 */
package com.v3d.equalcore.internal.task;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.v3d.equalcore.internal.kernel.KernelMode;

@DatabaseTable(tableName = "task")
public class Task {
    public static final String CUSTOM_ID = "custom_id";
    public static final String PRIORITY = "priority";
    public static final String NAME = "name";
    public static final String TASK_ID = "task_id";
    public static final String CONSUMER_CLASS = "consumer_class";
    public static final String SCHEDULE_CRITERIA = "schedule_criteria";
    public static final String TASK_ENTITY_IDENTIFIER = "task_entity_identifier";
    public static final String TASK_ENTITY_CONTENT = "task_entity_configuration_content";

    @DatabaseField(generatedId = true, columnName = TASK_ID)
    private int mId;

    /**
     * Stays -1 unless setCustomId is called.
     */
    @DatabaseField(columnName = CUSTOM_ID)
    private int mCustomId = -1;

    @DatabaseField(columnName = CONSUMER_CLASS)
    private String mConsumerClass;

    @DatabaseField(columnName = NAME)
    private String mName;

    /**
     * Stored as the criteria's id in the schedule_criteria column; canBeNull false means a task
     * cannot be saved without criteria.
     */
    @DatabaseField(canBeNull = false, foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true, columnName = SCHEDULE_CRITERIA)
    private ScheduleCriteria mScheduleCriteria;

    @DatabaseField(columnName = PRIORITY)
    private int mPriority = 0;

    /**
     * Stays 0 for tasks built from a ConsumerClassSource, which also leave the configuration
     * content null.
     */
    @DatabaseField(columnName = TASK_ENTITY_IDENTIFIER)
    private int mTaskEntityIdentifier = 0;

    @DatabaseField(columnName = TASK_ENTITY_CONTENT)
    private String mTaskEntityConfigurationContent;

    public Task() {}

    public String getConsumerClass() {
        return mConsumerClass;
    }

    public int getCustomId() {
        return mCustomId;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public int getPriority() {
        return mPriority;
    }

    /**
     * Returns the criteria object the task holds, so changes made through it affect this task too.
     */
    public ScheduleCriteria getScheduleBundle() {
        return mScheduleCriteria;
    }

    public String getTaskEntityConfigurationContent() {
        return mTaskEntityConfigurationContent;
    }

    public int getTaskEntityIdentifier() {
        return mTaskEntityIdentifier;
    }

    public void setCustomId(int customId) {
        this.mCustomId = customId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setPriority(int priority) {
        mPriority = priority;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Task{");
        sb.append("mId=").append(mId);
        sb.append(", mConsumerClass='");
        sb.append(mConsumerClass).append('\'').append(", mName='");
        sb.append(mName).append('\'').append(", mCustomId=");
        sb.append(mCustomId);
        sb.append(", mScheduleCriteria=").append(mScheduleCriteria);
        sb.append(", mPriority=").append(mPriority);
        sb.append(", mTaskEntityIdentifier=").append(mTaskEntityIdentifier);
        sb.append(", mTaskEntityConfigurationContent='").append(mTaskEntityConfigurationContent).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * String.valueOf turns a null consumer class name into the text "null" rather than storing
     * null; a null source throws NullPointerException.
     */
    public Task(ConsumerClassSource consumerClassSource, String taskName, ScheduleCriteria scheduleCriteria) {
        mConsumerClass = String.valueOf(consumerClassSource.getConsumerClass());
        mName = taskName;
        mScheduleCriteria = scheduleCriteria;
    }

    /**
     * Stores the KernelMode constant's name as the consumer class, so a null mode throws
     * NullPointerException.
     */
    public Task(int taskEntityIdentifier, KernelMode consumerClass, String name, String taskEntityConfigurationContent, ScheduleCriteria scheduleCriteria) {
        this.mTaskEntityIdentifier = taskEntityIdentifier;
        mConsumerClass = consumerClass.name();
        this.mName = name;
        this.mTaskEntityConfigurationContent = taskEntityConfigurationContent;
        this.mScheduleCriteria = scheduleCriteria;
    }
}
