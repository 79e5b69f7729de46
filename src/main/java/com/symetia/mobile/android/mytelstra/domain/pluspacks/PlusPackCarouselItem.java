package com.symetia.mobile.android.mytelstra.domain.pluspacks;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Declares no serialVersionUID, so changing the fields alters the computed id and breaks
 * deserializing older copies. The tag must itself be Serializable, or serializing this item fails
 * at runtime.
 */
public class PlusPackCarouselItem implements Serializable {

	private BigInteger expiry;

	private String group;

	private BigDecimal price;

	/**
	 * Has no constructor argument and no type, so it stays null until setTag is called and callers
	 * must cast it.
	 */
	private Object tag;

	public PlusPackCarouselItem(String group, BigDecimal price,
			BigInteger expiry) {
		super();
		this.group = group;
		this.price = price;
		this.expiry = expiry;
	}

	/**
	 * To get the expiry of the PlusPack
	 * 
	 * @return a BigInteger
	 */
	public BigInteger getExpiry() {
		return expiry;
	}

	/**
	 * To get the group of the PlusPack
	 * 
	 * @return a string
	 */
	public String getGroup() {
		return group;
	}

	/**
	 * To get the price of the PlusPack
	 * 
	 * @return a BigDecimal
	 */
	public BigDecimal getPrice() {
		return price;
	}

	public Object getTag() {
		return tag;
	}

	/**
	 * @param expiry
	 *            the expiry to set
	 */
	public void setExpiry(BigInteger expiry) {
		this.expiry = expiry;
	}

	/**
	 * @param group
	 *            the group to set
	 */
	public void setGroup(String group) {
		this.group = group;
	}

	/**
	 * @param price
	 *            the price to set
	 */
	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

}
