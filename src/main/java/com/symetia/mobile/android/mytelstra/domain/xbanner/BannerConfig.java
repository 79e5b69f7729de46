/*
 * Holds one banner campaign as Gson parses it from JSON; the SerializedName annotations tie each
 * field to its JSON key. The data is nested: content holds an action (type, subType, URL) and a
 * panel (panelType, title, images), and images holds image URLs for each device and orientation.
 * The public getters walk that chain from content downward and return null as soon as any level is
 * missing. Callers therefore mostly work with flat, nullable strings and never have to check each
 * level themselves.
 */
package com.symetia.mobile.android.mytelstra.domain.xbanner;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BannerConfig implements Serializable {
    /**
     * Fixed value, so Java serialization still accepts stored instances after the class is
     * rebuilt, as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 4012148429243958347L;

    /**
     * Every campaign field is a plain string copied from the matching JSON key and stays null when
     * that key is absent.
     */
    @SerializedName("mbox")
    private String mbox;

    @SerializedName("campaignName")
    private String campaignName;

    @SerializedName("campaignId")
    private String campaignId;

    @SerializedName("offerType")
    private String offerType;

    @SerializedName("campaignExperienceName")
    private String campaignExperienceName;

    /**
     * Root of the nested part; every action, panel and image getter starts from here.
     */
    @SerializedName("content")
    private ContextualPanel content;

    /**
     * Maps the content object. It is a non-static inner class, so each instance is tied to an
     * enclosing BannerConfig.
     */
    private class ContextualPanel implements Serializable {

        @SerializedName("action")
        private BannerAction action;

        @SerializedName("panel")
        private BannerPanel panel;

    }

    private class BannerAction implements Serializable {
        @SerializedName("type")
        private String type;

        @SerializedName("subType")
        private String subType;

        /**
         * The JSON key is the upper-case "URL", matched exactly.
         */
        @SerializedName("URL")
        private String URL;
    }

    /**
     * Holds strings exactly as they appear in the JSON; none is checked to be a URL, and any of
     * them may be null.
     */
    private class BannerImage implements Serializable {
        @SerializedName("carouselImagePhone")
        private String carouselImagePhone;

        @SerializedName("carouselImageTablet")
        private String carouselImageTablet;

        @SerializedName("cardImagePhonePortrait")
        private String cardImagePhonePortrait;

        @SerializedName("cardImageTabletPortrait")
        private String cardImageTabletPortrait;

        @SerializedName("cardImageTabletLandscape")
        private String cardImageTabletLandscape;

        @SerializedName("cardImageTabletPortraitWide")
        private String cardImageTabletPortraitWide;

        @SerializedName("cardImageTabletLandscapeWide")
        private String cardImageTabletLandscapeWide;

        @SerializedName("panelImagePhonePortrait")
        private String panelImagePhonePortrait;

        @SerializedName("panelImageTabletPortrait")
        private String panelImageTabletPortrait;

        @SerializedName("panelImageTabletLandscape")
        private String panelImageTabletLandscape;
    }

    private class BannerPanel implements Serializable {

        @SerializedName("panelType")
        private String panelType;

        @SerializedName("title")
        private String title;

        @SerializedName("images")
        private BannerImage images;
    }

    /**
     * Returns content as it is, which is null when the content key was absent or null in the JSON.
     */
    public ContextualPanel getContextualPanel() {
        if( content != null)
            return content;
        return null;
    }

    /**
     * Returns the URL for user's segment action
     */
    public String getActionForUserSegment() {
        // Gives null if content or action is missing, or if URL itself is absent. The subtype and
        // type getters below make the same two checks.
        if( getContextualPanel() != null && getContextualPanel().action != null )
        {
            return getContextualPanel().action.URL;
        }
        return null;
    }

    public String getActionSubTypeForUserSegment() {
        if( getContextualPanel() != null && getContextualPanel().action != null )
        {
            return getContextualPanel().action.subType;
        }
        return null;
    }

    public String getActionTypeForUserSegment() {
        if( getContextualPanel() != null && getContextualPanel().action != null )
        {
            return getContextualPanel().action.type;
        }
        return null;
    }


    /**
     * Returns image for user segment
     */
    public BannerImage getImagesForUserSegment() {
        // Every image getter below goes through this method and returns null whenever it does. For
        // example, JSON that has a panel but no images object makes all of them null.
        if( getContextualPanel() != null && getContextualPanel().panel != null )
        {
            return getContextualPanel().panel.images;
        }
        return null;
    }





    /**
     * Return image URL for the carousel
     */
    public String getCarouselImagePhone() {
        // Calls getImagesForUserSegment twice, which walks the content-to-panel chain both times.
        // This is harmless because the getter has no side effects.
        if( getImagesForUserSegment() != null ) {
            return getImagesForUserSegment().carouselImagePhone;
        }
        return null;
    }

    public String getCarouselImageTablet() {
        if( getImagesForUserSegment() != null ) {
            return getImagesForUserSegment().carouselImageTablet;
        }
        return null;
    }

    /**
     * Return Image URL for cards
     */
    public String getCardImagePhonePortrait() {
        // Same guard as the carousel getters, then reads the phone portrait card image.
        if( getImagesForUserSegment() != null ) {
            return getImagesForUserSegment().cardImagePhonePortrait;
        }
        return null;
    }

    public String getCardImageTabletPortrait() {
        if( getImagesForUserSegment() != null ) {
            return getImagesForUserSegment().cardImageTabletPortraitWide;
        }
        return null;
    }

    public String getCardImageTabletLandscape() {
        if( getImagesForUserSegment() != null ) {
            return getImagesForUserSegment().cardImageTabletLandscape;
        }
        return null;
    }

    /**
     * Return Image URL for Panels
     */
    public String getPanelImagePhonePortrait() {
        // Panel image getters use the same null chain as the card and carousel ones.
        if( getImagesForUserSegment() != null ) {
            return getImagesForUserSegment().panelImagePhonePortrait;
        }
        return null;
    }

    public String getPanelImageTabletPortrait() {
        if( getImagesForUserSegment() != null ) {
            return getImagesForUserSegment().panelImageTabletPortrait;
        }
        return null;
    }

    public String getPanelImageTabletLandscape() {
        if( getImagesForUserSegment() != null ) {
            return getImagesForUserSegment().panelImageTabletLandscape;
        }
        return null;
    }


    /**
     *  Returns  title for Panels
     */
    public String getPanelTitle() {
        // Uses the same content and panel checks as getImagesForUserSegment. The title does not
        // depend on images, so it can be present when every image getter returns null.
        if( getContextualPanel() != null && getContextualPanel().panel != null )
        {
            return getContextualPanel().panel.title;
        }

        return null;
    }



    /**
     * Returns Target `mbox' value
     */
    public String getMbox() {
        // Null when the mbox key was absent from the JSON.
        return mbox;
    }

    /**
     * Campaign name taken from XBanner configuration
     */
    public String getCampaignName() {
        return campaignName;
    }

    /**
     * Campaign Id taken from XBanner Configuration
     */
    public String getCampaignIdentifier() {
        // Null when campaignId is absent, which is the same result as returning the field
        // directly.
        if( campaignId != null )
            return campaignId;
        return null;
    }


    /**
     * Experience name taken from XBanner configuration
     */
    public String getCampaignExperienceName() {
        return campaignExperienceName;
    }


}
