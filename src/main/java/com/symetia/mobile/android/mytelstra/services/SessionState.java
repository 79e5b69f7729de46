package com.symetia.mobile.android.mytelstra.services;

/**
 * Interfaces for Session specific application data
 */
public interface SessionState {
}
