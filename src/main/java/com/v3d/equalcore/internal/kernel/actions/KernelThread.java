/*
 * Named HandlerThread that only passes its name to the superclass.
 */
package com.v3d.equalcore.internal.kernel.actions;

import android.os.HandlerThread;

public class KernelThread extends HandlerThread{

	public KernelThread(String name) {
		super(name);
	}

}
