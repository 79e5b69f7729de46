/*
 * Abstract Parcelable base whose describeContents always returns 0, so subclasses declare no file
 * descriptors and must supply their own parcel writing.
 */
package com.symetia.mobile.android.air.model;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public abstract class BaseModel implements Parcelable {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return super.toString();
    }

}
