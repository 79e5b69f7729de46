/*
 * Base for registration screens, giving every subclass the register title resource unless one
 * overrides it.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.air.R;

public abstract class RegisterBaseFragment extends LoginBaseFragment {
    @Override
    public int getTitleResId() {
        return R.string.register_title;
    }
}
