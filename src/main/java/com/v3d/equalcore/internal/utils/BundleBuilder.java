package com.v3d.equalcore.internal.utils;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Fills the extras {@link Bundle} of a broadcast in chained calls, then hands it over with
 * {@link #build()}.
 */
public class BundleBuilder {

    private final Bundle bundle = new Bundle();

    public BundleBuilder putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public BundleBuilder putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public BundleBuilder putLong(String key, long value) {
        bundle.putLong(key, value);
        return this;
    }

    public BundleBuilder putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    /**
     * Puts a serializable value (a KPI event, a result model, ...).
     */
    public BundleBuilder put(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    public BundleBuilder putParcelable(String key, Parcelable value) {
        bundle.putParcelable(key, value);
        return this;
    }

    /**
     * Puts a list of parcelable items (tickets, messages, ...).
     */
    public BundleBuilder putList(String key, ArrayList<? extends Parcelable> value) {
        bundle.putParcelableArrayList(key, value);
        return this;
    }

    /**
     * Same as {@link #putList(String, ArrayList)}.
     */
    public BundleBuilder putArrayList(String key, ArrayList<? extends Parcelable> value) {
        return putList(key, value);
    }

    public BundleBuilder putStringList(String key, ArrayList<String> value) {
        bundle.putStringArrayList(key, value);
        return this;
    }

    /**
     * @return the filled bundle
     */
    public Bundle build() {
        return bundle;
    }
}
