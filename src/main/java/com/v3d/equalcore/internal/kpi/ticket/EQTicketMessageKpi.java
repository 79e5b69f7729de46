package com.v3d.equalcore.internal.kpi.ticket;

import android.os.Bundle;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;

/**
 * A message of a trouble ticket, as read by the ticket manager.
 */
public class EQTicketMessageKpi implements EQKpiInterface {
    /** timestamp */
    private Long mTimestamp;

    /** read timestamp */
    private Long mReadTimestamp;

    /** content */
    private String mContent;

    /** message id */
    private String mMessageId;

    /** id ticket */
    private String mIdTicket;

    /** operator name */
    private String mOperatorName;

    /** from remote */
    private Boolean mFromRemote;

    /** read */
    private Boolean mRead;

    public Long getTimestamp() {
        return mTimestamp;
    }

    public Long getReadTimestamp() {
        return mReadTimestamp;
    }

    public String getContent() {
        return mContent;
    }

    public String getMessageId() {
        return mMessageId;
    }

    public String getIdTicket() {
        return mIdTicket;
    }

    public String getOperatorName() {
        return mOperatorName;
    }

    public boolean isFromRemote() {
        return mFromRemote != null ? mFromRemote : false;
    }

    public boolean isRead() {
        return mRead != null ? mRead : false;
    }

    /**
     * Constructor with every value of the message
     */
    public EQTicketMessageKpi(String pIdTicket, String pMessageId, String pContent, String pOperatorName, Long pTimestamp, Long pReadTimestamp, boolean pFromRemote, boolean pRead) {
        mIdTicket = pIdTicket;
        mMessageId = pMessageId;
        mContent = pContent;
        mOperatorName = pOperatorName;
        mTimestamp = pTimestamp;
        mReadTimestamp = pReadTimestamp;
        mFromRemote = pFromRemote;
        mRead = pRead;
    }

    /**
     * A ticket message is not stored in the KPI tables, so it has no id.
     */
    @Override
    public int getId() {
        return 0;
    }

    @Override
    public String formatKpi() {
        return mIdTicket + ";" + mMessageId + ";" + mTimestamp + ";" + mReadTimestamp + ";" + mFromRemote + ";" + mRead;
    }

    @Override
    public Bundle generateBundle() {
        Bundle lReturn = new Bundle();
        lReturn.putSerializable("DATA", this);
        return lReturn;
    }
}
