/*
 * Units a usage amount can carry: four data sizes from largest to smallest, then MINUTES.
 */
package com.symetia.mobile.android.mytelstra.domain.usage;

public enum DataUnit {
    TB, GB, MB, KB, MINUTES
}
