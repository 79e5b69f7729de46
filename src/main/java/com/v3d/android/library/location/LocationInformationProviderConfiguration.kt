/*
 * Adds a location Mode to the base provider configuration; the no-argument form is disabled with
 * Mode.LOW. Equality requires the same runtime class, agreement from the base class's equals and
 * an equal mode, and the hash folds the mode into the base hash.
 */
package com.v3d.android.library.location

import com.v3d.android.library.location.abstracts.Mode

import k.e.b.a.a.provider.InformationProviderConfiguration

class LocationInformationProviderConfiguration(enable: Boolean,
                                               val mode: Mode)  : InformationProviderConfiguration(enable) {


    constructor() : this(false, Mode.LOW)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as LocationInformationProviderConfiguration

        if (mode != other.mode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + mode.hashCode()
        return result
    }
}
