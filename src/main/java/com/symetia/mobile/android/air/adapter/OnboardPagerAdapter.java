/*
 * Supplies one onboarding page per OnboardScreenEnum constant, in declaration order, to a
 * ViewPager. Each page is inflated from that constant's layout when the pager asks for it, and it
 * is removed from the container when the pager destroys it.
 */
package com.symetia.mobile.android.air.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.symetia.mobile.android.air.model.OnboardScreenEnum;

public class OnboardPagerAdapter extends PagerAdapter {

  private Context context;

  public OnboardPagerAdapter(Context context) {
    this.context = context;
  }

  @Override public int getCount() {
    return OnboardScreenEnum.values().length;
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    // instantiateItem returns the page view itself as the key object, so an identity comparison is
    // enough.
    return view == object;
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    OnboardScreenEnum onboardScreen = OnboardScreenEnum.values()[position];
    // Position indexes values() directly, so position 0 is the first constant. attachToRoot is
    // false because the view is added explicitly on the next line.
    ViewGroup screen = (ViewGroup) LayoutInflater.from(context).inflate(onboardScreen.getLayoutResId(), container, false);
    container.addView(screen);
    return screen;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }
}
