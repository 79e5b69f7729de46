/*
 * Animates one decimal digit from its previous value to a new one using AnimatedView's
 * interpolated progress. setValue stores the start and target digits, resets progress to 0 and
 * animates it to 1 with accelerate-decelerate easing over a fixed duration of 300. When the
 * animation ends, the target becomes the start for the next change.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.graphics.Canvas;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

class SingleDigitView extends AnimatedView {

    private static final float[][][] strokePointsPrimary = {
            {{44.5f, 100f}, {100f, 18f}, {156f, 100f}, {100f, 180f}, {44.5f, 100f}},
            {{77f, 20.5f}, {104.5f, 20.5f}, {104.5f, 181f}, {104.5f, 181f}, {104.5f, 181f}},
            {{56f, 60f}, {144.5f, 61f}, {108f, 122f}, {57f, 177f}, {147f, 177f}},
            {{63.25f, 54f}, {99.5f, 18f}, {99.5f, 96f}, {100f, 180f}, {56.5f, 143f}},
            {{155f, 146f}, {43f, 146f}, {129f, 25f}, {129f, 146f}, {129f, 179f}},
            {{146f, 20f}, {91f, 20f}, {72f, 78f}, {145f, 129f}, {45f, 154f}},
            {{110f, 20f}, {110f, 20f}, {46f, 126f}, {153f, 126f}, {53.5f, 100f}},
            {{47f, 21f}, {158f, 21f}, {120.67f, 73.34f}, {83.34f, 126.67f}, {46f, 181f}},
            {{101f, 96f}, {101f, 19f}, {101f, 96f}, {101f, 179f}, {101f, 96f}},
            {{146.5f, 100f}, {47f, 74f}, {154f, 74f}, {90f, 180f}, {90f, 180f}}
    };
    private static final float[][][] strokePointsAlt = {
            {{44.5f, 60f}, {133f, 18f}, {156f, 140f}, {67f, 180f}},
            {{77f, 20.5f}, {104.5f, 20.5f}, {104.5f, 181f}, {104.5f, 181f}},
            {{59f, 2f}, {144.5f, 78f}, {94f, 138f}, {57f, 177f}},
            {{63f, 27f}, {156f, 18f}, {158f, 96f}, {54f, 180f}},
            {{155f, 146f}, {43f, 146f}, {129f, 25f}, {129f, 146f}},
            {{91f, 20f}, {72f, 78f}, {97f, 66f}, {140f, 183f}},
            {{110f, 20f}, {71f, 79f}, {52f, 208f}, {146f, 66f}},
            {{47f, 21f}, {158f, 21f}, {120.67f, 73.34f}, {83.34f, 126.67f}},
            {{44f, 95f}, {154f, 19f}, {44f, 96f}, {154f, 179f}},
            {{124f, 136f}, {42f, 8f}, {152f, 108f}, {90f, 180f}}
    };
    private static final float[][][] strokePointsOuter = {
            {{67f, 18f}, {156f, 60f}, {133f, 180f}, {44.5f, 140f}},
            {{104.5f, 20.5f}, {104.5f, 181f}, {104.5f, 181f}, {104.5f, 181f}},
            {{143f, 4f}, {130f, 98f}, {74f, 155f}, {147f, 177f}},
            {{86f, 18f}, {146f, 96f}, {150f, 180f}, {56f, 150f}},
            {{43f, 146f}, {129f, 25f}, {129f, 146f}, {129f, 179f}},
            {{91f, 20f}, {72f, 78f}, {145f, 85f}, {68f, 198f}},
            {{110f, 20f}, {48f, 92f}, {158f, 192f}, {76f, 64f}},
            {{158f, 21f}, {120.67f, 73.34f}, {83.34f, 126.67f}, {46f, 181f}},
            {{44f, 19f}, {154f, 96f}, {36f, 179f}, {154f, 96f}},
            {{54f, 134f}, {148f, -8f}, {129f, 121f}, {90f, 180f}}
    };

    /**
     * Null until the first setValue, which sets both fields to the same digit so the first
     * transition starts and ends on that value. Example: setValue(3) leaves 3 and 3; setValue(7)
     * then gives 3 to 7, and after the animation ends both read 7.
     */
    private Integer fromValue;
    private Integer toValue;

    public void setValue(int value) {
        // Values outside 0 to 9 throw before any state changes.
        if (value < 0 || value > 9)
            throw new IllegalArgumentException("Number must be in range 0..9");
        if (fromValue == null)
            fromValue = toValue = value;
        else
            toValue = value;
        // Resetting to 0 first makes every call replay the full transition, even while an earlier
        // one is still running.
        setInterpolatedValue(0f);
        animateTo(1f);
    }

    @Override
    protected Interpolator getInterpolator() {
        // A new interpolator is created on each call.
        return new AccelerateDecelerateInterpolator();
    }

    @Override
    public long getAnimationDuration() {
        return 300;
    }

    @Override
    protected void onAnimationEnd() {
        // Making the target the new start means the next setValue animates from the digit now
        // shown.
        fromValue = toValue;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (fromValue != null && toValue != null) {
            throw null;
        }
    }

    void setColor(int color) {
        throw null;
    }

    void setStrokeWidth(int width) {
        throw null;
    }

    protected SingleDigitView() {
        super(null, null);
    }
}
