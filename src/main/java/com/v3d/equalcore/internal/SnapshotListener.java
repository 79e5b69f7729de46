/*
 * Receives an update listener when a snapshot starts and when it ends.
 */
package com.v3d.equalcore.internal;

import com.v3d.equalcore.internal.confupdate.UpdateListener;

public interface SnapshotListener {

	void onSnapshotStart(UpdateListener listener);
	void onSnapshotEnd(UpdateListener listener);
	
}
