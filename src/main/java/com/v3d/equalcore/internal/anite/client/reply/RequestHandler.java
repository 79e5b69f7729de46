/*
 * Contract for objects handed a ResponseCallback, through which they may reply.
 */
package com.v3d.equalcore.internal.anite.client.reply;

public interface RequestHandler {

	public void respond(ResponseCallback responseCallback);

}
