/*
 * Declares an empty class that holds no fields or behaviour.
 */
package com.v3d.equalcore.internal.provider.impl.sms;

public class SmsEmptyMarker {
}
