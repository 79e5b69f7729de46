/*
 * Binds the welcome login view from the inflated layout into WelcomeLoginFragment and clears it
 * again. Inject fails through findRequiredView when the layout lacks welcome_login_view. Reset
 * nulls the field, so the fragment stops referencing the view.
 */
package com.symetia.mobile.android.air.fragment;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.view.WelcomeLoginView;

public class WelcomeLoginFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final WelcomeLoginFragment target, Object source ){
        target.welcomeLoginView = (WelcomeLoginView) finder.findRequiredView(source, R.id.welcome_login_view, "field 'welcomeLoginView'");
    }

    public static void reset(WelcomeLoginFragment target) {
        target.welcomeLoginView = null;
    }
}
