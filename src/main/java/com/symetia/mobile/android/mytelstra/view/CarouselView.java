/*
 * Draws a Gallery as a carousel in which each child is rotated about its Y axis, shrunk and
 * optionally recoloured by how far its centre lies from the gallery's centre. onSizeChanged
 * records that centre. drawChild turns each child's distance from it into a rotation, scale and
 * colour fraction just before drawing, and getChildDrawingOrder draws the selected child last so
 * it sits on top. onFling is overridden to do nothing.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

import com.symetia.mobile.android.air.R;

public class CarouselView extends Gallery {

    private final int maxRotation;
    private final float offsetFraction;
    private final float minScale;
    private final int startColor;
    private final int endColor;
    private final boolean colorEnabled;
    private int centerX;
    private int drawnChildCount;
    private ArgbEvaluator colorEvaluator;

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.carouselViewStyle);
        setStaticTransformationsEnabled(true);
        setCallbackDuringFling(false);
        colorEvaluator = new ArgbEvaluator();

        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CarouselView,
                R.attr.carouselViewStyle, 0);

        try {
            maxRotation = attributes.getInt(3, 0);
            minScale = attributes.getFraction(4, 1, 1, 0f);
            offsetFraction = attributes.getFraction(2, 1, 1, 0f);

            endColor = attributes.getColor(0, 0);
            startColor = attributes.getColor(1, 0);
            // Colour blending needs both colours set; if either is missing, child backgrounds are
            // left alone.
            colorEnabled = attributes.hasValue(0)
                    && attributes.hasValue(1);
        } finally {
            attributes.recycle();
        }
    }

    private void applyBackgroundColor(View child, float value) {
        Drawable childBackground = child.getBackground();
        // A child without a layered background is given the carousel item background and the
        // method retries. The colour goes only into the GradientDrawable layer with id
        // background_color; a missing layer or one of another type is skipped.
        if (childBackground == null || !(childBackground instanceof LayerDrawable)) {
            child.setBackgroundResource(R.drawable.carousel_item_background);
            applyBackgroundColor(child, value);
            return;
        }
        LayerDrawable layerDrawable = (LayerDrawable) childBackground;

        Drawable backgroundColor = layerDrawable.findDrawableByLayerId(R.id.background_color);

        if (backgroundColor == null || !(backgroundColor instanceof GradientDrawable)) {
            return;
        }

        GradientDrawable backgroundGradientDrawable = (GradientDrawable) backgroundColor;
        backgroundGradientDrawable.setColor((Integer) colorEvaluator
                .evaluate(value, startColor, endColor));
    }

    @Override
    protected final boolean drawChild(Canvas canvas, View child, long drawingTime) {
        final int childCentreX = child.getLeft() + (child.getWidth() / 2);
        final int width = child.getWidth();
        // Offset is measured in child widths: with centerX 500 and a child 200 wide centred at
        // 300, offset is 1.0.
        final float offset = (float) (centerX - childCentreX) / width;
        final float absOffset = Math.abs(offset);

        float rotation = 0;
        float scale = 1;
        float colorFraction = 1;
        // Children within offsetFraction of the centre keep rotation 0, scale 1 and colour
        // fraction 1, which the evaluator maps to endColor. With offsetFraction 0.25, maxRotation
        // 40 and minScale 0.5, an offset of 1.0 becomes 0.75, giving rotation 30, colour fraction
        // 0.25 and scale 0.5.
        if (absOffset > offsetFraction) {
            float adjustedOffset = (offset > 0) ? offset - offsetFraction : offset + offsetFraction;
            rotation = Math.min(maxRotation, Math.max((int) (maxRotation * adjustedOffset), -maxRotation));

            colorFraction = Math.min(1f, Math.max(1f - Math.abs(adjustedOffset), 0f));
            scale = Math.min(1f, Math.max(1f - Math.abs(adjustedOffset), minScale));
        }

        child.setRotationY(rotation);
        child.setScaleX(scale);
        child.setScaleY(scale);

        child.setTranslationX(0);

        if (colorEnabled) {
            applyBackgroundColor(child, colorFraction);
        }

        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int childDrawOperation) {
        if (childDrawOperation == 0) {
            // The counter carries over between the calls of one drawing pass, so it is reset when
            // the pass begins at operation 0.
            drawnChildCount = 0;
        }
        int selectedIndex = getSelectedItemPosition() - getFirstVisiblePosition();
        int index = childDrawOperation;
        // With 5 children and the selected one at index 2, the order is 0, 1, 4, 3, 2. Children
        // left of the selection are drawn in order, those right of it from far to near, and the
        // selection last. The result is clamped to a valid index.
        if (childDrawOperation == childCount - 1) {
            index = selectedIndex;
        } else if (childDrawOperation >= selectedIndex) {
            drawnChildCount++;
            index = childCount - drawnChildCount;
        }
        return Math.max(0, Math.min(index, childCount - 1));
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        final int availableSpace = getWidth() - getPaddingLeft() - getPaddingRight();
        centerX = getPaddingLeft() + (availableSpace / 2);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected final boolean getChildStaticTransformation(View child, Transformation t) {
        // Reports a static transformation for every child but leaves it unchanged; rotation and
        // scale come from the view properties set in drawChild.
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

}
