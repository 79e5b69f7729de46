package com.symetia.mobile.android.mytelstra.domain.pluspacks;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Can be passed both by Java serialization and as a Parcelable. The write and read methods must
 * list the same fields in the same order, or every later field shifts.
 */
public class PlusPackRecord implements Serializable, Parcelable {

	private static final long serialVersionUID = 3549585829435037706L;

	private String description;
	private String groupDescription;
	private String groupName;
	private BigDecimal price;
	/**
	 * Stored as a String, unlike the int used in PlusPack.
	 */
	private String quantity;
	private String plusPackCode;
	private String unit;
	private String expiryDetail;
	private BigInteger validityPeriod;
	private boolean purchaseWarning;
	private String possibleTopupData;
	private String possibleTopupDataUnit;

	public static final Parcelable.Creator<PlusPackRecord> CREATOR = new Parcelable.Creator<PlusPackRecord>() {
		public PlusPackRecord createFromParcel(Parcel parcel) {
			return new PlusPackRecord(parcel);
		}

		public PlusPackRecord[] newArray(int size) {
			return new PlusPackRecord[size];
		}
	};

	/**
	 * Returns true for null, "" and whitespace-only text such as "  ". Trimming means a blank
	 * value is never passed to the BigInteger or BigDecimal constructors.
	 */
	public static boolean isNullOrEmptyOrBlank(String  string) {
        boolean test;
        if (string == null) {
            test = true;
        } else if (string.trim().length() == 0) {
            test = true;
        } else {
            test = false;
        }
        return test;
    }

	/**
	 * The read order must match writeToParcel exactly. Parcel holds no field names, so any change
	 * to one side must be mirrored in the other.
	 */
	private void readFromParcel(Parcel in) {
		plusPackCode = in.readString();
		quantity = in.readString();
		unit = in.readString();
		groupName = in.readString();
		groupDescription = in.readString();
		description = in.readString();
		expiryDetail = in.readString();
		String validityPeriod = in.readString();
		// writeToParcel stores null as "", and this check turns "" back into null. Text that is
		// not blank but also not a number would throw NumberFormatException.
		if (!isNullOrEmptyOrBlank(validityPeriod)) {
			this.validityPeriod = new BigInteger(validityPeriod);
		}
		String price = in.readString();
		if (!isNullOrEmptyOrBlank(price)) {
			// The value round-trips through toString. For example, 9.90 is written as "9.90" and
			// read back with the same scale.
			this.price = new BigDecimal(price);
		}
		// A boolean is written as an int (1 or 0); any non-zero value reads as true.
		purchaseWarning = in.readInt() != 0;
		possibleTopupData = in.readString();
		possibleTopupDataUnit = in.readString();
	}

	/**
	 * To get description of the PlusPack
	 * 
	 * @return a string
	 */
	public String getDescription() {
		return description;
	}

	public String getExpiryDetail() {
		return expiryDetail;
	}

	/**
	 * To get Group Description of the PlusPack
	 * 
	 * @return a string
	 */
	public String getGroupDescription() {
		return groupDescription;
	}

	/**
	 * To get Group Name of the PlusPack
	 * 
	 * @return a string
	 */
	public String getGroupName() {
		return groupName;
	}

	/**
	 * To get PlusPack code
	 * 
	 * @return a string
	 */
	public String getPlusPackCode() {
		return plusPackCode;
	}

	public String getPossibleTopupData() {
		return possibleTopupData;
	}

	public String getPossibleTopupDataUnit() {
		return possibleTopupDataUnit;
	}

	/**
	 * To get PlusPack price
	 * 
	 * @return a BigDecimal
	 */
	public BigDecimal getPrice() {
		return price;
	}

	/**
	 * To get the quantity a string
	 * 
	 * @return
	 */
	public String getQuantity() {
		return quantity;
	}

	/**
	 * To get the unit a string
	 * 
	 * @return
	 */
	public String getUnit() {
		return unit;
	}

	/**
	 * To get validity period a BigInteger
	 * 
	 * @return
	 */
	public BigInteger getValidityPeriod() {
		return validityPeriod;
	}

	/**
	 * To check whether the given balance is less than the PlusPack price
	 * 
	 * @param prepaidBalanceAmount
	 *            a BigDecimal
	 * @return a boolean
	 */
	public boolean isExceededCredit(BigDecimal prepaidBalanceAmount) {
			// Returns true only when the balance is strictly below the price, so an equal balance
			// is not exceeded. It throws NullPointerException if either the balance or the price
			// is null.
			return prepaidBalanceAmount.compareTo(getPrice()) == -1;
	}

	public boolean isPurchaseWarning() {
		return purchaseWarning;
	}

	/**
	 * PlusPack description
	 * 
	 * @param description
	 *            a string
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	public void setExpiryDetail(String expiryDetail) {
		this.expiryDetail = expiryDetail;
	}

	/**
	 * To set Group Description
	 * 
	 * @param groupDescription
	 *            a string
	 */
	public void setGroupDescription(String groupDescription) {
		this.groupDescription = groupDescription;
	}

	/**
	 * To set Group Name
	 * 
	 * @param groupName
	 *            a string
	 */
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * To set PlusPack code
	 * 
	 * @param plusPackCode
	 *            a string
	 */
	public void setPlusPackCode(String plusPackCode) {
		this.plusPackCode = plusPackCode;
	}

	public void setPossibleTopupData(String possibleTopupData) {
		this.possibleTopupData = possibleTopupData;
	}

	public void setPossibleTopupDataUnit(String possibleTopupDataUnit) {
		this.possibleTopupDataUnit = possibleTopupDataUnit;
	}

	/**
	 * To set PlusPack price
	 * 
	 * @param price
	 *            a BigDecimal
	 */
	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public void setPurchaseWarning(boolean purchaseWarning) {
		this.purchaseWarning = purchaseWarning;
	}

	/**
	 * To set PlusPack quantity
	 * 
	 * @param quantity
	 *            a string
	 */
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	/**
	 * To set PlusPack unit
	 * 
	 * @param unit
	 *            a string
	 */
	public void setUnit(String unit) {
		this.unit = unit;
	}

	/*
	 * To set PlusPack validity period
	 * 
	 * @param validityPeriod a BigInteger
	 */
	public void setValidityPeriod(BigInteger validityPeriod) {
		this.validityPeriod = validityPeriod;
	}

	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(plusPackCode);
		dest.writeString(quantity);
		dest.writeString(unit);
		dest.writeString(groupName);
		dest.writeString(groupDescription);
		dest.writeString(description);
		dest.writeString(expiryDetail);
		// A null value is written as "" so the read side can tell it apart and restore null.
		dest.writeString(validityPeriod == null ? ""
				: validityPeriod.toString());
		dest.writeString(price != null ? price.toString() : "");
		dest.writeInt(purchaseWarning ? 1 : 0);
		dest.writeString(possibleTopupData);
		dest.writeString(possibleTopupDataUnit);

	}

	public PlusPackRecord() {
		
	}
	
	/**
	 * Used only by CREATOR; all field restoration happens in readFromParcel.
	 */
	private PlusPackRecord(Parcel in) {
		readFromParcel(in);

	}

}
