package com.symetia.mobile.android.air.view;

import com.symetia.mobile.android.mytelstra.domain.location.LocalityResponse;
import com.symetia.mobile.android.mytelstra.view.ActionableTwoLineWithValueView;
import ui.common.list.adapter.base.binding.BindingListAdapter;

public class LocalityAdapter extends BindingListAdapter<LocalityResponse, ActionableTwoLineWithValueView> {
    @Override
    public long getItemId(int i2) {
        return i2;
    }
}
