package com.v3d.android.library.radio.radio;

import com.v3d.android.library.radio.radio.model.RadioInformation;

import java.util.List;

import k.e.b.a.a.provider.ProviderCallback;

/**
 * Interface that processors can use to have updates on new radio information.
 * @see RadioInformation
 */
public interface RadioCellListener extends ProviderCallback {

    /**
     * Called to notify processors that radio cells contained in this provider have changed.
     *
     * @param oldCellInformationList List of old radio cell information.
     * @param newCellInformationList List of new radio cell information.
     */
    void onCellsChanged(List<RadioInformation> oldCellInformationList,
            List<RadioInformation> newCellInformationList);
}
