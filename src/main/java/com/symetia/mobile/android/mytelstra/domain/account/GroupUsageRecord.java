/*
 * One usage event (date, quantity, unit, description, type, the called and calling numbers, and
 * the charge), mapped from JSON by Gson. The display getters build text from these fields, and a
 * group code passed in by the caller decides which phone number is shown: "DATA" groups show who
 * used the service, and other groups show whom the call went to. Phone numbers shown in
 * descriptions pass through the private formatter; event types append the called number
 * unformatted.
 */
package com.symetia.mobile.android.mytelstra.domain.account;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.util.StringUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class GroupUsageRecord implements Serializable {

    public static final String EVENT_TYPE = "EventType";
    /**
     * The unit value for which getQuantityToDisplay shows nothing.
     */
    public static final String UNIT_TYPE_NUMBER = "number";

    @SerializedName("date")
    private String date;
    @SerializedName("quantity")
    private String quantity;
    @SerializedName("quantityUnit")
    private String quantityUnit;
    @SerializedName("eventDescription")
    private String eventDescription;
    @SerializedName("eventType")
    private String eventType;
    @SerializedName("calledNumber")
    private String calledNumber;
    @SerializedName("callingNumber")
    private String callingNumber;
    @SerializedName("amount")
    private BigDecimal amount;

    public GroupUsageRecord() {
    }

    public GroupUsageRecord(String date, String quantity, String quantityUnit, String eventDescription,
                            String eventType, String calledNumber, String callingNumber, BigDecimal amount) {
        this.date = date;
        this.quantity = quantity;
        this.quantityUnit = quantityUnit;
        this.eventDescription = eventDescription;
        this.eventType = eventType;
        this.calledNumber = calledNumber;
        this.callingNumber = callingNumber;
        this.amount = amount;
    }

    /**
     * Turns a leading 61 into 0, then inserts spaces. For example 61412345678 becomes 0412345678
     * and then "0412 345 678". Numbers shorter than the insert positions are returned unformatted.
     */
    private String getFormattedPhoneService(String callingNumber) {
        // The parameter shadows the field, so reassigning it changes only the local copy.
        if (callingNumber.startsWith("61")) {

            callingNumber = "0" + callingNumber.substring(2);
        }
        // The second insert position is counted after the first space has gone in. "04" numbers
        // need 7 characters and others 6; shorter ones would make insert throw, so they are
        // returned as they are.
        if (callingNumber.length() < (callingNumber.startsWith("04") ? 7 : 6)) {
            return callingNumber;
        }
        if (callingNumber.startsWith("04")) {
            callingNumber = new StringBuffer(callingNumber).insert(4, " ").insert(8, " ").toString();
        } else {
            // For example, "0298765432" becomes "02 98765432" and then "02 9876 5432".
            callingNumber = new StringBuffer(callingNumber).insert(2, " ").insert(7, " ").toString();
        }
        return callingNumber;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getCalledNumber() {
        return calledNumber;
    }

    public String getCallingNumber() {
        return callingNumber;
    }

    public String getDate() {
        return date;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    /**
     * For a non-DATA group with a called number, it appends " to: " and the formatted called
     * number, plus "<br>From: " and the calling number when there is one. For DATA, it appends "
     * used by: " and the calling number. For example, "Call" with group "VOICE", called number
     * "61412345678" and a blank calling number gives "Call to: 0412 345 678".
     */
    public String getEventDescriptionToDisplay(String groupCode) {

        StringBuilder eventDescriptionToDisplay = new StringBuilder(eventDescription);
        // A calling number alone is ignored in non-DATA groups; it is shown only alongside a
        // called number.
        if (!groupCode.equals("DATA") && !StringUtils.isNullOrEmptyOrBlank(calledNumber)) {
            eventDescriptionToDisplay.append(" to: ").append(getFormattedPhoneService(calledNumber));
            if (!StringUtils.isNullOrEmptyOrBlank(callingNumber)) {
                eventDescriptionToDisplay.append("<br>From: ").append(getFormattedPhoneService(callingNumber));
            }
        } else if (groupCode.equals("DATA") && !StringUtils.isNullOrEmptyOrBlank(callingNumber)) {
            eventDescriptionToDisplay.append(" used by: ").append(getFormattedPhoneService(callingNumber));
        }

        return eventDescriptionToDisplay.toString();
    }

    public String getEventType() {
        return eventType;
    }

    /**
     * Appends the raw, unformatted called number, for example "Voice - 61412345678"; DATA groups
     * and blank called numbers leave the type unchanged.
     */
    public String getEventTypeToDisplay(String groupCode) {
        String eventType = this.eventType;
        if (!groupCode.equals("DATA") && !StringUtils.isNullOrEmptyOrBlank(calledNumber)) {
            eventType += " - " + calledNumber;
        }

        return eventType;
    }

    public String getQuantity() {
        return quantity;
    }

    /**
     * Joins quantity and unit with no space, so "12" and "MB" give "12MB"; a blank unit leaves
     * just the quantity.
     */
    public String getQuantityToDisplay() {

        String quantityToDisplay = quantity;
        if (!StringUtils.isNullOrEmptyOrBlank(quantityUnit)) {
            quantityToDisplay += quantityUnit;
        }
        // A unit of exactly "number" hides the quantity completely and returns an empty string.
        return UNIT_TYPE_NUMBER.equals(quantityUnit) ? "" : quantityToDisplay;
    }

    public String getQuantityUnit() {
        return quantityUnit;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setCalledNumber(String calledNumber) {
        this.calledNumber = calledNumber;
    }

    public void setCallingNumber(String callingNumber) {
        this.callingNumber = callingNumber;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setQuantityUnit(String quantityUnit) {
        this.quantityUnit = quantityUnit;
    }
}
