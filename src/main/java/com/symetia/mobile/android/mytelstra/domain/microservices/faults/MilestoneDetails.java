/*
 * Gson model of the content attached to a milestone: three string keys for title, message and
 * instruction, a NORMAL or ALERT status, and a list of SupportArticle entries. The strings are
 * stored and returned unchanged, and nothing here resolves them to text.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.faults;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MilestoneDetails implements Serializable {

    @SerializedName("instructionCmsKey")
    private String instructionCmsKey;

    @SerializedName("messageCmsKey")
    private String messageCmsKey;

    @SerializedName("milestoneStatus")
    private MilestoneStatus milestoneStatus;

    /**
     * The field name differs from the "supportArticles" key; the list is returned as parsed.
     */
    @SerializedName("supportArticles")
    private List<SupportArticle> supportArticleList;

    @SerializedName("titleCmsKey")
    private String titleCmsKey;

    public String getInstructionCmsKey() {
        return instructionCmsKey;
    }

    public String getMessageCmsKey() {
        return messageCmsKey;
    }

    public MilestoneStatus getMilestoneStatus() {
        return milestoneStatus;
    }

    public List<SupportArticle> getSupportArticleList() {
        return supportArticleList;
    }

    public String getTitleCmsKey() {
        return titleCmsKey;
    }

    public void setInstructionCmsKey(String instructionCmsKey) {
        this.instructionCmsKey = instructionCmsKey;
    }

    public void setMessageCmsKey(String messageCmsKey) {
        this.messageCmsKey = messageCmsKey;
    }

    public void setMilestoneStatus(MilestoneStatus milestoneStatus) {
        this.milestoneStatus = milestoneStatus;
    }

    public void setSupportArticleList(List<SupportArticle> supportArticleList) {
        this.supportArticleList = supportArticleList;
    }

    public void setTitleCmsKey(String titleCmsKey) {
        this.titleCmsKey = titleCmsKey;
    }

    /**
     * Matched by name against the JSON "milestoneStatus" value; under Gson's default enum handling
     * any other value leaves the field null.
     */
    public enum MilestoneStatus {NORMAL, ALERT}
}
