/*
 * Maps each EQNetworkGeneration ordinal to a case number for the aggregator's normalizeGenerations
 * switch, where cases 1 to 5 become NORM_GSM. Ordinals 1, 2, 3, 6, 5 and 4 get cases 1 to 6 in
 * that order. Ordinal 4 (case 6) and every unlisted ordinal (case 0) keep their generation.
 */
package com.v3d.equalcore.internal.handsfreedetection.cube;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;

class NetworkGenerationSwitchMap {
    /** Switch cases indexed by {@link EQNetworkGeneration} ordinal */
    static final int[] networkGenerationCases = new int[EQNetworkGeneration.values().length];

    static {
        try {
            networkGenerationCases[1] = 1;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            networkGenerationCases[2] = 2;
        }
        catch (final NoSuchFieldError noSuchFieldError2) {}
        try {
            networkGenerationCases[3] = 3;
        }
        catch (final NoSuchFieldError noSuchFieldError3) {}
        try {
            networkGenerationCases[6] = 4;
        }
        catch (final NoSuchFieldError noSuchFieldError4) {}
        try {
            networkGenerationCases[5] = 5;
        }
        catch (final NoSuchFieldError noSuchFieldError5) {}
        try {
            networkGenerationCases[4] = 6;
        }
        catch (final NoSuchFieldError noSuchFieldError6) {}
    }
}
