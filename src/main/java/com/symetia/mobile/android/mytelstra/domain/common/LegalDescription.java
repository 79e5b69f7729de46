/*
 * A header and text pair tagged with a type string, which can be passed between Android components
 * as a Parcelable, Java-serialized, or read from JSON by Gson. The public constants list known
 * values that legalDescriptionType can be compared against. The class never checks that a type is
 * one of them, so any string is accepted. Parcelling writes and reads the three strings in one
 * fixed order, and clone copies them into a new instance.
 */
package com.symetia.mobile.android.mytelstra.domain.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LegalDescription implements Serializable, Parcelable {
    /**
     * Default for legalDescriptionType when no type is given.
     */
    public static final String TYPE_UNKNOWN = "TYPE_UNKNOWN";

    public static final String PSTN_DISCLAIMER = "PSTN_DISCLAIMER";
    public static final String RECENT_ACTIVITY_DISCLAIMER = "RECENT_ACTIVITY_DISCLAIMER";
    public static final String RECENT_ACTIVITY_HOME_PHONE_DISCLAIMER = "RECENT_ACTIVITY_HOME_PHONE_DISCLAIMER";
    public static final String BIGPOND_INTERNET_USAGE_DISCLAIMER="BIGPOND_INTERNET_USAGE_DISCLAIMER";
    public static final String BIGPOND_INTERNET_UNLIMITED_USAGE_DISCLAIMER="BIGPOND_INTERNET_UNLIMITED_USAGE_DISCLAIMER";
    public static final String BIGPOND_INTERNET_EXCESS_USAGE_DISCLAIMER="BIGPOND_INTERNET_EXCESS_USAGE_DISCLAIMER";

    public static final String POSTPAID_MOBILE_NO_DATA_EXCESS_USAGE_DISCLAIMER="POSTPAID_MOBILE_NO_DATA_EXCESS_USAGE_DISCLAIMER";
    public static final String POSTPAID_MOBILE_EXCESS_USAGE_DISCLAIMER="POSTPAID_MOBILE_EXCESS_USAGE_DISCLAIMER";
    public static final String POSTPAID_MOBILE_UNIVERSE_DATA_SHAPING_TYNTK_COPY = "POSTPAID_MOBILE_UNIVERSE_DATA_SHAPING_TYNTK_COPY";
    public static final String POSTPAID_DATA_PACK_PURCHASE_DISCLAIMER="POSTPAID_DATA_PACK_PURCHASE_DISCLAIMER";
    public static final String POSTPAID_SHARED_DATA_DISCLAIMER="POSTPAID_SHARED_DATA_DISCLAIMER";
    /**
     * The Java name ends in _FOR_TB, but the string value sent and compared is the longer
     * SYMETIA_BUSINESS_ENTERPRISE_ form.
     */
    public static final String POSTPAID_MOBILE_EXCESS_USAGE_DISCLAIMER_FOR_TB="SYMETIA_BUSINESS_ENTERPRISE_POSTPAID_MOBILE_EXCESS_USAGE_DISCLAIMER";



    public static final String EARLY_TERMINATION_CHARGES_BELOW_31_DAYS_COPY = "EARLY_TERMINATION_CHARGES_BELOW_31_DAYS_COPY";
    public static final String EARLY_TERMINATION_CHARGES_OVER_31_DAYS_COPY = "EARLY_TERMINATION_CHARGES_OVER_31_DAYS_COPY";
    public static final String EARLY_TERMINATION_CHARGES_DISCONNECTION_COPY = "EARLY_TERMINATION_CHARGES_DISCONNECTION_COPY";
    public static final String EARLY_TERMINATION_CHARGES_PLAN_CHANGE_WITH_EXISTING_PHONE_INFO_COPY = "EARLY_TERMINATION_CHARGES_PLAN_CHANGE_WITH_EXISTING_PHONE_INFO_COPY";
    public static  final  String CURRENT_BILL_DISCLAIMER="CURRENT_BILL_DISCLAIMER";



    public static final String CURRENT_TB_BILL_DISCLAIMER= "CURRENT_TB_BILL_DISCLAIMER";

    public static final String POSTPAID_MOBILE_USAGE_DISCLAIMER_FOR_TB="SYMETIA_BUSINESS_ENTERPRISE_POSTPAID_MOBILE_USAGE_DISCLAIMER";
    public static final String POSTPAID_MOBILE_USAGE_DISCLAIMER="POSTPAID_MOBILE_USAGE_DISCLAIMER";

    // legal description for prepaid usage disclaimer
    public static final String PREPAID_MOBILE_USAGE_DISCLAIMER="PREPAID_MOBILE_USAGE_DISCLAIMER";

    // Legal description for Prepaid usage history
    public static final String PREPAID_USAGE_HISTORY_DISCLAIMER="PREPAID_USAGE_HISTORY_DISCLAIMER";

    // Legal Desciption for NPTF Redeem.
    public static final String NPTF_REDEEM_DISCLAIMER="NPTF_REDEEM_DISCLAIMER";



    /**
     * Fixed so that Java-serialized instances stay readable when the class changes compatibly.
     */
    private static final long serialVersionUID = 3115007416274660942L;

    @SerializedName("header")
    private String header;
    @SerializedName("text")
    private String text;
    /**
     * Gson uses the no-argument constructor, which runs this initializer, so JSON without a
     * legalDescriptionType key leaves TYPE_UNKNOWN in place.
     */
    @SerializedName("legalDescriptionType")
    private String legalDescriptionType=TYPE_UNKNOWN;

    public LegalDescription() {
    }

    /**
     * Stores the type as given, null included, and so overrides the TYPE_UNKNOWN default.
     */
    public LegalDescription(String header, String text,String legalDescriptionType) {
        this.header = header;
        this.text = text;
        this.legalDescriptionType = legalDescriptionType;
    }

    /**
     * Reads the strings in the order writeToParcel wrote them: header, text, then type. Reordering
     * either side would swap values, for example putting the header text into the type.
     */
    private LegalDescription(Parcel in) {
        header = in.readString();
        text = in.readString();
        legalDescriptionType = in.readString();
    }

    /**
     * Builds a fresh instance and copies the three strings through the setters. Sharing the String
     * references is enough because strings are immutable, and nothing in the body throws
     * CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        LegalDescription legalDescription = new LegalDescription();
        legalDescription.setText(getText());
        legalDescription.setHeader(getHeader());
        legalDescription.setLegalDescriptionType(getLegalDescriptionType());
        return legalDescription;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getHeader() {
        return header;
    }

    public String getLegalDescriptionType() {
        return legalDescriptionType;
    }

    public String getText() {
        return text;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setLegalDescriptionType(String legalDescriptionType) {
        this.legalDescriptionType = legalDescriptionType;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Must stay in step with the Parcel constructor's read order. writeString also writes null
     * strings, and they come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(header);
        dest.writeString(text);
        dest.writeString(legalDescriptionType);
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances from a
     * Parcel. newArray returns an array of the given size whose slots are all null.
     */
    public static final Parcelable.Creator<LegalDescription> CREATOR
            = new Parcelable.Creator<LegalDescription>() {
        @Override
        public LegalDescription createFromParcel(Parcel in) {
            return new LegalDescription(in);
        }

        @Override
        public LegalDescription[] newArray(int size) {
            return new LegalDescription[size];
        }
    };
}
