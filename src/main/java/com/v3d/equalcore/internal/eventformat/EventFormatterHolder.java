/*
 * An empty class with no fields or methods.
 */
package com.v3d.equalcore.internal.eventformat;

public class EventFormatterHolder {
}
