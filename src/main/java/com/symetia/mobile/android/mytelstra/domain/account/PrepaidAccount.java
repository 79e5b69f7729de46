/*
 * Models a prepaid account response read by Gson, holding the balance, data allowance, offer
 * identifiers and legal text. The stored balance is divided by 100 on every read, and the credit
 * checks and widget helpers all go through getAccountBalance, so they see the scaled value. The
 * widget helpers parse the raw expiry string as day, short month name and year to build short
 * labels. The plan checks compare the stored offer code or name against fixed strings.
 */
package com.symetia.mobile.android.mytelstra.domain.account;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.common.LegalDescription;
import com.symetia.mobile.android.mytelstra.util.DateUtils2;
import com.symetia.mobile.android.mytelstra.domain.util.StringUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@SuppressWarnings("serial")
public class PrepaidAccount extends BaseCachedResponse {

    @SerializedName("accountBalance")
    private BigDecimal accountBalance;

    @SerializedName("balanceExpiryDate")
    private String balanceExpiryDate;

    @SerializedName("commercialOfferCode")
    private String commercialOfferCode;

    @SerializedName("commercialOfferName")
    private String commercialOfferName;

    @SerializedName("dataBalance")
    private BigDecimal dataBalance;

    @SerializedName("dataBalanceUnit")
    private String dataBalanceUnit;

    @SerializedName("dataBurnRate")
    private BigDecimal dataBurnRate;

    @SerializedName("dataBurnRateUnit")
    private String dataBurnRateUnit;

    @SerializedName("dataChargedBy")
    private String dataChargedBy;

    @SerializedName("legalDescriptions")
    private List<LegalDescription> legalDescriptions;

    @SerializedName("mobileNumber")
    private String mobileNumber;

    @SerializedName("msId")
    private String msId;

    private boolean registeredCreditCard;

    /**
     * An instance constant that isDayToDay compares, case-sensitively, against the offer name
     * rather than the offer code.
     */
    private final String DAILY = "DAILY";

    /**
     * This threshold is in the same scaled units that getAccountBalance returns. 0.25 is exact in
     * binary, so the double constructor gives exactly 0.25.
     */
    private final BigDecimal MIN_CREDIT_VALUE = new BigDecimal(0.25);

    /**
     * Public codes for callers to compare with getCommercialOfferCode. Only two of them are
     * checked inside this class, by isPrepaidMaxPlan and isPrepaidJbHiFiPlan.
     */
    public static final String PREPAID_MOBILE_TABLET_OFFER_CODE = "TPPMID";
    public static final String PREPAID_MAX_PLAN_CODE = "3GPPMAX";
    public static final String PREPAID_JB_HIFI_PLAN_CODE = "3GPPJBC";
    public static final String PREPAID_WIRELESS_BROADBAND_OFFER_CODE = "TPPWBB";
    public static final String PREPAID_IPAD_COMMERCIAL_OFFER_CODE = "PPWIPAD";

    public PrepaidAccount() {

    }

