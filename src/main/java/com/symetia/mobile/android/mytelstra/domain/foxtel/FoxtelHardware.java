/*
 * Describes one Foxtel hardware item and classifies it by its HardwareType as a smart card or a
 * box.
 */
package com.symetia.mobile.android.mytelstra.domain.foxtel;

import com.google.gson.annotations.SerializedName;

public class FoxtelHardware {

	@SerializedName("productIdentifier")
	private String productIdentifier;

	@SerializedName("serialNumber")
	private String serialNumber;

	@SerializedName("name")
	private String name;

	@SerializedName("type")
	private HardwareType type;

	@SerializedName("status")
	private String status;

	@SerializedName("imageUrl")
	private String imageUrl;

	@SerializedName("price")
	private String price;

	public enum HardwareType {
		SMART_CARD, IQ_PDR, IQ2, STANDARD_NDS, MYSTAR, IQ3, SIP_DEVICE_ID, SET_TOP_BOX_ID, MULTIFORM, STU;
	}

	public FoxtelHardware() {
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getName() {
		return name;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public HardwareType getType() {
		return type;
	}

	public boolean isBox() {
		// Scans every enum constant except SMART_CARD for one equal to this.type, so any other
		// type counts as a box. A null type matches none and gives false.
		for (HardwareType type : HardwareType.values()) {
			if (!type.equals(HardwareType.SMART_CARD)) {
				if (type.equals(this.type)) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean isSmartCard() {
		// A null type gives false here and in isBox, so untyped hardware is neither a smart card
		// nor a box.
		return (null != type && HardwareType.SMART_CARD == type);
	}

}
