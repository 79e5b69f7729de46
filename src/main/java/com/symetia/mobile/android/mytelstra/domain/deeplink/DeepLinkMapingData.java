package com.symetia.mobile.android.mytelstra.domain.deeplink;

import java.io.Serializable;

/**
 * One deep-link URL mapping of the CMS; the app counts the mappings and reads no field of them.
 */
public class DeepLinkMapingData implements Serializable {

    private static final long serialVersionUID = 1L;
}
