/*
 * One package within a Foxtel plan, mapped from JSON: product id, name, price, description and its
 * CMS key, status, type, image and attributes.
 */
package com.symetia.mobile.android.mytelstra.domain.foxtel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FoxtelPackage {

	@SerializedName("productId")
	private String productId;

	@SerializedName("productName")
	private String productName;

	@SerializedName("productPrice")
	private String productPrice;

	@SerializedName("productDescCmsKey")
	private String productDescCmsKey;

	@SerializedName("productDescription")
	private String productDescription;

	@SerializedName("productStatus")
	private String productStatus;

	@SerializedName("productType")
	private String productType;

	@SerializedName("imageUrl")
	private String imageUrl;

	@SerializedName("productAttributes")
	private List<ProductAttribute> productAttributes;

	public FoxtelPackage() {
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getProductDescCmsKey() {
		return productDescCmsKey;
	}

	public String getProductName() {
		return productName;
	}

	/**
	 * Matches the type exactly and case-sensitively against "Optional Extras", and a null type
	 * gives false. FoxtelAssetDetail.getAllPlans uses this check to leave such packages out of
	 * plan names.
	 */
	public boolean isProductTypeOptionalExtras() {
		return (null != productType && "Optional Extras".equals(productType));

	}

}
