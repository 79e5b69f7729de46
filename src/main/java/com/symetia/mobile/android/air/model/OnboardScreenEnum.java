/*
 * Orders the three onboarding screens and binds each to its layout resource id; declaration order
 * gives ordinals 0 to 2.
 */
package com.symetia.mobile.android.air.model;

import com.symetia.mobile.android.air.R;

public enum OnboardScreenEnum {
    SCREEN_ONE(R.layout.onboard_screen_one),
    SCREEN_TWO(R.layout.onboard_screen_two),
    SCREEN_THREE(R.layout.onboard_screen_three);

    private int mLayoutResId;

    OnboardScreenEnum(int layoutResId) {
        mLayoutResId = layoutResId;
    }

    public int getLayoutResId() {
        return mLayoutResId;
    }
}
