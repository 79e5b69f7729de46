/*
 * One outage message: its heading, body, link, the dates it is valid and the filters that control
 * when it applies. It implements the message getters of Symetia24x7Message and works out its type
 * from its filters. The filtered and validMessage flags start false and are changed only through
 * their setters.
 */
package com.symetia.mobile.android.mytelstra.domain.serviceoutage;

import java.util.Date;

public class ServiceOutageMessage extends Symetia24x7Message {

    /**
     * A Boolean, so it can be null when unset.
     */
    private Boolean alwaysShow;

    private String body;

    private Filters filters;

    /**
     * Starts false and changes only through setFiltered.
     */
    private boolean filtered = false;

    private String heading;

    private String link;

    private String linkTitle;

    /**
     * A primitive int, so it reads 0 until it is set.
     */
    private int serverHashCode;

    /**
     * Either date may be null. This class does not compare them with each other or with the
     * current time.
     */
    private Date validFrom;

    private Date validTo;

    /**
     * Starts false. Only setValidMessage changes it.
     */
    private boolean validMessage = false;

    public Boolean getAlwaysShow() {
        return alwaysShow;
    }

    @Override
    public String getBody() {
        return body;
    }

    public Filters getFilters() {
        return filters;
    }

    @Override
    public String getHeading() {
        return heading;
    }

    @Override
    public String getLink() {
        return link;
    }

    @Override
    public String getLinkTitle() {
        return linkTitle;
    }

    /**
     * Worked out on each call rather than stored. Filters with appLock TRUE give
     * SERVICE_OUTAGE_LOCKOUT. Missing filters, or appLock null or FALSE, give
     * SERVICE_OUTAGE_NON_LOCKOUT.
     */
    @Override
    public Symetia24x7MessageType getMessageType() {
        if (getFilters() != null && Boolean.TRUE.equals(getFilters().getAppLock())) {
            return Symetia24x7MessageType.SERVICE_OUTAGE_LOCKOUT;
        }
        return Symetia24x7MessageType.SERVICE_OUTAGE_NON_LOCKOUT;
    }

    public int getServerHashCode() {
        return serverHashCode;
    }

    public Date getValidFrom() {
        return validFrom;
    }

    public Date getValidTo() {
        return validTo;
    }

    public boolean isFiltered() {
        return filtered;
    }

    public boolean isValidMessage() {
        return validMessage;
    }

    public void setAlwaysShow(Boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setFiltered(boolean filtered) {
        this.filtered = filtered;
    }

    public void setFilters(Filters filters) {
        this.filters = filters;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public void setServerHashCode(int serverHashCode) {
        this.serverHashCode = serverHashCode;
    }

    public void setValidFrom(Date validFrom) {
        this.validFrom = validFrom;
    }

    public void setValidMessage(boolean validMessage) {
        this.validMessage = validMessage;
    }

    public void setValidTo(Date validTo) {
        this.validTo = validTo;
    }

}
