/*
 * Draws a horizontal usage bar whose filled length follows AnimatedView's interpolated value:
 * setPercentage records whether usage reached the limit and animates toward the clamped fraction,
 * and each animation frame redraws. Colours and shape flags come from styled attributes and the
 * setters; segmented mode draws a track plus a rounded fill, gradient or solid, while plain mode
 * fills the whole bar and overlays the used part. A second drawing path runs only when the bar
 * state holds colour stops; reset empties them.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.core.content.ContextCompat;

import com.symetia.mobile.android.air.R;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Bar that animates towards the percentage passed to {@link #setPercentage(float)}.
 * A percentage of 1 or more marks the bar as over the limit.
 */
public class UsageBarView extends AnimatedView {
    /**
     * Factor 10 means t to the power 20, so the over-limit colour blend stays near individualColor
     * until the end: at 0.9 the blend is only about 0.12 of the way to excessColor.
     */
    private static final Interpolator accelerateInterpolator = new AccelerateInterpolator(10f);
    private int progressBarHeight = 0;
    private int daysBarHeight = 0;
    private int progressBarStroke = 0;
    private int progressBarRadius = 0;
    private int progressBarBackgroundHeight = 0;
    private ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private Paint gradientPaint;
    /**
     * Both collections empty selects the first onDraw branch.
     */
    private final BarState barState;
    private int baseColor, excessColor, remainingColor, individualColor;
    private boolean rounded, overLimit,shapeable,excessBarColorEnabled,segmented,dataUsageBar;

