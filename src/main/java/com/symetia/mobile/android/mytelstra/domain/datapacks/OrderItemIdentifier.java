/*
 * Part number and code for an order item; partNumber starts empty, code null.
 */
package com.symetia.mobile.android.mytelstra.domain.datapacks;

import java.io.Serializable;

public class OrderItemIdentifier implements Serializable{
    public String partNumber = "";
    public String code;
}
