/*
 * A stateless IpCollectListener singleton whose callback discards the collected model, used by
 * refreshIpModel to request an IP without handling the result.
 */
package com.v3d.equalcore.internal.provider.impl.connection;

import com.v3d.equalcore.internal.utils.ip.IpModel;
import com.v3d.equalcore.internal.utils.ip.runner.IpCollectListener;

/**
 * No Op Listener
 */
public final class NoOpIpCollectListener implements IpCollectListener {

	public static final NoOpIpCollectListener INSTANCE = new NoOpIpCollectListener();
	
	/**
	 * Private, so INSTANCE stays the only instance.
	 */
	private NoOpIpCollectListener() { }

	@Override
	public final void onCollectIsDone(IpModel model) { }
	
}