    /**
     * Inflate attributes for view
     *
     * @param context The {@link Context context} in which this View operates
     * @param attrs The XML attributes.
     */
    public UsageBarView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.usageBarViewStyle);
        paint.setStyle(Paint.Style.FILL);
        // Uses the same default style attribute as the super call; the TypedArray is recycled in
        // finally even if a read throws.
        TypedArray xml = context.obtainStyledAttributes(attrs, StyleableAttributes.usageBarAttrs, R.attr.usageBarViewStyle, 0);
        try {
            // indices into StyleableAttributes.usageBarAttrs
            individualColor = xml.getColor(3, getResources().getColor(R.color.progress_color_individual));
            remainingColor = xml.getColor(4, Color.BLACK);
            excessColor = xml.getColor(0, Color.BLACK);
            baseColor = xml.getColor(2, Color.BLACK);
            rounded = xml.getBoolean(5, false);
            segmented = xml.getBoolean(6, false);
            setDataUsagebar(xml.getBoolean(1, false));

        } finally {
            xml.recycle();
        }
        barState = new BarState();
        // Dimensions are truncated to whole pixels by the int cast.
        progressBarHeight = (int) getResources().getDimension(R.dimen.progress_bar_height);
        daysBarHeight = (int) getResources().getDimension(R.dimen.days_bar_height);
        progressBarStroke = (int) getResources().getDimension(R.dimen.progress_bar_stroke);
        progressBarBackgroundHeight = (int) getResources().getDimension(R.dimen.progress_bar_background_height);
        progressBarRadius =(int)getResources().getDimension(R.dimen.progress_bar_radius);
    }

    /**
     * Builds a fresh shader each call: a diagonal gradient from the origin to (width, height) that
     * holds the first-half colour up to 0.5, blends into the progressing colour by 0.9 and clamps
     * beyond.
     */
    private void initGradient(int measuredWidth, int measuredHeight) {
        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        gradientPaint.setStyle(Paint.Style.FILL);

        Shader gradient = new LinearGradient(0, 0, measuredWidth, measuredHeight,
                new int[]{ContextCompat.getColor(getContext(), R.color.usage_bar_color_first_half), ContextCompat.getColor(getContext(),R.color.usage_bar_color_first_half),
                        ContextCompat.getColor(getContext(), R.color.usage_bar_progressing_gradient)},
                new float[]{0.0f, 0.5f, 0.9f
                }, Shader.TileMode.CLAMP);

        gradientPaint.setShader(gradient);
    }

    /**
     * Draws the track in baseColor across the full width, around the middle of the given bar
     * height, with corner radius progressBarStroke.
     */
    private void drawBackground(final Canvas canvas, int barHeight) {
        int centerHeight = barHeight / 2;
        paint.setColor(baseColor);
        canvas.drawRoundRect(new RectF(0, centerHeight -progressBarBackgroundHeight / 2 / 2, getMeasuredWidth()
                , centerHeight + progressBarBackgroundHeight / 2), progressBarStroke, progressBarStroke, paint);
    }

    /**
     * Clears colour stops only; the interpolated value and overLimit remain.
     */
    public void reset() {
        barState.clear();
    }

    /**
     * Reflects the last setPercentage or setExcessColor call.
     */
    public boolean isOverLimit() {
        return overLimit;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (barState.stops.isEmpty()) {

            final int width = getMeasuredWidth(), height = getMeasuredHeight();
            final float percent = getInterpolatedValue();
            // The fill width is the animated fraction of the measured width, e.g. 300 px at 0.4
            // gives 120 px.
            final float progressArchWidth = width * percent;

            // This colour only survives into the plain, non-segmented drawing below; both
            // segmented paths first let drawBackground set baseColor, then use the gradient paint
            // or set paint to excessColor or remainingColor.
            if (overLimit) {
                if(shapeable){
                    paint.setColor(individualColor);
                }else {
                    paint.setColor((int) colorEvaluator.evaluate(accelerateInterpolator.getInterpolation(percent),
                            individualColor, excessColor));
                }
            } else {
                paint.setColor(baseColor);
            }
            if(segmented) {
                if(dataUsageBar) {
                    drawBackground(canvas, progressBarHeight);
                    initGradient(width, height);
                    if (overLimit) {
                        // When excess colouring is enabled the over-limit fill keeps the gradient;
                        // otherwise it is solid excessColor.
                        if(excessBarColorEnabled) {
                            final RectF arc = new RectF(0, 0, progressArchWidth, progressBarHeight);
                            canvas.drawRoundRect(arc, progressBarStroke, progressBarStroke, gradientPaint);
                        }else {
                            paint.setColor(excessColor);
                            final RectF arc = new RectF(0, 0, progressArchWidth, progressBarHeight);
                            canvas.drawRoundRect(arc, progressBarStroke, progressBarStroke, paint);
                        }
                    } else {
                        final RectF arc = new RectF(0, 0, progressArchWidth, progressBarHeight);
                        canvas.drawRoundRect(arc, progressBarStroke, progressBarStroke, gradientPaint);
                    }
                }else {
                    drawBackground(canvas, daysBarHeight);
                    paint.setColor(remainingColor);
                    final RectF arc = new RectF(0, 0, progressArchWidth, daysBarHeight);
                    canvas.drawRoundRect(arc, progressBarStroke, progressBarStroke, paint);
                }
            }else{
                // Plain mode paints the whole bar first (baseColor under the limit, the blended
                // colour over it) and only under the limit overlays the used part in
                // individualColor, so an over-limit bar shows a single colour.
                if (rounded) {
                    final RectF arc = new RectF(0, 0, width, height);
                    canvas.drawRoundRect(arc, progressBarRadius, progressBarRadius, paint);
                    if (!overLimit) {
                        paint.setColor(individualColor);
                        final RectF arc2 = new RectF(0, 0, progressArchWidth, height);
                        canvas.drawRoundRect(arc2, progressBarRadius, progressBarRadius, paint);
                    }
                } else {
                    canvas.drawRect(0, 0, width, height, paint);
                    if (!overLimit) {
                        paint.setColor(individualColor);
                        canvas.drawRect(0, 0, progressArchWidth, height, paint);
                    }
                }
            }

        } else {
            // This path sizes from the canvas instead of the measured size.
            final int width = canvas.getWidth(), height = canvas.getHeight();
            final float percent = getInterpolatedValue();
            for (Map.Entry<Point, ColorStop> set : barState.pointStops.entrySet()) {
                if (overLimit) {
                    paint.setColor((int) colorEvaluator.evaluate(accelerateInterpolator.getInterpolation(percent),
                            individualColor, excessColor));
                } else {
                    paint.setColor(set.getValue().color);
                }
                // Each point's value is a fraction of the canvas width.
                final float progress = set.getKey().value * width;
                if(!segmented) {
                    canvas.drawRect(progress, 0, progress + progress, height, paint);
                }

            }
            if(segmented){
                drawBackground(canvas, progressBarHeight);
                final int progressArchWidth = (int) (width * percent);
                // Here the gradient spans only the filled width, so its full colour ramp always
                // fits inside the fill.
                initGradient(progressArchWidth, height);
                if (overLimit) {
                    paint.setColor(excessColor);
                    final RectF arc = new RectF(0, 0, progressArchWidth, progressBarHeight);
                    canvas.drawRoundRect(arc, progressBarStroke, progressBarStroke, paint);
                } else {
                    final RectF arc = new RectF(0, 0, progressArchWidth, progressBarHeight);
                    canvas.drawRoundRect(arc, progressBarStroke, progressBarStroke, gradientPaint);
                }
            }else {
                // Non-segmented: paints the unused remainder, from the fill edge to the right end,
                // in baseColor.
                paint.setColor(baseColor);
                final float progress = width * percent;
                canvas.drawRect(progress, 0, width, height, paint);
            }
        }
    }

    public void setDataUsagebar(boolean dataUsagebar) {
        this.dataUsageBar = dataUsagebar;
    }

    public void setExcessBarColor(boolean excessBarColorEnabled){
        this.excessBarColorEnabled = excessBarColorEnabled;
    }

    /**
     * Forces the over-limit state; a later setPercentage recomputes it from the percentage, so
     * call order decides which wins.
     */
    public void setExcessColor(int excessColor) {
        this.excessColor = excessColor;
        this.overLimit = true;
    }

    public void setPercentage(final float percentage) {
        // Float.compare counts exactly 1 as over the limit; the value is then clamped, e.g. 1.35
        // sets overLimit and animates to 1, while -0.2 animates to 0 and is under the limit.
        this.overLimit = Float.compare(percentage, 1) >= 0;
        animateTo(Math.min(1, Math.max(0, percentage)));
    }

    public void setShapeable(boolean shapeable) {
        this.shapeable = shapeable;
    }

    /**
     * Holds optional colour stops; onDraw picks its second path whenever stops is non-empty,
     * iterating pointStops in insertion order.
     */
    private static class BarState {
        final List<ColorStop> stops = new LinkedList<>();
        final Map<Point, ColorStop> pointStops = new LinkedHashMap<>();

        void clear() {
            stops.clear();
            pointStops.clear();
        }
    }

    private static class Point {
        float value;

        @Override
        public String toString() {
            final StringBuilder builder = new StringBuilder().append("[").append(value).append(", ");
            builder.append(value).append("]");
            return builder.toString();
        }
    }

    /**
     * A colour used at some point of the bar.
     */
    public static class ColorStop {
        int color;
        float value;

        @Override
        public String toString() {
            return new StringBuilder().append("[#").append(Integer.toHexString(color)).append(", ").append(value).append("]").toString();
        }
    }
}
