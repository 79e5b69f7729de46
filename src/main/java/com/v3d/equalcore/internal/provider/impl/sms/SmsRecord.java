/*
 * Holds one SMS row as immutable boxed fields, any of which may be null. Identity rests only on
 * the SMS id and type, so two records with equal values for those compare and hash as equal even
 * when their address, date or body differ.
 */
package com.v3d.equalcore.internal.provider.impl.sms;

/**
 * Holds the fields of one SMS record.
 */

public class SmsRecord {

    private final String address;
    private final Long date;
    private final String subject;
    private final String body;
    private final Integer type;
    private final Long subscriptionId;
    private final Integer smsId;

    private final Integer threadId;
    private final Integer personId;
    private final Integer protocol;
    private final Boolean read;
    private final Integer status;
    private final Boolean replyPath;
    private final Boolean locked;
    private final Integer errorCode;



    /**
     * The argument order is positional and mixes several Integer, Long and Boolean values, so
     * swapped arguments of the same type still compile. subscriptionId comes last.
     */
    public SmsRecord(Integer smsId, Integer threadId, String address, Integer personId, Long date, Integer protocol, Boolean read, Integer status, Integer type, Boolean replyPath, String subject, String body, Boolean locked, Integer errorCode, Long subscriptionId) {
        this.smsId = smsId;
        this.threadId = threadId;
        this.address = address;
        this.personId = personId;
        this.date = date;
        this.protocol = protocol;
        this.read = read;
        this.status = status;
        this.type = type;
        this.replyPath = replyPath;
        this.subject = subject;
        this.body = body;
        this.locked = locked;
        this.errorCode = errorCode;
        this.subscriptionId = subscriptionId;
    }

    /**
     * Retrieve the address of the SMS.
     * @return a string containing the address
     */

    public String getAddress() {
        return address;
    }

    /**
     * Retrieve the body of the SMS.
     * @return a string containing the body
     */
    public String getBody() { return body; }

    public Integer getSmsId() {
        return smsId;
    }

    public Long getSubscriptionId() {
        return subscriptionId;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Both fields are compared null-safely, so two records with null smsId and equal type are
     * equal. A subclass instance never equals a base instance because getClass is compared.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        SmsRecord otherSMS = (SmsRecord) obj;

        return  (smsId != null ? smsId.equals(otherSMS.smsId) : otherSMS.smsId == null ) &&
                (type  != null ? type.equals(otherSMS.type)   : otherSMS.type == null  );

    }

    /**
     * Uses the same two fields as equals, so equal records hash alike. For example, smsId 7 and
     * type 1 give 31*7+1=218.
     */
    public int hashCode(){
        int result = (smsId != null ? smsId.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    /**
     * Unlike equals, this lists every field, including the address and body, in a fixed order.
     */
    public String toString(){
        final StringBuilder sb = new StringBuilder();

        sb.append("smsId=").append(smsId);
        sb.append(", Date=").append(date);
        sb.append(", Address=").append(address);
        sb.append(", Type=").append(type);
        sb.append(", Status=").append(status);
        sb.append(", Error=").append(errorCode);
        sb.append(", ThreadID=").append(threadId);
        sb.append(", Person=").append(personId);
        sb.append(", Protocol=").append(protocol);
        sb.append(", Read=").append(read);
        sb.append(", mReply=").append(replyPath);
        sb.append(", Subject=").append(subject);
        sb.append(", Locked=").append(locked);
        sb.append(", Body=").append(body);
        sb.append(", SubId=").append(subscriptionId);

        return sb.toString();
    }
}
