package com.symetia.mobile.android.mytelstra.events;

/**
 * Enum representing the status of the {@link RxEvent} data
 */
public enum RxEvent$Type {
  LOAD,   // Request load
  LOADED, // Request loaded
  FAILED,
  OTHER
}
