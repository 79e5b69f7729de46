package com.symetia.mobile.android.mytelstra.events;

/**
 * Event handed on through the Rx streams; {@link Type} tells the status of its data.
 */
public class RxEvent {

    /**
     * Enum representing the status of the {@link RxEvent} data
     */
    public enum Type {
      LOAD,   // Request load
      LOADED, // Request loaded
      FAILED,
      OTHER
    }
}
