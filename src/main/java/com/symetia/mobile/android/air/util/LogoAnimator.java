/*
 * Holds shared accelerate and anticipate-overshoot interpolators, each with a factor of 2, for
 * other animation code. Starts the logo rotation by loading the logo_rotate animation resource on
 * each call and running it on the given view.
 */
package com.symetia.mobile.android.air.util;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.symetia.mobile.android.air.R;

public class LogoAnimator {
   public static final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator(2.0F);
   public static final AnticipateOvershootInterpolator anticipateInterpolator = new AnticipateOvershootInterpolator(2.0F);

   static {
      new DecelerateInterpolator(2.0F);
   }

   public static void startLogoRotation(Context context, View view) {
      view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.logo_rotate));
   }
}
