/*
 * A single callback with no arguments that signals a change and passes no data.
 */
package com.v3d.equalcore.internal.handsfreedetection;

public interface HandsFreeListener {

	void onChange();

}
