package com.v3d.equalcore.internal.guard.rule;

/**
 * Delay definition
 *
 */
public class RestartDelay {

	/**
	 * Defaults to 15 seconds, which launchRestartRequest turns into a 15000 ms timer.
	 */
	private int delay = 15;
	

	/**
	 * delay, in seconds
	 * @return delay
	 */
	public int getDelay() {
		return delay;
	}

	/**
	 * set delay
	 * @param delay delay in seconds
	 */
	public void setDelay(int delay) {
		this.delay = delay;
	}
}
