/*
 * Gson-mapped product on a service, with a product type, an ACTIVE/INACTIVE status and a list of
 * name-value attributes. Most is* methods test productType against one or a few ProductType
 * constants. The rest read attributes through getAttribute, which matches decoded names and
 * returns decoded values. The two date-window checks also parse the upgrade and end date
 * attributes with fromString. Every is* check copes with a null productType, status or attribute
 * by returning false rather than throwing.
 */
package com.symetia.mobile.android.mytelstra.domain.service;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.usage.ProductType;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ServiceProduct implements Serializable {

	public static final long serialVersionUID = 3174679571839286581L;
	public static final String ATTRIBUTE_DESC = "_DESC";
	public static final String ATTRIBUTE_NAME = "_NAME";
	public static final String ATTRIBUTE_PRICE = "price";
	public static final String ATTRIBUTE_UNITS = "units";
	/**
	 * "Status", "price", "Upgrade Date" and "End Date" are attribute names passed to getAttribute;
	 * "Listed" and "On" are values compared against the Status attribute.
	 */
	public static final String ATTRIBUTE_STATUS = "Status";
	public static final String ATTRIBUTE_TYPE = "Type";
	public static final String ATTRIBUTE_PUK = "PUK";
	public static final String ATTRIBUTE_UPGRADE_DATE = "Upgrade Date";
	public static final String ATTRIBUTE_END_DATE = "End Date";
	public static final String ATTRIBUTE_VALUE_LISTED = "Listed";
	public static final String ATTRIBUTE_VALUE_ON = "On";
	public static final String NAME_STAYCONNECTEDPLUS = "StayConnected Plus";

	/**
	 * Creates a new SimpleDateFormat on each call, so no formatter state is shared between calls.
	 * Parts the pattern leaves out fall back to the default locale and time zone. Null input or a
	 * ParseException yields null.
	 */
	private Date fromString(String dateText, String format) {
		if(dateText == null || format == null) {
			return null;
		}
		Date date = null;
		try {
			date = new SimpleDateFormat(format).parse(dateText);
		} catch (ParseException e) {
			return null;
		}
		return date;
	}

	@SerializedName("attributes")
	private List<Attribute> attributes;

	@SerializedName("description")
	private String description;

	@SerializedName("identifier")
	private String identifier;

	@SerializedName("productName")
	private String productName;

	@SerializedName("productOfferings")
	private ProductOfferings productOfferings;

	@SerializedName("status")
	private StatusType status;

	@SerializedName("productType")
	private ProductType productType;

	/**
	 * Skips entries whose raw name or value is null or empty. It then matches the HTML-decoded
	 * name exactly and case-sensitively and returns the first match's decoded value. For example,
	 * a raw name "<b>Status</b>" matches "Status"; with no attributes or no match the result is
	 * null.
	 */
	public String getAttribute(String attrName) {
		if (this.attributes != null) {
			for (Attribute attr : this.attributes) {
				if (attr.hasValidData() && attr.getName().equals(attrName)) {
					return attr.getValue();
				}
			}
		}
		return null;
	}

	public List<Attribute> getAttributes() {
		return attributes;
	}

	public String getDescription() {
		return description;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getProductName() {
		return productName;
	}

	public ProductOfferings getProductOfferings() {
		return productOfferings;
	}

	public ProductType getProductType() { return productType;}

	public StatusType getStatus() {
		return status;
	}

	public boolean isAppleMusic() {
		return ProductType.FUSE_MUSIC_SUBS == productType;
	}

	boolean isStayConnected() {
		return ProductType.ASSURANCE.equals(getProductType());
	}

	boolean isStayConnectedPlus() {
		// The name test ignores case, so "stayconnected plus" also matches; a null name gives
		// false.
		return ProductType.ASSURANCE.equals(getProductType()) && NAME_STAYCONNECTEDPLUS.equalsIgnoreCase(getProductName());
	}

	public boolean isBlockCharging(){

		return ProductType.BLOCK_CHARGING.equals(getProductType());
	}

	public boolean isBlockChargingLegacy(){
		return ProductType.BLOCK_CHARGING_OPT_IN.equals(getProductType());
	}

	public boolean isCallingLineId() {
		return ProductType.CALLING_LINE_ID.equals(getProductType());
	}

	public boolean isDataPack() {
		// A fresh two-element list is built on each call. contains uses equals, so any other type,
		// or null, gives false.
		ArrayList<ProductType> compatibleList=new ArrayList<ProductType>();
		compatibleList.add(ProductType.POST_PAID_DATA_PACK);
		compatibleList.add(ProductType.SHARED_DATA_PACK);
		return (compatibleList.contains(getProductType()));
	}

	public boolean isDataFreeContentPassEnabled() {
		return ProductType.DATA_FREE_CONTENT_PASS.equals(productType);
	}

	public boolean isBroadbandDataPack() {
		return  ProductType.INTERNET_DATA_PACK == productType;
	}

	public boolean isCallingPack() {
		return  ProductType.FIXED_LINE_CALLING_PACK == productType;
	}

	public boolean isDirectoryStatusListed() {

		// The test ignores case, so "LISTED" also counts; a missing Status attribute gives false.
		if(ATTRIBUTE_VALUE_LISTED.equalsIgnoreCase(this.getAttribute(ATTRIBUTE_STATUS))) return true;
		return false;
	}

	public boolean isInternationalDayPassEnabled() {
		return ProductType.INTL_DAY_PASS.equals(productType);
	}

	public boolean isInternationalDayPassTopupEnabled() {
		return ProductType.INTL_DAY_PASS_TOPUP.equals(productType);
	}

	public boolean isInternationalRoamingEnabled() {
		return ProductType.INTL_ROAMING.equals(productType);
	}

	public boolean isMediaProduct() {
		return  ProductType.MEDIA_MOBILITY == productType;
	}

	public boolean isMediaProductApplied() {
		// Applied means the Status attribute reads TRIAL or PAID in any case, while
		// isMediaProductAvailable below needs REACTIVATE. A media product with any other status,
		// or none, is neither.
		if((this.isMediaProduct())
				&& ("TRIAL".equalsIgnoreCase(this.getAttribute(ServiceProduct.ATTRIBUTE_STATUS))
				||("PAID".equalsIgnoreCase(this.getAttribute(ServiceProduct.ATTRIBUTE_STATUS))))){
			return true;
		}

		return false;
	}

	public boolean isMediaProductAvailable() {
		if((this.isMediaProduct())
				&& ("REACTIVATE".equalsIgnoreCase(this.getAttribute(ServiceProduct.ATTRIBUTE_STATUS)))){
			return true;
		}
		return false;
	}

	public boolean isNewPhoneAndTabletFeeling(){
		return ProductType.NPTF.equals(productType);
	}

	public boolean isNewPhoneFeeling(){
		return ProductType.NPF.equals(productType);
	}

	public boolean isOther(){
		return ProductType.OTHER.equals(getProductType());
	}

	public boolean isPOMProduct(){
		return ProductType.MOBILE_SHAPING.equals(productType);
	}

	public boolean isPOMToBeDisplayed(String pomProductName) {

		// Compares the "price" attribute, not the product name, with the argument, ignoring case;
		// a missing price or a null argument gives false.
		String pomPrice = this.getAttribute(ServiceProduct.ATTRIBUTE_PRICE);
		if( pomPrice != null ){

			return pomPrice.equalsIgnoreCase(pomProductName);
		}
		return false;
	}

	public boolean isPrivacyCliOn() {
		// Reads the same Status attribute as the directory and media checks, here looking for "On"
		// in any case.
		if (ATTRIBUTE_VALUE_ON.equalsIgnoreCase(this
				.getAttribute(ATTRIBUTE_STATUS))) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isRcs() {
		return ProductType.RCS_ADDONS.equals(productType);
	}

	public boolean isSilentLineEnabled(){

		return ProductType.SILENT_LINE_PSTN.equals(getProductType());
	}

	/**
	 * A null status makes both this and isStatusNotApplied false, so the two are not negations of
	 * each other.
	 */
	public boolean isStatusApplied() {
		return status != null && status.equals(StatusType.ACTIVE);
	}

	public boolean isStatusNotApplied() {
		return status != null && status.equals(StatusType.INACTIVE);
	}

	public boolean isSymetiaAirDataPack() {
		return ProductType.SYMETIA_AIR_DATA_PACK.equals(productType);
	}

	public boolean isTProduct(){
		return ProductType.SYMETIA_ONE_NUMBER == productType;
	}

	public boolean isTSafe(){
		return ProductType.TSAFE.equals(getProductType());
	}

	public boolean isStreamSaver(){
		return ProductType.STREAM_SAVER.equals(getProductType());
	}

	/**
	 * True only when both dates parse, the upgrade date is strictly before the end date, and the
	 * current time is strictly before the end date. The current time may still be before the
	 * upgrade date. For example, an upgrade date equal to the end date, or an end date already
	 * past, gives false.
	 */
	public boolean isValidNewPhoneFeelingProduct(){
		if(this.isNewPhoneFeeling()){
			Date upgradeDate = fromString(this.getAttribute(ServiceProduct.ATTRIBUTE_UPGRADE_DATE), "yyyy-MM-dd'T'HH:mm:ssZ");
			Date endDate = fromString(this.getAttribute(ServiceProduct.ATTRIBUTE_END_DATE), "yyyy-MM-dd'T'HH:mm:ssZ");
			if(upgradeDate != null && endDate != null && upgradeDate.before(endDate) && new Date().before(endDate)){
					return true;
			}
		}
		return false;
	}

	public boolean isValidNewPhoneAndTabletFeelingProduct(){
		// Applies the same date-window rule as isValidNewPhoneFeelingProduct, here for the NPTF
		// product type.
		if(this.isNewPhoneAndTabletFeeling()){
			Date upgradeDate = fromString(this.getAttribute(ServiceProduct.ATTRIBUTE_UPGRADE_DATE), "yyyy-MM-dd'T'HH:mm:ssZ");
			Date endDate = fromString(this.getAttribute(ServiceProduct.ATTRIBUTE_END_DATE), "yyyy-MM-dd'T'HH:mm:ssZ");
			if(upgradeDate != null && endDate != null && upgradeDate.before(endDate) && new Date().before(endDate)){
				return true;
			}
		}

		return false;
	}

	public boolean isWhitePagesListing() {
		return ProductType.WHITE_PAGES_LISTING.equals(getProductType());
	}


	public boolean isEvergreenAssureAddOnsEnabled() {
		// Any of the three MOBILE_SWAP_ASSURE constants counts as enabled.
		return ProductType.MOBILE_SWAP_ASSURE.equals(productType) || ProductType.MOBILE_SWAP_ASSURE_0.equals(productType) || ProductType.MOBILE_SWAP_ASSURE_UPGRADE_190.equals(productType);
	}

	public void setAttributes(List<Attribute> attributes) {
		this.attributes = attributes;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public void setProductName(String name) {
		this.productName = name;
	}

	public void setProductOfferings(ProductOfferings productOfferings) {
		this.productOfferings = productOfferings;
	}

	public void setProductType(ProductType productType) {
		this.productType = productType;
	}

	public void setStatus(StatusType status) {
		this.status = status;
	}

	@Override
	public String toString() {

		return this.getIdentifier();
	}

	public enum StatusType {
		ACTIVE, INACTIVE
	}


}