    /**
     * accountBalance is divided by 100.
     *
     * @return the accountBalance
     */
    public BigDecimal getAccountBalance() {
        // Dividing by 100 always terminates, so the unscaled divide cannot throw, and setScale
        // then fixes two decimals. For example, a stored 1234 reads as 12.34 and a stored 5 as
        // 0.05. A null balance throws NullPointerException here and in every method that calls
        // this.
        return accountBalance.divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public String getBalanceExpiryDate() {
        return balanceExpiryDate;
    }

    public String getBalanceExpiryDateForWidget() {
        String balanceExpiryDate = null;

        try {
            // The pattern uses the default locale for month names, so the stored string must match
            // that locale. A null expiry becomes the text "null" through String.valueOf, fails to
            // parse and lands in the fallback.
            Date date = new SimpleDateFormat("dd MMM yyyy").parse(String.valueOf(getBalanceExpiryDate()));
            // A parsed value such as 07 Jan plus a year yields "Exp 07/01", so the year is
            // dropped.
            balanceExpiryDate = "Exp " + new SimpleDateFormat("dd/MM").format(date);
        } catch (ParseException e) {
            // Unparseable input is shown verbatim after the prefix instead of being dropped.
            balanceExpiryDate = "Exp " + getBalanceExpiryDate();
        }
        return balanceExpiryDate;
    }

    public String getCommercialOfferCode() {
        return commercialOfferCode;
    }

    public String getCommercialOfferName() {
        return commercialOfferName;
    }

    public BigDecimal getDataBalance() {
        return dataBalance;
    }

    public String getDataBalanceUnit() {
        return dataBalanceUnit;
    }

    public BigDecimal getDataBurnRate() {
        return dataBurnRate;
    }

    public String getDataBurnRateUnit() {
        return dataBurnRateUnit;
    }

    public String getDataChargedBy() {
        return dataChargedBy;
    }

    public List<LegalDescription> getLegalDescriptions() {
        return legalDescriptions;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getMsId() {
        return msId;
    }

    public boolean hasAtleastMinCredit() {
        // Compares the scaled balance, so a stored 25 gives 0.25 and passes, while 24 gives 0.24
        // and fails.
        return getAccountBalance().compareTo(MIN_CREDIT_VALUE) >= 0;
    }

    public boolean hasBalance() {
        // The test is strictly positive, so a stored 0 fails. A stored 0.4 scales to 0.004, rounds
        // to 0.00 and also fails.
        return getAccountBalance().compareTo(BigDecimal.ZERO) > 0;
    }

    public boolean isDayToDay() {
        return DAILY.equals(getCommercialOfferName());
    }

    /**
     * @param accountBalance the accountBalance to set
     */
    public void setAccountBalance(BigDecimal accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setBalanceExpiryDate(String balanceExpiryDate) {
        this.balanceExpiryDate = balanceExpiryDate;
    }

    /**
     * @param commercialOfferCode the commercialOfferCode to set
     */
    public void setCommercialOfferCode(String commercialOfferCode) {
        this.commercialOfferCode = commercialOfferCode;
    }

    /**
     * @param commercialOfferName the commercialOfferName to set
     */
    public void setCommercialOfferName(String commercialOfferName) {
        this.commercialOfferName = commercialOfferName;
    }

    /**
     * @param dataBalance the dataBalance to set
     */
    public void setDataBalance(BigDecimal dataBalance) {
        this.dataBalance = dataBalance;
    }

    /**
     * @param dataBalanceUnit the dataBalanceUnit to set
     */
    public void setDataBalanceUnit(String dataBalanceUnit) {
        this.dataBalanceUnit = dataBalanceUnit;
    }

    /**
     * @param dataBurnRate the dataBurnRate to set
     */
    public void setDataBurnRate(BigDecimal dataBurnRate) {
        this.dataBurnRate = dataBurnRate;
    }

    /**
     * @param dataBurnRateUnit the dataBurnRateUnit to set
     */
    public void setDataBurnRateUnit(String dataBurnRateUnit) {
        this.dataBurnRateUnit = dataBurnRateUnit;
    }

    public void setDataChargedBy(String dataChargedBy) {
        this.dataChargedBy = dataChargedBy;
    }

    /**
     * @param legalDescriptions the legalDescriptions to set
     */
    public void setLegalDescriptions(List<LegalDescription> legalDescriptions) {
        this.legalDescriptions = legalDescriptions;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    /**
     * @param msId the msId to set
     */
    public void setMsId(String msId) {
        this.msId = msId;
    }

    /**
     * Checks if the user has been registered for credit card payment method
     *
     * @return <code>true</code> if registered for credit card payment method
     * and <code>false</code> if it has not been registered.
     */
    public boolean isRegisteredCreditCard() {
        return registeredCreditCard;
    }

    /**
     * Sets the registered credit card flag
     *
     * @param registeredCreditCard
     */
    public void setRegisteredCreditCard(boolean registeredCreditCard) {
        this.registeredCreditCard = registeredCreditCard;
    }

    public String[] getAccountBalanceSplitForWidget() {
        // Works on the double form of the scaled balance. Only the first element of the split gets
        // the "$" prefix, so the helper must return at least one element, and any later parts are
        // returned unchanged.
        String[] splitValue = StringUtils.splitDoubleValueIntoStrings(getAccountBalance().doubleValue());
        splitValue[0] = "$" + splitValue[0];
        return splitValue;
    }

    public String getNoOfDaysToExpireForWidget() {
        String balanceExpiryDate = null;
        long noOfdaysToExpire;
        try {
            // Uses the same parse rules as getBalanceExpiryDateForWidget, with the current time
            // taken at the moment of the call.
            Date date = new SimpleDateFormat("dd MMM yyyy").parse(String.valueOf(getBalanceExpiryDate()));
            noOfdaysToExpire = DateUtils2.daysBetween(new Date(), date);
            // A zero or negative count from daysBetween is reported as 0.
            if (noOfdaysToExpire <= 0l) {
                noOfdaysToExpire = 0l;
            }
            balanceExpiryDate = String.valueOf(noOfdaysToExpire);
        } catch (ParseException e) {
            // Null, not an empty string, tells callers the expiry could not be read.
            balanceExpiryDate = null;
        }
        return balanceExpiryDate;
    }

    public boolean isPrepaidMaxPlan() {
        // Exact, case-sensitive match on the offer code, so a null code gives false.
        if (PREPAID_MAX_PLAN_CODE.equals(commercialOfferCode)) {
            return true;
        }

        return false;
    }

    public boolean isPrepaidJbHiFiPlan() {
        // The same exact match, against the other plan code.
        if (PREPAID_JB_HIFI_PLAN_CODE.equals(commercialOfferCode)) {
            return true;
        }

        return false;
    }
}
