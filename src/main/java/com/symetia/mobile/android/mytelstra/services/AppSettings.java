package com.symetia.mobile.android.mytelstra.services;

/**
 * Interfaces for Application specific data
 */
public interface AppSettings {
}
