/*
 * Request body for submitting an offer. Gson writes it as JSON with a category, a list of product
 * identifiers and a nested customer object that holds the billing account id.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.richcomms;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.usage.ProductIdentifiers;

import java.io.Serializable;
import java.util.List;

public class SubmitOfferRequest implements Serializable {
	@SerializedName("category")
	private String category;

	@SerializedName("productIdentifiers")
	private List<ProductIdentifiers> productIdentifiers;

	/**
	 * Created eagerly so the billing account accessors can read and write through it without a
	 * null check. Callers reach the id only through those accessors because Customer is private.
	 */
	@SerializedName("customer")
	private Customer customer = new Customer();


	public String getBillingAccountId() {
		return customer.billingAccountId;
	}

	public String getCategory() {
		return category;
	}

	public Customer getCustomer() {
		return customer;
	}

	public List<ProductIdentifiers> getProductIdentifiers() {
		return productIdentifiers;
	}

	public void setBillingAccountId(String ban) {
		customer.billingAccountId = ban;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setProductIdentifiers(List<ProductIdentifiers> productIdentifiers) {
		this.productIdentifiers = productIdentifiers;
	}

	private class Customer{
		@SerializedName("billingAccountId")
		private String billingAccountId;
	}
}
