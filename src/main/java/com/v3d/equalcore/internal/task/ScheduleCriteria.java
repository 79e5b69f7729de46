/*
 * Holds when and under which device conditions a task may run, as one row of the schedule_criteria
 * table mapped through ORMLite. Boolean conditions are stored as int columns holding 1 or 0,
 * written by the setters and read back by the is-getters. The start time is an absolute
 * epoch-millisecond value, set directly or as now plus a latency, and getTimestampMillis derives
 * one aligned to the next local midnight.
 */
package com.v3d.equalcore.internal.task;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.internal.provider.EQKpiEvents;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;

@DatabaseTable(tableName = "schedule_criteria")
public class ScheduleCriteria {

    public static final String TRIGGER_ID = "trigger_id";
    public static final String SCHEDULE_CRITERIA_ID = "schedule_criteria_id";
    public static final String NETWORK_TYPE = "network_type";
    public static final String START_TIMESTAMP = "start_timestamp";
    public static final String OVERRIDE_DEADLINE = "override_deadline";
    public static final String CHARGING_REQUIRED = "charging_required";
    public static final String DEVICE_IDLE_REQUIRED = "device_idle_required";
    public static final String EXACT_TIME_REQUIRED = "exact_time_required";
    public static final String DOZE_AUTHORIZED = "doze_authorized";

    /**
     * TaskScheduler compares this id after rounding it down to an even number, so 3011 and 3010
     * reach the same trigger.
     */
    @DatabaseField(columnName = TRIGGER_ID)
    private int mTriggerId;

    /**
     * TaskScheduler updates rows by this id, so it must match a row already in the table.
     */
    @DatabaseField(generatedId = true, columnName = SCHEDULE_CRITERIA_ID)
    private int mId;

    @DatabaseField(columnName = START_TIMESTAMP)
    private long mStartTimestamp;

    /**
     * Stays -1 unless setOverrideDeadline is called.
     */
    @DatabaseField(columnName = OVERRIDE_DEADLINE)
    private long mOverrideDeadline = -1;

    @DatabaseField(columnName = CHARGING_REQUIRED)
    private int mIsChargingRequired = 0;

    @DatabaseField(columnName = DEVICE_IDLE_REQUIRED)
    private int mIsDeviceIdleRequired = 0;

    /**
     * Zero means none; any other value makes isNetworkRequired true.
     */
    @DatabaseField(columnName = NETWORK_TYPE)
    private int mRequiredNetworkType = 0;

    @DatabaseField(columnName = EXACT_TIME_REQUIRED)
    private int mIsExactTimeRequired = 0;

    @DatabaseField(columnName = DOZE_AUTHORIZED)
    private int mDozeAuthorized = 0;

    /**
     * Has no column, so it is not stored with the row and starts empty on every instance.
     */
    private final HashSet<EQKpiEvents> mEventList = new HashSet<>();

    public ScheduleCriteria() {}

    public void setIsExactTimeRequired(boolean isExactTimeRequired) {
        mIsExactTimeRequired = booleanToInt(isExactTimeRequired);
    }

    public void setDozeAuthorized(boolean dozeAuthorized) {
        mDozeAuthorized = booleanToInt(dozeAuthorized);
    }


    private int booleanToInt(boolean b) {
        return b ? 1 : 0;
    }

    /**
     * Joins the enum ordinals with semicolons and drops the last one, e.g. ordinals 2 and 5 give
     * "2;5" or "5;2" as a HashSet has no order; an empty set gives null.
     */
    private String eventListToString(HashSet<EQKpiEvents> mEventList) {
        if(mEventList.size() == 0) return null;
        StringBuilder builder = new StringBuilder();
        for (EQKpiEvents e : mEventList) {
            builder.append(e.ordinal()).append(";");
        }
        return builder.substring(0, builder.length() - 1);
    }

    /**
     * Looks each ordinal up in EQKpiEvents.values(); null adds nothing, a non-numeric item throws
     * NumberFormatException and an ordinal past the last constant throws
     * ArrayIndexOutOfBoundsException.
     */
    private void eventStringToList(HashSet<EQKpiEvents> mEventList, String eventString) {
        if (eventString == null) return;
        String[] eventItemList = eventString.split(";");
        for (String event : eventItemList) {
            mEventList.add(EQKpiEvents.values()[Integer.parseInt(event)]);
        }
    }

    /**
     * Delay must be positive: zero makes the modulo below throw ArithmeticException.
     */
    public static long getTimestampMillis(long delay) {
        long now = System.currentTimeMillis();
        Calendar rollover = Calendar.getInstance(Locale.FRANCE);
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so this sets today's
        // midnight in the default time zone and the next line moves it one day on; the result is
        // then cut to whole seconds.
        rollover.set(rollover.get(1), rollover.get(2), rollover.get(5), 0, 0, 0);
        rollover.add(5, 1);
        long baseTimestamp = rollover.getTimeInMillis() / 1000 * 1000;
        long rolloverWindow = baseTimestamp - now;
        // If at least one delay fits before midnight, the result is now plus the wait modulo
        // delay, so adding whole delays lands on midnight: with 10,000,000 ms left and delay
        // 3,600,000 it is now plus 2,800,000, then cut to whole seconds. Otherwise the next
        // midnight is returned.
        if (rolloverWindow >= delay) {
            baseTimestamp = rolloverWindow % delay + now;
        }
        return (baseTimestamp / 1000) * 1000;
    }

