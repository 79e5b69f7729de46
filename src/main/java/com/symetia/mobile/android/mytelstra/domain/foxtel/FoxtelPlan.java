/*
 * One Foxtel plan from JSON, holding its product details and the list of packages it includes.
 * FoxtelAssetDetail.getAllPlans walks that list to collect package names.
 */
package com.symetia.mobile.android.mytelstra.domain.foxtel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FoxtelPlan {

	@SerializedName("productId")
	private String productId;

	@SerializedName("productName")
	private String productName;

	@SerializedName("productPrice")
	private String productPrice;

	@SerializedName("productType")
	private String productType;

	@SerializedName("productDescription")
	private String productDescription;

	@SerializedName("productStatus")
	private String productStatus;

	@SerializedName("foxtelPackagesList")
	private List<FoxtelPackage> foxtelPackagesList;

	@SerializedName("productAttributes")
	private List<ProductAttribute> productAttributes;

	public FoxtelPlan() {
	}

	public List<FoxtelPackage> getFoxtelPackagesList() {
		return  foxtelPackagesList;
	}

	public String getProductType() {
		return productType;
	}

	/**
	 * True only for the exact, case-sensitive type "Optional Extras"; a null type gives false.
	 */
	public boolean isProductTypeOptionalExtras() {
		return (null != productType && "Optional Extras".equals(productType));

	}

}
