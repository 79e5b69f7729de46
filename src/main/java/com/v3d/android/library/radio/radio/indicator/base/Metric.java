/*
 * Empty abstract base carrying one type parameter and no members.
 */
package com.v3d.android.library.radio.radio.indicator.base;

public abstract class Metric<T extends Object> {
}
