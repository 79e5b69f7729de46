/*
 * Binds the title, body and small body views of ContextualHelpSubSectionView by id, casting the
 * two body views to ClickableTextView, and clears them in reset. A missing id makes
 * findRequiredView fail, naming the field.
 */
package com.symetia.mobile.android.air.view;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;

public class ContextualHelpSubSectionView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.symetia.mobile.android.air.view.ContextualHelpSubSectionView target, Object source) {
    target.subSectionTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.ch_help_sub_section_title, "field 'subSectionTitle'");
    target.subSectionBody = (com.symetia.mobile.android.mytelstra.view.ClickableTextView) finder.findRequiredView(source, R.id.ch_help_sub_section_body, "field 'subSectionBody'");
    target.subSectionSmallBody = (com.symetia.mobile.android.mytelstra.view.ClickableTextView) finder.findRequiredView(source, R.id.ch_help_sub_section_small_body, "field 'subSectionSmallBody'");
  }

  /**
   * After reset the three fields stay null until inject runs again.
   */
  public static void reset(com.symetia.mobile.android.air.view.ContextualHelpSubSectionView target) {
    target.subSectionTitle = null;
    target.subSectionBody = null;
    target.subSectionSmallBody = null;
  }
}
