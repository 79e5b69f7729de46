/*
 * Declares an empty interface, so implementing it adds no methods.
 */
package com.v3d.equalcore.internal.alerting.engine.markers;

public interface AlertMarker {

}
