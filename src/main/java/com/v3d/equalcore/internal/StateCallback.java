/*
 * Single-method callback interface; implementers run their action in execute().
 */
package com.v3d.equalcore.internal;

public interface StateCallback  {

    public void execute();
}
