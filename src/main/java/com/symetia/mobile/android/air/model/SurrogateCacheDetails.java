/*
 * Caches a Wi-Fi credential's fields as strings, filled through setters or from the accounting
 * method chosen from a WifiCredential, and answers questions about them: expiry against the device
 * clock, hours left, active status, credential type and whether the duration is below one. Type
 * and status checks compare the stored strings case-insensitively with enum names, so a null or
 * unknown string makes them return false.
 */
package com.symetia.mobile.android.air.model;

import android.text.TextUtils;

import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.AccountingMethod;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredential;

import java.io.Serializable;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Cache for Surrogate Credential details.
 *
 */
public class SurrogateCacheDetails implements Serializable {

	private String username;
	private String password;
	private String credentialStatus;
	private String credentialType;
	private String durationValue;
	private String durationUnit;
	private String startDate;
	private String expiryDate;
	private String serviceId;

	public String getCredentialStatus() {
		return credentialStatus;
	}

	public String getCredentialType() {
		return credentialType;
	}

	public String getDurationUnit() {
		return durationUnit;
	}

	public String getDurationValue() {
		return durationValue;
	}

	public String getExpiryDate() {
		return expiryDate;
	}

    /**
     * A null or empty expiryDate yields the epoch, Date(0); otherwise the text must match the
     * pattern exactly, with an offset such as +1000, or parseDateTime throws
     * IllegalArgumentException.
     */
    public Date getExpiryInDateFormat(){
        if(TextUtils.isEmpty(expiryDate))
            return new Date(0);
        // The zone only sets the zone of the parsed DateTime; the instant itself comes from the
        // offset written in the string.
        DateTimeZone dateTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
        DateTimeFormatter format= DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ");
        DateTime formatedTime = format.withZone(dateTimeZone).parseDateTime(expiryDate);
        return formatedTime.toDate();
    }

    /**
     * Counts whole hours from now to expiry. The dayTime period folds each day into 24 hours and
     * drops leftover minutes: with now at 10:00 and expiry at 13:30 the next day, the period is 1
     * day 3 hours 30 minutes, giving 27. The result goes negative once expiry has passed.
     */
    public long getNumberOfRemainingHours() {
        if (expiryDate == null) {
            return 0;
        }
        Date curDate = new Date();
        DateTime currentDateTime = new DateTime(curDate);
        // Joda parses the String here through its ISO converter, not through the explicit pattern
        // used by getExpiryInDateFormat.
        DateTime expiryDateTime = new DateTime(expiryDate);
        Period period = new Period(currentDateTime, expiryDateTime, PeriodType.dayTime());
        long diffHours = period.toStandardHours().getHours();
        return diffHours;
    }

	public String getPassword() {
		return password;
	}

	public String getServiceId() {
		return serviceId;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getUsername() {
		return username;
	}

	public boolean isActive() {
		return CredentialStatus.ACTIVE.name().equalsIgnoreCase(credentialStatus);
	}

	public boolean isExpired() {
		return isExpiredWrtSystemTime();
	}

	/**
	 * A null expiryDate counts as not expired, but an empty string becomes the epoch and so counts
	 * as expired; an expiry equal to now also counts as expired.
	 */
	public boolean isExpiredWrtSystemTime() {
		if (expiryDate == null) {
			return false;
		}
        // This local shadows the field, and getExpiryInDateFormat still reads the field string.
        Date expiryDate = getExpiryInDateFormat();
        Date currDate = new Date();
        return expiryDate.getTime() - currDate.getTime() <= 0;
	}

	/**
	 * True only for values strictly between 0 and 1, e.g. "0.5"; "0" and "1" give false, and a
	 * null or non-numeric value makes Double.valueOf throw.
	 */
	public boolean isHourlyPass() {
		return Double.valueOf(getDurationValue())< 1 && Double.valueOf(getDurationValue())>0;
	}

	public boolean isTypeFbb() {
		return CredentialType.FBB.name().equalsIgnoreCase(credentialType);
	}

	public boolean isTypeGuestPass() {
		return CredentialType.TIMED.name().equalsIgnoreCase(credentialType);
	}

	public boolean isTypeMobile() {
		return CredentialType.MOBILE.name().equalsIgnoreCase(credentialType);
	}

	public boolean isTypeSoFW() {
		return CredentialType.MOBILEOFFER.name().equalsIgnoreCase(credentialType);
	}

	public boolean isTypeWoW() {
		return CredentialType.WOW.name().equalsIgnoreCase(credentialType);
	}

	public void setCredentialStatus(String credentialStatus) {
		this.credentialStatus = credentialStatus;
	}


	public void setCredentialType(String credentialType) {
		this.credentialType = credentialType;
	}
	public void setDurationUnit(String durationUnit) {
		this.durationUnit = durationUnit;
	}

	public void setDurationValue(String durationValue) {
		this.durationValue = durationValue;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public SurrogateCacheDetails() {}

	/**
	 * Status, name and password are always copied. The other fields stay null unless
	 * pickFbbAccountingMethod returns a method, and the duration fields also need a non-null
	 * duration.
	 */
	public SurrogateCacheDetails(WifiCredential credential) {
		credentialStatus = credential.getStatus();
		username = credential.getName();
		password = credential.getPassword();
		AccountingMethod accounting = WifiActivationUtils.pickFbbAccountingMethod(credential.getAccountingMethods());
		if (accounting != null) {
			credentialType = WifiActivationUtils.credentialTypeOf(accounting.getGuestPassCode(), accounting.getTechnologyType()).toString();
			if (accounting.getDuration() != null) {
				durationUnit = accounting.getDuration().getValueUnit();
				durationValue = Integer.toString(accounting.getDuration().getValue());
			}
			startDate = accounting.getStartDate();
			expiryDate = accounting.getExpiryTime();
			serviceId = accounting.getServiceIdentifier();
		}
	}
}
