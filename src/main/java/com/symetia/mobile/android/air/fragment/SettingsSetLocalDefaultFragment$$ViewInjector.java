/*
 * Binds the five view fields of SettingsSetLocalDefaultFragment to views found by id through the
 * ButterKnife finder, and reset nulls the same fields again. Each lookup is a required one, so the
 * layout must contain all five ids with matching view classes.
 */
package com.symetia.mobile.android.air.fragment;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;

public class SettingsSetLocalDefaultFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.symetia.mobile.android.air.fragment.SettingsSetLocalDefaultFragment target, Object source) {
    target.defaultService = (com.symetia.mobile.android.mytelstra.view.ServiceTitleView) finder.findRequiredView(source, R.id.default_service, "field 'defaultService'");
    target.servicesList = (android.widget.ListView) finder.findRequiredView(source, R.id.services_list, "field 'servicesList'");
    target.toolbar = (androidx.appcompat.widget.Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.noServicesError = (android.widget.TextView) finder.findRequiredView(source, R.id.error_text, "field 'noServicesError'");
    target.errorLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
  }

  /**
   * Nulls every field inject sets, so the fragment drops its view references once the views are
   * gone.
   */
  public static void reset(com.symetia.mobile.android.air.fragment.SettingsSetLocalDefaultFragment target) {
    target.defaultService = null;
    target.servicesList = null;
    target.toolbar = null;
    target.noServicesError = null;
    target.errorLayout = null;
  }
}
