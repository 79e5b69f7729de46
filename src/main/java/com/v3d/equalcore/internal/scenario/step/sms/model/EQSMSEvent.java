package com.v3d.equalcore.internal.scenario.step.sms.model;

import com.v3d.equalcore.internal.kpi.enums.EQDirection;
import com.v3d.equalcore.internal.kpi.part.EQGpsKpiPart;

import java.io.Serializable;

/**
 * Model sms event
 *
 */
public class EQSMSEvent implements Serializable {

    /**
     * Location to know from which receiver the SMS event comes from
     * */
    public static enum Provider {
        /**
         * LOG events are stored as network parts, and every other provider as OS parts.
         */
        UNKNOWN,
        BROADCAST,
        DATABASE,
        LOG;
    }

    /**
     * State of an SMS
     * UNKNOWN: Unknown state
     * TRANSFERING: SMS sending
     * TRANSFERED: SMS sent
     * FAILED: SMS not sent
     * WAITING: SMS pending
     * DRAFT: SMS in draft
     * ACKNOWLEDGE = Acknowledgement status - message to tell that the SMS is delivered to the Receiver
     **/
    public static enum State {
        UNKNOWN,
        TRANSFERING,
        TRANSFERED,
        FAILED,
        WAITING,
        DRAFT,
        ACKNOWLEDGE
    }

    private int mId;
    private long mTimestamp = 0;
    private EQSMSEvent.Provider mProvider;
    private EQDirection mDirection;
    private EQSMSEvent.State mStatus;

    /**
     * Constructor
     */
    public EQSMSEvent() {
        // The constructed EQGpsKpiPart is discarded; the no-arg constructor leaves every field at
        // its default with a null provider and status.
        new EQGpsKpiPart();
    }


    /**
     * Constructor
     * @param timestamp   Timestamp of event
     * @param id          Id of event
     * @param provider    Provider of event
     * @param status        Status of event
     */
    public EQSMSEvent(long timestamp, int id, Provider provider, State status) {
        new EQGpsKpiPart();
        mProvider = provider;
        this.mId = id;
        // Direction is always UNKNOWN, since no parameter or setter changes it.
        mDirection = EQDirection.UNKNOWN;
        this.mTimestamp = timestamp;
        this.mStatus = status;
    }


    /**
     * Get Id
     *
     * @return Id
     */
    public int getId() {
        return mId;
    }

    /**
     * Get Provider
     *
     * @return Provider
     */
    public Provider getProvider() {
        return mProvider;
    }

    public State getStatus() {
        return mStatus;
    }

    /**
     * Get Timestamp
     *
     * @return Timestamp
     */
    public long getTimestamp() {
        return mTimestamp;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Id=");
        builder.append(mId);
        builder.append(", Timestamp = ");
        builder.append(mTimestamp);
        builder.append(", provider = ");
        builder.append(mProvider);
        builder.append(", status = ");
        builder.append(mStatus);
        builder.append(", direction = ");
        builder.append(mDirection);
        builder.append(", smsId = ");
        // smsId is always printed as 0.
        builder.append(0);

        return builder.toString();
    }
}
