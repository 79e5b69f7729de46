package com.symetia.mobile.android.mytelstra.domain.devicelocator;

import java.io.Serializable;

/**
 * The alert text of a device locator notification; the app reads no field of it.
 */
public class NotificationMessage implements Serializable {

    private static final long serialVersionUID = 1L;
}
