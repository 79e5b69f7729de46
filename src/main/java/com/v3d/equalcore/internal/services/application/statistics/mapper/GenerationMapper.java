package com.v3d.equalcore.internal.services.application.statistics.mapper;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;

/**
 * This mapper gives an {@link EQNetworkGeneration} enum from a generation id.
 */
public class GenerationMapper {

    /** Default constructor */
    public GenerationMapper() {
    }

    /**
     * This method gives a {@link EQNetworkGeneration} enum instance from the generation id.
     *
     * @param generationId
     * @return an {@link EQNetworkGeneration} representation of this generation id.
     */
    public EQNetworkGeneration getNetworkGeneration(int generationId) {
        // Only the ids 1 to 6 are mapped
        if (generationId <= 0 || generationId >= 7) {
            // Zero, negative ids and anything from 7 upward all collapse to UNKNOWN rather than
            // throwing.
            return EQNetworkGeneration.UNKNOWN;
        }
        // The guard above keeps the index inside 1 to 6, so values()[generationId] relies on the
        // enum declaring UNKNOWN or another entry at ordinal 0 and at least seven constants in
        // this order.
        return EQNetworkGeneration.values()[generationId];
    }

    /**
     * This method keeps a parsing method between 1 and 4.
     *
     * @param parsingMethod
     * @return the parsing method, or -1 if it is not between 1 and 4.
     */
    public int toParsingMethod(int parsingMethod) {
        // Each case returns its own value, so only 1, 2, 3 and 4 pass through unchanged.
        switch (parsingMethod) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
        }
        // Reached for any id outside 1 to 4; callers must treat -1 as "no type".
        return -1;
    }

    /**
     * This method keeps a roaming value between 1 and 2.
     *
     * @param roaming
     * @return the roaming value, or -1 if it is not between 1 and 2.
     */
    public int toRoaming(int roaming) {
        switch (roaming) {
            case 1:
                return 1;
            case 2:
                return 2;
        }
        // Reached for any id other than 1 or 2, so 3 becomes -1 here.
        return -1;
    }
}
