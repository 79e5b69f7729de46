/*
 * Binds the login fragment's views by resource id: inject stores the login view on the owner, and
 * reset clears that reference again once the view is torn down.
 */
package com.symetia.mobile.android.air.fragment;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.view.MyAccountLoginView;
import com.symetia.mobile.android.mytelstra.view.ClickableTextView;

public class LoginFragment$$ViewInjector
{

    public static void inject(ButterKnife.Finder finder, final LoginFragment owner, Object source)
    {
        // A required lookup raises an error, rather than yielding null, when source has no view
        // with this id.
        owner.myAccountLoginView = ((MyAccountLoginView)finder.findRequiredView(source, R.id.myaccount_login_view, "field 'myAccountLoginView'"));
        ClickableTextView loginTermsAndConditions = ((ClickableTextView)finder.findRequiredView(source, R.id.login_terms_and_conditions, "field 'loginTermsAndConditions'"));
        ImageView logo = ((ImageView)finder.findRequiredView(source, R.id.image_view, "field 'logo'"));
    }

    public static void reset(LoginFragment owner)
    {
        owner.myAccountLoginView = null;
    }
}
