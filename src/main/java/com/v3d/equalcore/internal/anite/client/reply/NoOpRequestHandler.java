/*
 * Accepts a request but never calls the callback, so no reply goes out.
 */
package com.v3d.equalcore.internal.anite.client.reply;

public class NoOpRequestHandler implements RequestHandler {

	@Override
	public void respond(ResponseCallback responseCallback) {
		// Do nothing
	}

}
