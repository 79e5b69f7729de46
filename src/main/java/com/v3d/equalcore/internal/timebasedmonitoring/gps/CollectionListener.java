/*
 * Marker type with no members; GpsCollector casts its listener to TbmMonitor to notify it.
 */
package com.v3d.equalcore.internal.timebasedmonitoring.gps;

public interface CollectionListener {

}
