/*
 * Binds SlidingMenuView's menu container, four item views, footer spacer and help button, and
 * gives the help button a click handler that opens or closes the menu. menu1's visibility decides
 * the direction: if it is visible, the click closes the menu. With a scroll view set, the change
 * is animated; without one, the items are shown or hidden directly.
 */
package com.symetia.mobile.android.air.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.symetia.mobile.android.air.R;

public class SlidingMenuView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.symetia.mobile.android.air.fragment.SlidingMenuView target, Object source) {
    target.content = (LinearLayout) finder.findRequiredView(source, R.id.menu, "field 'content'");
    target.menu1 = (TextView) finder.findRequiredView(source, R.id.menu1, "field 'menu1'");
    target.menu2 = (TextView) finder.findRequiredView(source, R.id.menu2, "field 'menu2'");
    target.menu3 = (TextView) finder.findRequiredView(source, R.id.menu3, "field 'menu3'");
    target.menu4 = (TextView) finder.findRequiredView(source, R.id.menu4, "field 'menu4'");
    target.footerSpace = (View) finder.findRequiredView(source, R.id.footer_space, "field 'footerSpace'");
    View view;
    // The help button is both stored in a field and given the click handler, so its description
    // names both for the missing-view error.
    view = finder.findRequiredView(source, R.id.help_menu_button, "field 'helpButton' and method 'handleHelpMenuClick'");
    target.helpButton = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          ScrollView container = target.scrollView;
          if (container != null) {
          // For example, menu1 is hidden after construction, so the first click takes the opening
          // path: the button runs half_rotate with SlidingMenuAnimationListener attached, and no
          // items are shown directly here.
          boolean hideMenu = target.menu1.getVisibility() == View.VISIBLE;

          Animation animation = null;
          if (!hideMenu) {
              animation = AnimationUtils.loadAnimation(target.getContext(), R.anim.half_rotate);
              animation.setAnimationListener(new SlidingMenuAnimationListener(target));
          } else {
              // Closing starts two animations together: the button rotates back while the content
              // container runs layout_hide_scale with SlidingMenuHideListener attached. Neither
              // animated path calls hideMenuItems or showMenuItems itself.
              animation = AnimationUtils.loadAnimation(target.getContext(), R.anim.half_rotate_to_normal);
              Animation layoutAnimation = AnimationUtils.loadAnimation(target.getContext(), R.anim.layout_hide_scale);
              layoutAnimation.setAnimationListener(new SlidingMenuHideListener(target));
              target.content.startAnimation(layoutAnimation);
          }
          target.helpButton.startAnimation(animation);
          } else {
          // Without a scroll view, the same menu1 check toggles the items at once, with no
          // animation.
          boolean hideMenu = target.menu1.getVisibility() == View.VISIBLE;
          if (hideMenu) {
              target.hideMenuItems();
          } else {
              target.showMenuItems();
          }
          }
        }
      });
  }

  /**
   * scrollView is not injected, so it is left as it is.
   */
  public static void reset(com.symetia.mobile.android.air.fragment.SlidingMenuView target) {
    target.content = null;
    target.menu1 = null;
    target.menu2 = null;
    target.menu3 = null;
    target.menu4 = null;
    target.footerSpace = null;
    target.helpButton = null;
  }
}
