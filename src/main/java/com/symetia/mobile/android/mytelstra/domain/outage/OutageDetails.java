package com.symetia.mobile.android.mytelstra.domain.outage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One outage entry, with every value kept as the raw JSON string and never parsed.
 */
public class OutageDetails implements Serializable {

    private static final long serialVersionUID = 5155502061783950359L;

    @SerializedName("technology")
    private String technology;

    @SerializedName("location")
    private String location;

    /**
     * The JSON uses snake_case keys, so the field names differ from them.
     */
    @SerializedName("start_timestamp")
    private String startTimeStamp;

    @SerializedName("end_timestamp")
    private String endTimeStamp;

    @SerializedName("description")
    private String description;

    @SerializedName("state")
    private String state;

    /**
     * The "etr_timestamp" value is held as a string, separate from the start and end timestamps.
     */
    @SerializedName("etr_timestamp")
    private String etrTimeStamp;

    @SerializedName("cause")
    private String cause;

    /**
     * "duration" stays an unparsed string, so any unit or format is left to the caller.
     */
    @SerializedName("duration")
    private String duration;

    /**
     * @return the cause
     */
    public String getCause() {
        return cause;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return the duration
     */
    public String getDuration() {
        return duration;
    }

    /**
     * @return the endTimeStamp
     */
    public String getEndTimeStamp() {
        return endTimeStamp;
    }

    /**
     * @return the etrTimeStamp
     */
    public String getEtrTimeStamp() {
        return etrTimeStamp;
    }

    /**
     * @return the location
     */
    public String getLocation() {
        return location;
    }

    /**
     * @return the startTimeStamp
     */
    public String getStartTimeStamp() {
        return startTimeStamp;
    }

    /**
     * @return the state
     */
    public String getState() {
        return state;
    }

    /**
     * @return the technology
     */
    public String getTechnology() {
        return technology;
    }

    /**
     * @param cause the cause to set
     */
    public void setCause(String cause) {
        this.cause = cause;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @param duration the duration to set
     */
    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * @param endTimeStamp the endTimeStamp to set
     */
    public void setEndTimeStamp(String endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    /**
     * @param etrTimeStamp the etrTimeStamp to set
     */
    public void setEtrTimeStamp(String etrTimeStamp) {
        this.etrTimeStamp = etrTimeStamp;
    }

    /**
     * @param location the location to set
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * @param startTimeStamp the startTimeStamp to set
     */
    public void setStartTimeStamp(String startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
    }

    /**
     * @param state the state to set
     */
    public void setState(String state) {
        this.state = state;
    }

    /**
     * @param technology the technology to set
     */
    public void setTechnology(String technology) {
        this.technology = technology;
    }
}
