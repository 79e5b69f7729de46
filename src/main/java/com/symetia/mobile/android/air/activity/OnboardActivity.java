/*
 * Runs a three-page onboarding pager whose dot row and icon animation follow the current page.
 * onCreate injects views first, because the scroll callback reads the injected indicator row, and
 * then attaches the pager adapter and a page listener. The listener lights the dot for the
 * scrolled position and, on each selection, spins that page's icon and records an analytics
 * action. The dot circles jump straight to a page, and back steps one page at a time before
 * leaving.
 */
package com.symetia.mobile.android.air.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.symetia.mobile.android.air.PreferenceStore;
import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.adapter.OnboardPagerAdapter;
import app.analytics.AnalyticsTracker;

public class OnboardActivity extends Activity {
    private ViewPager viewPager;
    public static final int INITIAL_PAGE = 0;
    @InjectView(R.id.screen_indicator_circles) LinearLayout indicator_circles;

    /**
     * Circle targets are fixed: circle one goes to page 0, two to page 1 and three to page 2.
     */
    @OnClick(R.id.circleOne)
    public void showCircleOne() {

        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.circleThree)
    public void showCircleThree() {

        viewPager.setCurrentItem(2);
    }

    @OnClick(R.id.circleTwo)
    public void showCircleTwo() {

        viewPager.setCurrentItem(1);
    }



    @Override
    public void onBackPressed() {
        // Back only leaves the activity from the first page; on any other page it goes one page
        // earlier, for example from page 2 to page 1.
        if (viewPager.getCurrentItem() == 0) {
            super.onBackPressed();
        }
        else {
            viewPager.setCurrentItem(viewPager.getCurrentItem()-1);


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        ButterKnife.inject(this);
        PreferenceStore.getInstance(OnboardActivity.this).setAppVersionCode(24);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new OnboardPagerAdapter(OnboardActivity.this));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Assumes the indicator row's first three children are ImageViews; for position 1
                // the second dot is on and the first and third are off.
                for (int index = 0; index< 3; index++) {
                    ImageView iv = (ImageView)indicator_circles.getChildAt(index);
                    if (index == position) {
                        iv.setImageResource(R.drawable.slideron);
                    }

                    else
                    {
                        iv.setImageResource(R.drawable.slideroff);

                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int index) {

                ImageView mView = null;
                // An index outside 0 to 2 leaves mView null, so no animation runs, but the action
                // is still tracked.
                switch (index) {
                    case 0:
                        mView = (ImageView)findViewById(R.id.wifi_onboarding);
                        break;
                    case 1:
                        mView = (ImageView)findViewById(R.id.connect_onboarding);
                        break;
                    case 2:
                        mView = (ImageView)findViewById(R.id.hotspots_onboarding);
                        break;
                }
               if (mView != null) {
                   Animation myRotation = AnimationUtils.loadAnimation(OnboardActivity.this, R.anim.logo_rotate);
                   mView.startAnimation(myRotation);

               }
                // Page numbers are one-based, so index 2 records "userguide:view:page3".
                AnalyticsTracker.trackAction("userguide:view:page" + Integer.toString(index + 1), null);

            }
        });
        AnalyticsTracker.trackState("userguide:view", null);
        // The first page's view is recorded here at start, using the same one-based name the
        // listener builds for later selections.
        AnalyticsTracker.trackAction("userguide:view:page1", null);
    }
}
