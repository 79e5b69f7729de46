package com.symetia.mobile.android.mytelstra.domain.pluspacks;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Plain serializable bean with no constructor, so every field starts at null or zero until a
 * setter runs. A price that was never set stays null.
 */
public class PlusPack implements Serializable {

	/**
	 * This id is fixed, so adding or removing fields does not stop older serialized copies from
	 * loading. Fields missing from the stream are simply left at their defaults.
	 */
	private static final long serialVersionUID = 1L;

	private String description;
	private String groupDescription;
	private String groupName;
	private String plusPackCode;
	private BigDecimal price;
	/**
	 * This is an int here, while PlusPackRecord keeps quantity as a String. Any copy between the
	 * two types therefore needs an explicit parse or format step.
	 */
	private int quantity;
	private String unit;
	/**
	 * This is an int here, while PlusPackRecord keeps the validity period as a BigInteger, so
	 * converting between them can narrow the value.
	 */
	private int validityPeriod;

	/**
	 * To get the description of the PlusPack
	 * 
	 * @return a string
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * To get the Group description
	 * 
	 * @return a string
	 */
	public String getGroupDescription() {
		return groupDescription;
	}

	/**
	 * To get the group name of the PlusPack
	 * 
	 * @return a string
	 */
	public String getGroupName() {
		return groupName;
	}

	/**
	 * To get the Plus pack code
	 * 
	 * @return a string
	 */
	public String getPlusPackCode() {
		return plusPackCode;
	}

	/**
	 * To get the Price of the PlusPack
	 * 
	 * @return a BigDecimal
	 */
	public BigDecimal getPrice() {
		return price;
	}

	/**
	 * To get quantity of the plusPack an int
	 */
	public int getQuantity() {
		return quantity;
	}

	/**
	 * To get unit of the plusPack a String
	 */
	public String getUnit() {
		return unit;
	}

	/**
	 * To get validity period of the plusPack an int
	 */
	public int getValidityPeriod() {
		return validityPeriod;
	}

	/**
	 * To set Description of the PlusPack
	 * 
	 * @param description
	 *            a string
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * To set the group Description
	 * 
	 * @param groupDescription
	 *            a String object
	 */
	public void setGroupDescription(String groupDescription) {
		this.groupDescription = groupDescription;
	}

	/**
	 * To set group name
	 * 
	 * @param groupName
	 *            a string
	 */
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * To set Pluspack Code
	 * 
	 * @param plusPackCode
	 *            a string
	 */
	public void setPlusPackCode(String plusPackCode) {
		this.plusPackCode = plusPackCode;
	}

	/**
	 * To set PlusPack Price
	 * 
	 * @param price
	 *            a BigDecimal
	 */
	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	/**
	 * To set quantity of PlusPack
	 * 
	 * @param quantity
	 *            an int
	 */
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	/**
	 * To set unit of pack
	 * 
	 * @param unit
	 *            a String
	 */
	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * To set validity
	 * 
	 * @param validityPeriod
	 *            an int
	 */
	public void setValidityPeriod(int validityPeriod) {
		this.validityPeriod = validityPeriod;
	}

}
