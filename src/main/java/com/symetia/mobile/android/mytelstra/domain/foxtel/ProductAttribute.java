/*
 * Has no fields, so attribute entries parsed into it carry no data.
 */
package com.symetia.mobile.android.mytelstra.domain.foxtel;

public class ProductAttribute {
}
