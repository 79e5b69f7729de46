package com.symetia.mobile.android.mytelstra.services;

/**
 * Interfaces for user specific application data
 */
public interface UserState {
}
