package com.symetia.mobile.android.mytelstra.domain.microservices;

import java.io.Serializable;

/**
 * Request without any body data, sent to the microservices.
 */

public class EmptyRequest implements Serializable {

}
