/*
 * Lists the four widget size variants as constants that can be serialized.
 */
package com.symetia.mobile.android.mytelstra.widgets;

import java.io.Serializable;

public enum WidgetSizeEnum implements Serializable {
	/**
	 * 1X1
	 **/
	WIDGET_1X1,
	/**
	 * 2X1
	 **/
	WIDGET_2X1,
	/**
	 * 3X1
	 **/
	WIDGET_3X1,
	/**
	 * 4X1
	 **/
	WIDGET_4X1;
}
