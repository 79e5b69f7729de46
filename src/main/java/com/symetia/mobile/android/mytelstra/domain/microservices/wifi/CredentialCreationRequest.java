/*
 * Empty serializable request type with no fields, written as an empty JSON object.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.wifi;

import java.io.Serializable;

public class CredentialCreationRequest implements Serializable {
}
