/*
 * Orders RadioInformation entries so the one taken as most relevant sorts first; CellInfoFilter
 * sorts with INSTANCE. Entries with cell information come before those without, and two entries
 * with cell information are ordered by their cell sources' compareTo. The order is reversed when
 * both cells are 2G.
 */
package com.v3d.equalcore.internal.provider.cell;

import com.v3d.android.library.radio.radio.model.CellInformation;
import com.v3d.android.library.radio.radio.model.Generation;
import com.v3d.android.library.radio.radio.model.NetworkType;
import com.v3d.android.library.radio.radio.model.RadioInformation;

import java.util.Comparator;

/**
 * Comparator to order CellInformation in order to suppose the more relevant cell at index 0
 */
public final class CellInformationComparator implements Comparator {

    //Singleton
    public static final CellInformationComparator INSTANCE = new CellInformationComparator();


    /**
     * private constructor
     */
    private CellInformationComparator() {
        //Empty
    }

    @Override
    public final int compare(Object left, Object right){
        // The raw Comparator takes Object, so both arguments must be RadioInformation or the casts
        // throw ClassCastException.
        RadioInformation lLeftRadioInformation = (RadioInformation) left;
        RadioInformation lRightRadioInformation = (RadioInformation) right;

        // INITIAL_INDEX is 0, and every branch below overwrites it.
        int c = CellInfoFilter.INITIAL_INDEX;
        CellInformation lLeftCellInformation = lLeftRadioInformation.getCellInformation();
        CellInformation lRightCellInformation = lRightRadioInformation.getCellInformation();

        //Entries without cell information go last
        if(lLeftCellInformation == null) {
            // A missing cell sorts after a present one: null left against non-null right gives 1,
            // and two nulls give 0.
            c = lRightCellInformation == null ? 0 : 1;
        } else
        if(lRightCellInformation == null) {
            c = -1;
        } else {

            //If two networkType available
            NetworkType lLeftNetworkType = lLeftCellInformation.getNetworkType();
            NetworkType lRightNetworkType = lRightCellInformation.getNetworkType();
            if (lLeftNetworkType!=null && lRightNetworkType!=null) {
                // The generation is read from the left cell only; the test below also needs the
                // right cell's generation to equal it.
                final Generation lLeftGeneration = lLeftNetworkType.getGeneration();

                //between two 2G cells, the source order is reversed
                if(lLeftGeneration == Generation.GENERATION_2G && lLeftGeneration.equals(lRightNetworkType.getGeneration())) {
                    // Swapping the operands puts higher-ordered sources first among 2G cells.
                    c = lRightCellInformation.getSource().compareTo(lLeftCellInformation.getSource());
                } else {
                    c = lLeftCellInformation.getSource().compareTo(lRightCellInformation.getSource());
                }
            } else
            //At least one networkType is null
            {
                // With a missing network type, the plain source order applies.
                c = lLeftCellInformation.getSource().compareTo(lRightCellInformation.getSource());
            }
        }

        return c;
    }
}
