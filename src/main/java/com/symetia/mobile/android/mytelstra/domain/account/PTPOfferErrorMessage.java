/*
 * Carries an error title, a message and an ErrorLink, all set once through the constructor. There
 * are no setters, so the values stay as given.
 */
package com.symetia.mobile.android.mytelstra.domain.account;

import java.io.Serializable;

public class PTPOfferErrorMessage implements Serializable{

    private String title;
    private String message;
    private ErrorLink errorLink;

    public PTPOfferErrorMessage(String title, String message, ErrorLink errorLink) {
        this.title = title;
        this.message = message;
        this.errorLink = errorLink;
    }

    public ErrorLink getErrorLink() {
        return errorLink;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }
}
