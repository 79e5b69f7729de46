/*
 * Declares an empty helper type that holds no state or behaviour.
 */
package com.v3d.equalcore.internal.services.application.statistics.filter;

public class FilterHelper {

}
