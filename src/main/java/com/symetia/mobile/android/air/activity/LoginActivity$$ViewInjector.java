/*
 * Binds LoginActivity's hint view by looking up R.id.hint_view in the given source, which fails if
 * the view is absent, and clears that reference again in reset.
 */
package com.symetia.mobile.android.air.activity;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.view.DismissableHintView;

public class LoginActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, LoginActivity target, Object source) {
        target.dismissableHintView = (DismissableHintView) finder.findRequiredView(source, R.id.hint_view, "field 'dismissableHintView'");
    }

    public static void reset(LoginActivity target) {
        target.dismissableHintView = null;
    }
}
