/*
 * Holds outages parsed by Gson into three lists keyed "current", "future" and "events", plus a
 * last-updated string. getAllOutages merges the three lists into one new list. The individual
 * getters and setters return and accept the stored lists themselves, not copies.
 */
package com.symetia.mobile.android.mytelstra.domain.outage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.analytics.KeyProvider;

public class Outages implements Serializable {

    private static final long serialVersionUID = -8236372916746343209L;

    /**
     * Kept as the raw string from the JSON; nothing here parses it.
     */
    @SerializedName("last_updated")
    private String lastUpdated;

    @SerializedName("current")
    private List<OutageDetails> currentOutages;

    @SerializedName("future")
    private List<OutageDetails> futureOutages;

    @SerializedName("events")
    private List<OutageDetails> eventsOutages;

    /**
     * @return the currentOutages
     */
    public List<OutageDetails> getCurrentOutages() {
        return currentOutages;
    }

    /**
     * @return the allOutages
     */
    public List<OutageDetails> getAllOutages() {
        // A fresh list is built on each call, so callers may add or remove items without touching
        // the stored lists, though the OutageDetails elements are shared.
        List<OutageDetails> allOutages = new ArrayList<>();
        // Order is current, then future, then events: with 2 current, no future and 1 event, the
        // result has 3 items with the event last. Each list is checked through
        // KeyProvider.isCollectionEmpty before addAll.
        if (!KeyProvider.isCollectionEmpty(currentOutages)) {
            allOutages.addAll(currentOutages);
        }

        if (!KeyProvider.isCollectionEmpty(futureOutages)) {
            allOutages.addAll(futureOutages);
        }

        if (!KeyProvider.isCollectionEmpty(eventsOutages)) {
            allOutages.addAll(eventsOutages);
        }
        return allOutages;
    }

    /**
     * @return the eventsOutages
     */
    public List<OutageDetails> getEventsOutages() {
        return eventsOutages;
    }

    /**
     * @return the futureOutages
     */
    public List<OutageDetails> getFutureOutages() {
        return futureOutages;
    }

    /**
     * @return the lastUpdated
     */
    public String getLastUpdated() {
        return lastUpdated;
    }

    /**
     * @param currentOutages the currentOutages to set
     */
    public void setCurrentOutages(List<OutageDetails> currentOutages) {
        this.currentOutages = currentOutages;
    }

    /**
     * @param eventsOutages the eventsOutages to set
     */
    public void setEventsOutages(List<OutageDetails> eventsOutages) {
        this.eventsOutages = eventsOutages;
    }

    /**
     * @param futureOutages the futureOutages to set
     */
    public void setFutureOutages(List<OutageDetails> futureOutages) {
        this.futureOutages = futureOutages;
    }

    /**
     * @param lastUpdated the lastUpdated to set
     */
    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
}
