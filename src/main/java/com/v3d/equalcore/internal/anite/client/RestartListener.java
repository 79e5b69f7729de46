/*
 * Callback telling its owner that the local server has stopped.
 */
package com.v3d.equalcore.internal.anite.client;

interface RestartListener
{
    void onServerStopped();
}
