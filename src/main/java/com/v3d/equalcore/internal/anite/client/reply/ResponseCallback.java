package com.v3d.equalcore.internal.anite.client.reply;

/**
 * It is the interface for the Callback when a response is sent back
 *
 */
public interface ResponseCallback
{
	/**
	 * Receives the handler that produced the answer, the HTTP status code and the body text.
	 */
	public void send(RequestHandler requestHandler, int httpStatus, String result);
}
