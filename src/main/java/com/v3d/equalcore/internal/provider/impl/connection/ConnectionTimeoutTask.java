package com.v3d.equalcore.internal.provider.impl.connection;

import com.v3d.equalcore.internal.provider.impl.connection.source.ConnectionEvent;
import k.e.b.a.log.LogUtil;

import java.util.TimerTask;

/**
 * Timer task to stop the connection
 */
class ConnectionTimeoutTask extends TimerTask{

	/**
	 * Current connection
	 */
	final Connection connection;
	
	/**
	 * Current Event
	 */
	final ConnectionEvent event;
	
	
	/**
	 * Constructor with parameter
	 * @param conn like an instance of {@link Connection}
	 * @param event like an {@link ConnectionEvent}
	 */
	ConnectionTimeoutTask(Connection conn, ConnectionEvent event) {
		this.connection = conn;
		this.event = event;
	}

	/**
	 * Task when the connection is stopped
	 */
	@Override
	public void run() {
		// Time's up! Disconnect this event
		LogUtil.info("V3D-EQ-PDP-SLM", "Time's up! Disconnect this event");
		// Cleared before disconnect so the connection sees no pending timeout while it handles the
		// event.
		connection.mTimeoutRunning = false;
		// Runs on the Timer thread, not on the looper that delivers connection events.
		connection.disconnect(event);
	}
}
