/*
 * Callback contract with one method, called when a pause has finished.
 */
package com.v3d.equalcore.internal.scenario.pause;

public interface PauseListener {
    void onPauseEnd();
}