    public Integer getId() {
        return mId;
    }

    public long getOverrideDeadline() {
        return mOverrideDeadline;
    }

    public int getRequiredNetworkType() {
        return mRequiredNetworkType;
    }

    public long getStartTimestamp() {
        return mStartTimestamp;
    }

    public int getTriggerId() {
        return mTriggerId;
    }

    /**
     * Only a stored 1 reads as true; any other int read from the database reads as false, and the
     * other flag getters behave the same.
     */
    public boolean isChargingRequired() {
        return mIsChargingRequired == 1;
    }

    public boolean isDeviceIdleRequired() {
        return mIsDeviceIdleRequired == 1;
    }

    public boolean isDozeAuthorized() {
        return mDozeAuthorized == 1;
    }

    public boolean isExactTimeRequired() {
        return mIsExactTimeRequired == 1;
    }

    public boolean isNetworkRequired() {
        return mRequiredNetworkType != 0;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public void setIsDeviceIdleRequired(boolean isDeviceIdleRequired) {
        mIsDeviceIdleRequired = booleanToInt(isDeviceIdleRequired);
    }

    /**
     * Fixes an absolute start from the moment of the call, so the delay does not grow if the row
     * is saved later.
     */
    public void setMinimumLatency(long minimumLatency) {
        mStartTimestamp = System.currentTimeMillis() + minimumLatency;
    }

    public void setOverrideDeadline(long overrideDeadline) {
        mOverrideDeadline = overrideDeadline;
    }

    public void setRequiredNetworkType(int requiredNetworkType) {
        this.mRequiredNetworkType = requiredNetworkType;
    }

    public void setRequiresCharging(boolean requiresCharging) {
        mIsChargingRequired = booleanToInt(requiresCharging);
    }

    public void setStartTimestamp(long mStartTimestamp) {
        this.mStartTimestamp = mStartTimestamp;
    }

    public void setTriggerId(int triggerId) {
        mTriggerId = triggerId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ScheduleCriteria{");
        sb.append("mId=").append(mId);
        sb.append(", mTriggerId=").append(mTriggerId);
        // Only the start timestamp is formatted as a date, in the default locale; the other values
        // print raw.
        sb.append(", mStartTimestamp=").append(DateFormatter.formatDate(mStartTimestamp, Locale.getDefault()));
        sb.append(", mOverrideDeadline=").append(mOverrideDeadline);
        sb.append(", mIsChargingRequired=").append(mIsChargingRequired);
        sb.append(", mIsDeviceIdleRequired=").append(mIsDeviceIdleRequired);
        sb.append(", mRequiredNetworkType=").append(mRequiredNetworkType);
        sb.append(", mIsExactTimeRequired=").append(mIsExactTimeRequired);
        sb.append(", mDozeAuthorized=").append(mDozeAuthorized);
        sb.append(", mEventList=").append(mEventList);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Copy constructor; the network type is copied as is, and the event set is not copied.
     */
    public ScheduleCriteria(ScheduleCriteria model) {
        this(model.getId(), model.getTriggerId(), model.getStartTimestamp(), model.getOverrideDeadline(),
                model.isChargingRequired() ? 1 : 0,
                model.isDeviceIdleRequired() ? 1 : 0,
                model.getRequiredNetworkType(),
                model.isExactTimeRequired() ? 1 : 0,
                model.isDozeAuthorized() ? 1 : 0);
    }

    /**
     * Only this constructor sets the id, which the copy constructor passes through.
     */
    private ScheduleCriteria(int id, int triggerId, long startTimestamp, long overrideDeadline, int isChargingRequired, int isDeviceIdleRequired,
                             int requiredNetworkType, int isExactTimeRequired, int dozeAuthorized) {
        this.mId = id;
        this.mTriggerId = triggerId;
        this.mStartTimestamp = startTimestamp;
        this.mOverrideDeadline = overrideDeadline;
        this.mIsChargingRequired = isChargingRequired;
        this.mIsDeviceIdleRequired = isDeviceIdleRequired;
        this.mRequiredNetworkType = requiredNetworkType;
        this.mIsExactTimeRequired = isExactTimeRequired;
        this.mDozeAuthorized = dozeAuthorized;
    }

    /**
     * Leaves the id at 0 and takes the flags as ints, so values other than 1 will read as false.
     */
    public ScheduleCriteria(int triggerId, long startTimestamp, long overrideDeadline, int isChargingRequired, int isDeviceIdleRequired,
                            int requiredNetworkType, int isExactTimeRequired, int dozeAuthorized) {
        this(0, triggerId, startTimestamp, overrideDeadline, isChargingRequired, isDeviceIdleRequired, requiredNetworkType, isExactTimeRequired, dozeAuthorized);
    }
}
