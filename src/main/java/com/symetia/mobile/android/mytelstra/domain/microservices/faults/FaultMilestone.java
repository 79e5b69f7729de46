/*
 * Gson model of one stage in a fault's progress: a stage name, start, end and commitment dates, an
 * appointment, display, progress and reschedule flags, and a MilestoneDetails block carrying the
 * message keys and status. The accessors only read and write fields.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.faults;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class FaultMilestone implements Serializable {

    @SerializedName("appointment")
    private FaultAppointment appointment;

    @SerializedName("commitmentDate")
    private Date commitmentDate;

    /**
     * These flags are primitive booleans, so when a key is missing from the JSON the field stays
     * false rather than null.
     */
    @SerializedName("inProgress")
    private boolean inProgress;

    /**
     * The field and the JSON key both carry the "is" prefix, so the getter is isRescheduled and
     * the setter is setIsRescheduled.
     */
    @SerializedName("isRescheduled")
    private boolean isRescheduled;

    /**
     * JSON keys here use the "mileStone" spelling with a capital S, unlike the field names, so the
     * annotation, not the field name, must match the payload.
     */
    @SerializedName("mileStoneDetails")
    private MilestoneDetails milestoneDetails;

    /**
     * The generic "endDate" and "startDate" keys map to milestone-prefixed fields.
     */
    @SerializedName("endDate")
    private Date milestoneEndDate;

    @SerializedName("mileStoneStage")
    private String milestoneStage;

    @SerializedName("startDate")
    private Date milestoneStartDate;

    /**
     * Read through isMilestoneToBeDisplayed; this class never filters on it.
     */
    @SerializedName("toBeDisplayed")
    private boolean milestoneToBeDisplayed;

    public FaultAppointment getAppointment() {
        return appointment;
    }

    public Date getCommitmentDate() {
        return commitmentDate;
    }

    public MilestoneDetails getMilestoneDetails() {
        return milestoneDetails;
    }

    public Date getMilestoneEndDate() {
        return milestoneEndDate;
    }

    public String getMilestoneStage() {
        return milestoneStage;
    }

    public Date getMilestoneStartDate() {
        return milestoneStartDate;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public boolean isMilestoneToBeDisplayed() {
        return milestoneToBeDisplayed;
    }

    public boolean isRescheduled() {
        return isRescheduled;
    }

    public void setAppointment(FaultAppointment appointment) {
        this.appointment = appointment;
    }

    public void setCommitmentDate(Date commitmentDate) {
        this.commitmentDate = commitmentDate;
    }

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    public void setIsRescheduled(boolean isRescheduled) {
        this.isRescheduled = isRescheduled;
    }

    public void setMilestoneDetails(MilestoneDetails milestoneDetails) {
        this.milestoneDetails = milestoneDetails;
    }

    public void setMilestoneEndDate(Date milestoneEndDate) {
        this.milestoneEndDate = milestoneEndDate;
    }

    public void setMilestoneStage(String milestoneStage) {
        this.milestoneStage = milestoneStage;
    }

    public void setMilestoneStartDate(Date milestoneStartDate) {
        this.milestoneStartDate = milestoneStartDate;
    }

    public void setMilestoneToBeDisplayed(boolean milestoneToBeDisplayed) {
        this.milestoneToBeDisplayed = milestoneToBeDisplayed;
    }

}
