/*
 * Lists three product categories: postpaid mobile, internet and voice.
 */
package com.symetia.mobile.android.mytelstra.domain.service;

import java.io.Serializable;

public enum ProductCategory implements Serializable{
	POSTPAID_MOBILE, INTERNET, VOICE
}
