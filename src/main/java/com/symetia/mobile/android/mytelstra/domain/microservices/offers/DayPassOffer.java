/*
 * Turns a generic Offer into a day pass view by reading its characteristics list, a set of code
 * and value pairs, into typed fields for two zones' countries and prices plus included data, calls
 * and SMS. The constructor only copies the base offer, so createDayPassOffer must be called
 * afterwards; until then every getter returns null, or 0.0 for included data. The price helpers
 * strip the dollar sign for display or arithmetic.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.offers;

import java.util.List;

import app.analytics.KeyProvider;

public class DayPassOffer extends Offer
{
    /**
     * Each constant is matched exactly, and case-sensitively, against Characteristic.getCode in
     * the switch below.
     */
    private static final String ZONE1_ELIGIBLE_COUNTRIES = "ZONE1_ELIGIBLE_COUNTRIES";
    private static final String ZONE2_ELIGIBLE_COUNTRIES = "ZONE2_ELIGIBLE_COUNTRIES";
    private static final String ZONE1_PRICE = "ZONE1_PRICE";
    private static final String ZONE2_PRICE = "ZONE2_PRICE";
    private static final String INCLUDED_DATA = "INCLUDED_DATA";
    private static final String ALLOWANCE_UNIT = "ALLOWANCE_UNIT";
    private static final String INCLUDED_CALLS = "INCLUDED_CALLS";
    private static final String INCLUDED_SMS = "INCLUDED_SMS";

    private String zone1Countries;
    private String zone2Countries;
    private String zone1Price;
    private String zone2Price;
    private double includedData;
    private String allowanceUnit;
    private String includedCalls;
    private String includedSms;


    /**
     * Shares the base offer's lists and price through the Offer copy constructor; the day pass
     * fields stay unset here.
     */
    public DayPassOffer(Offer baseOffer)
    {
        super(baseOffer);
    }

    /**
     * Walks the characteristics in order and stores each known code's value; unknown codes are
     * skipped, a repeated code keeps its last value, and a code absent from the list leaves its
     * field unchanged, so calling this twice gives the same result.
     */
    public void createDayPassOffer()
    {
        List<Characteristic> characteristics = getCharacteristics();

        if(!KeyProvider.isCollectionEmpty(characteristics)){

            for(Characteristic characteristic:characteristics){

                // Switching on a String throws NullPointerException if a characteristic's code is
                // null.
                switch (characteristic.getCode()){
                    case ZONE1_ELIGIBLE_COUNTRIES:
                        zone1Countries = characteristic.getValue();
                        break;
                    case ZONE2_ELIGIBLE_COUNTRIES:
                        zone2Countries = characteristic.getValue();
                        break;
                    case ZONE1_PRICE:
                        zone1Price = characteristic.getValue();
                        break;
                    case ZONE2_PRICE:
                        zone2Price = characteristic.getValue();
                        break;
                    case INCLUDED_DATA:
                        // Parses text such as "1.5" to 1.5; a non-numeric value throws
                        // NumberFormatException out of createDayPassOffer, leaving fields set by
                        // earlier entries in place.
                        includedData = Double.valueOf(characteristic.getValue());
                        break;
                    case ALLOWANCE_UNIT:
                        allowanceUnit = characteristic.getValue();
                        break;
                    case INCLUDED_CALLS:
                        includedCalls = characteristic.getValue();
                        break;
                    case INCLUDED_SMS:
                        includedSms = characteristic.getValue();
                        break;
                    default:
                        break;
                }

            }
        }
    }

    public String getZone1Countries() {
        return zone1Countries;
    }

    public String getZone2Countries() {
        return zone2Countries;
    }

    public String getZone1Price() {
        return zone1Price;
    }

    public String getZone1PriceValueWithoutUnit() {
        // Removes every dollar sign, so "$5.00" gives "5.00"; an unset price gives null.
        String zone1Price = this.zone1Price == null ? null :this.zone1Price.replace("$", "");
        return zone1Price;
    }

    public String getZone2Price() {
        return zone2Price;
    }

    public String getZone2PriceValueWithoutUnit() {
        // Unlike the zone 1 helper, an unset price gives an empty string here rather than null.
        String zone2Price = this.zone2Price == null ? "" :this.zone2Price.replace("$", "");
        return zone2Price;
    }

    public double getIncludedData() {
        return includedData;
    }

    public String getAllowanceUnit() {
        return allowanceUnit;
    }

    public String getIncludedCalls() {
        return includedCalls;
    }

    public String getIncludedSms() {
        return includedSms;
    }

    public void setZone1Countries(String zone1Countries) {
        this.zone1Countries = zone1Countries;
    }

    public void setZone2Countries(String zone2Countries) {
        this.zone2Countries = zone2Countries;
    }

    public void setZone1Price(String zone1Price) {
        this.zone1Price = zone1Price;
    }

    public void setZone2Price(String zone2Price) {
        this.zone2Price = zone2Price;
    }

    public void setIncludedData(double includedData) {
        this.includedData = includedData;
    }

    public void setAllowanceUnit(String allowanceUnit) {
        this.allowanceUnit = allowanceUnit;
    }

    public void setIncludedCalls(String includedCalls) {
        this.includedCalls = includedCalls;
    }

    public void setIncludedSms(String includedSms) {
        this.includedSms = includedSms;
    }
}
