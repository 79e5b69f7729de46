package com.symetia.mobile.android.mytelstra.domain.microservices;

import java.io.Serializable;

/**
 * The data of a soft link registration's reply; the app goes on once it arrives and reads no
 * field of it.
 */
public class RegoSoftLinkResponse implements Serializable {

    private static final long serialVersionUID = 1L;
}
