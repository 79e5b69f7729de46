/*
 * Public mutable pair of an identifier and its type, both initially null.
 */
package com.symetia.mobile.android.mytelstra.domain.datapacks;

import java.io.Serializable;

public class OrderIdentifier implements Serializable {
    public String identifier;
    public String identifierType;
}
