package com.symetia.mobile.android.mytelstra.domain.outage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.analytics.KeyProvider;

/**
 * Outage for one locality, with start and end times kept as the raw strings the JSON carries.
 */
public class Outage implements Serializable {

    @SerializedName("description")
    private String description;

    @SerializedName("locality")
    private String locality;

    @SerializedName("postcodes")
    private List<String> postcodes;

    /**
     * The field names differ from the JSON keys "start_timestamp" and "end_timestamp", so renaming
     * a field leaves parsing unchanged.
     */
    @SerializedName("start_timestamp")
    private String startTime;

    @SerializedName("end_timestamp")
    private String endTime;

    /**
     * The field is theState but its accessors are getState and setState.
     */
    @SerializedName("state")
    private String theState;

    @SerializedName("technology")
    private String technology;

    @SerializedName("timezone")
    private String timezone;

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return the endTime
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     * @return the locality
     */
    public String getLocality() {
        return locality;
    }

    /**
     * @return the postcodes
     */
    public List<String> getPostcodes() {
        return postcodes;
    }

    /**
     * @return the startTime
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * @return the theState
     */
    public String getState() {
        return this.theState;
    }

    /**
     * @return the technology
     */
    public String getTechnology() {
        return technology;
    }

    /**
     * @return the timezone
     */
    public String getTimezone() {
        return timezone;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @param endTime the endTime to set
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * @param locality the locality to set
     */
    public void setLocality(String locality) {
        this.locality = locality;
    }

    /**
     * @param postcodes the postcodes to set
     */
    public void setPostcodes(List<String> postcodes) {
        this.postcodes = postcodes;
    }

    /**
     * @param startTime the startTime to set
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * @param theState the theState to set
     */
    public void setState(String theState) {
        this.theState = theState;
    }

    /**
     * @param technology the technology to set
     */
    public void setTechnology(String technology) {
        this.technology = technology;
    }

    /**
     * @param timezone the timezone to set
     */
    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * Outage is not Cloneable and this method does not call super.clone(), so it builds the copy
     * by hand through the setters.
     */
    @Override
    public Outage clone() {
        Outage outage = new Outage();
        outage.setDescription(getDescription());
        outage.setTechnology(getTechnology());
        outage.setLocality(getLocality());

        // The copy always gets its own non-null list, so changing the copy's postcodes never
        // touches the source; a null or empty source list gives an empty list.
        List<String> postcodes = new ArrayList<>();
        if (!KeyProvider.isCollectionEmpty(getPostcodes())) {
            for (String postcode : getPostcodes()) {
                postcodes.add(postcode);
            }
        }
        // Only the list is copied afresh; the strings are shared, which is fine because String is
        // immutable.
        outage.setPostcodes(postcodes);
        outage.setStartTime(getStartTime());
        outage.setEndTime(getEndTime());
        outage.setState(getState());
        outage.setTimezone(getTimezone());
        return outage;
    }
}
