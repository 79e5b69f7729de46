/*
 * Binds the two view fields of ContextualHelpSectionView by id and clears them again.
 * findRequiredView fails, quoting the field name, if an id is missing from the inflated layout.
 */
package com.symetia.mobile.android.air.view;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;

public class ContextualHelpSectionView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.symetia.mobile.android.air.view.ContextualHelpSectionView target, Object source) {
    target.helpSectionTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.ch_help_section_title, "field 'helpSectionTitle'");
    target.subSectionLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.subSectionLayout, "field 'subSectionLayout'");
  }

  /**
   * Nulls both fields so that the target no longer holds its child views.
   */
  public static void reset(com.symetia.mobile.android.air.view.ContextualHelpSectionView target) {
    target.helpSectionTitle = null;
    target.subSectionLayout = null;
  }
}
