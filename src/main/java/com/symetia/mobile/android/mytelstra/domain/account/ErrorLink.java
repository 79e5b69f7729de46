/*
 * Describes a link attached to an error: its kind (phone or browser), its target and optional
 * display text. The link is set only through the constructors, and nothing can change it
 * afterwards.
 */
package com.symetia.mobile.android.mytelstra.domain.account;

import java.io.Serializable;

public class ErrorLink implements Serializable {


    private ErrorLink.LinkType linkType;
    private String link;
    private String linkText = "";

    /**
     * Leaves the text empty rather than null; the three-argument constructor stores whatever it is
     * given, including null.
     */
    public ErrorLink(ErrorLink.LinkType linkType, String link) {

        this(linkType, link, "");
    }

    public ErrorLink(ErrorLink.LinkType linkType, String link, String linkText) {
        this.linkType = linkType;
        this.link = link;
        this.linkText = linkText;
    }

    public String getLink() {
        return link;
    }

    public String getLinkText() {

        return this.linkText;
    }

    public ErrorLink.LinkType getLinkType() {
        return linkType;
    }

    /* - - -   E N U M S   - - - */

    public enum LinkType {
        PHONE, BROWSER
    }


}
