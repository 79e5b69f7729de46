/*
 * Gson-mapped help content in two levels: a section holds a title and a list of subsections, and
 * each subsection holds a subtitle plus full and short body text, all with plain getters and
 * setters.
 */
package com.symetia.mobile.android.air.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ContextualHelpSection implements Serializable {

    /**
     * Gson leaves this null when the JSON has no "subSections" key, so check it before iterating.
     */
    @SerializedName("subSections")
    List<ContextualHelpSubSection> subSections;
    @SerializedName("title")
    String title;

    public List<ContextualHelpSubSection> getSubSections() {
        return subSections;
    }

    public String getTitle() {
        return title;
    }

    public void setSubSections(List<ContextualHelpSubSection> subSections) {
        this.subSections = subSections;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A non-static inner class, so each subsection is tied to an enclosing section instance, and
     * Java serialization of a subsection also writes that section.
     */
    public class ContextualHelpSubSection implements Serializable {
        @SerializedName("body")
        String body;
        @SerializedName("smallBody")
        String smallBody;
        @SerializedName("subTitle")
        String subTitle;

        public String getBody() {
            return body;
        }

        public String getSmallBody() {
            return smallBody;
        }

        public String getSubTitle() {
            return subTitle;
        }


        public void setBody(String body) {
            this.body = body;
        }

        public void setSmallBody(String smallBody) {
            this.smallBody = smallBody;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }
    }
}
