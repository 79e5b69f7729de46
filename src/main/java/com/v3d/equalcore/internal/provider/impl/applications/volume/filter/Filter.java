/*
 * Contract for one step that takes a list of volume buckets and returns the list to pass on.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.filter;

import com.v3d.equalcore.internal.provider.impl.applications.volume.cube.model.input.InputVolumeBucket;

import java.util.ArrayList;

public interface Filter {
    ArrayList<InputVolumeBucket> filter(final ArrayList<InputVolumeBucket> pInput);
}
