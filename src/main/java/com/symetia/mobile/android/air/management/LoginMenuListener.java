/*
 * Maps menu item positions on the login screen to actions. Items 0 and 2 open an activity, and
 * items 1 and 3 open a web link. Each action is followed by an analytics event. The help link
 * comes from the CMS reader given at construction.
 */
package com.symetia.mobile.android.air.management;

import android.app.Activity;
import android.content.Intent;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.activity.FindHotspotsActivity;
import com.symetia.mobile.android.air.activity.OnboardActivity;
import com.symetia.mobile.android.air.fragment.SlidingMenuView;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;

import app.analytics.AnalyticsTracker;

public class LoginMenuListener implements SlidingMenuView.MenuSelectionListener {
	Activity activity;
	CmsAttributeReader cmsReader;

	public LoginMenuListener(Activity activity, CmsAttributeReader cmsReader) {
		this.activity = activity;
		this.cmsReader = cmsReader;
	}

	@Override
	public void onMenuItemSelected(int index) {
		// Positions are hard-wired to menu order; an index outside 0 to 3 does nothing.
		switch (index) {
		case 0 : {
			this.activity.startActivity(new Intent(this.activity, OnboardActivity.class));
			AnalyticsTracker.trackAction("login:click:what_is_Symetia_air", null);
			break;
		}
		case 1 : {
			// Symetia Id
			ViewUtils.openUrl(this.activity,
					activity.getString(R.string.whats_symetia_id_link));
			AnalyticsTracker.trackAction("login:click:what_is_symetia_id", null);
			break;
		}
		case 2 : {
			activity.startActivity(new Intent(activity, FindHotspotsActivity.class));
			AnalyticsTracker.trackAction("login:click:hotspots", null);
			break;
		}
		// Falls back to the bundled FAQ link resource when the CMS value is not available.
		case 3 : {
			// Help and support
			ViewUtils.openUrl(activity, CmsAttributeReader.getCmsValue(cmsReader,
					"IWIFI_TA_SYMETIA_AIR_FAQ_LINK",
					activity.getString(R.string.myaccount_login_view_faq_link)));
			AnalyticsTracker.trackAction("login:click:help_support", null);
			break;
		}
		}
	}

}
