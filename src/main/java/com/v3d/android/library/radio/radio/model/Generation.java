package com.v3d.android.library.radio.radio.model;

/**
 * Generation of a radio network. The order matters: the ordinals 1 to 3 stand for 2G, 3G and 4G.
 */
public enum Generation {
    GENERATION_UNKNOWN,
    GENERATION_2G,
    GENERATION_3G,
    GENERATION_4G,
    GENERATION_5G
}
