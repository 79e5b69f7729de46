/*
 * Serializable set of display texts for an offer. Fixed fields hold the name, description, price,
 * recurrence texts and a CMS key prefix. A list of name-value Attribute entries holds the optional
 * texts. The fixed texts are plain properties, while the optional ones are reached only through
 * getAttribValue, which matches each entry's name against an Attrib constant's name.
 */
package com.symetia.mobile.android.mytelstra.domain.usage;

import com.symetia.mobile.android.mytelstra.domain.service.Attribute;

import java.io.Serializable;
import java.util.List;

public class DisplayAttribute implements Serializable {
	/**
	 * Names of the optional attributes used to display offers, looked up
	 * by name through getAttribValue.
	 */
	public enum Attrib {
		ORDER_CONFIRMATION_DESCRIPTION, PURCHASE_CONFIRMATION_HEAD, PURCHASE_CONFIRMATION_DESCRIPTION, CANCEL_CONFIRMATION_HEAD, CANCEL_CONFIRMATION_DESCRIPTION, OFFER_DURATION
	}

	private String cmsKeyPrefix;
	private String nameText;
	private String nameTitle;
	private String recurringText;
	private String descriptionTitle;
	private String descriptionText;
	private String priceText;
	private String priceCaption;

	/*
	 * These are the "optional" attributes, accessed by name using the
	 * "getAttribValue" method with a value of the "Attrib" enum above.
	 */
	private List<Attribute> attributes;

	/**
	 * Scans the list in order and returns the value of the first entry whose name equals the
	 * constant's name exactly, including case. A later entry with a duplicate name is never
	 * reached. Returns null when the list is null or nothing matches. Each entry's name and
	 * attribName must be non-null, or the comparison throws.
	 */
	public String getAttribValue(Attrib attribName) {
		if (attributes != null) {
			for (Attribute a : attributes) {
				if (a.getName()
						.equals(attribName.name())) {
					return a.getValue();
				}
			}
		}

		return null;
	}

	/**
	 * Returns the stored list itself, so changes made through it affect later getAttribValue
	 * lookups.
	 */
	public List<Attribute> getAttributes() {
		return attributes;
	}

	public String getCmsKeyPrefix() {
		return cmsKeyPrefix;
	}

	public String getDescriptionText() {
		return descriptionText;
	}

	public String getDescriptionTitle() {
		return descriptionTitle;
	}

	public String getNameText() {
		return nameText;
	}

	public String getNameTitle() {
		return nameTitle;
	}

	public String getPriceCaption() {
		return priceCaption;
	}

	public String getPriceText() {
		return priceText;
	}

	public String getRecurringText() {
		return recurringText;
	}

	/**
	 * Stores the given list as is. A null list makes every getAttribValue call return null.
	 */
	public void setAttributes(List<Attribute> attributes) {
		this.attributes = attributes;
	}

	public void setCmsKeyPrefix(String cmsKeyPrefix) {
		this.cmsKeyPrefix = cmsKeyPrefix;
	}

	public void setDescriptionText(String descriptionText) {
		this.descriptionText = descriptionText;
	}

	public void setDescriptionTitle(String descriptionTitle) {
		this.descriptionTitle = descriptionTitle;
	}

	public void setNameText(String nameText) {
		this.nameText = nameText;
	}

	public void setNameTitle(String nameTitle) {
		this.nameTitle = nameTitle;
	}

	public void setPriceCaption(String priceCaption) {
		this.priceCaption = priceCaption;
	}

	public void setPriceText(String priceText) {
		this.priceText = priceText;
	}

	public void setRecurringText(String recurringText) {
		this.recurringText = recurringText;
	}

}
