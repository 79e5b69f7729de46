/*
 * Draws a filled circle with a chevron rotated about its centre by the base class's interpolated
 * value times 180 degrees, where 0 means collapsed and 1 means expanded. expand and collapse
 * animate towards the target, and setExpanded jumps straight to it. onSizeChanged computes the
 * centre, radius and chevron path, and onDraw relies on them. Colours and stroke width come from
 * styled attributes.
 */
package com.symetia.mobile.android.mytelstra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;

/**
 * Custom view to display an expand or collapse indicator
 */
public class ExpandCollapseIndicator extends AnimatedView {

    private boolean expanded;

    private float radius, centerX, centerY;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    private int backgroundColour = Color.TRANSPARENT, lineColour = Color.DKGRAY;

    private Path chevronPath = new Path();

    public ExpandCollapseIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // expanded still holds its default of false here, so every view starts collapsed at 0.
        setCurrentInterpolation(expanded ? 1.0f : 0.0f);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandCollapseIndicator);
        try {
            setIndicatorBackgroundColour(typedArray.getColor(0,
                    backgroundColour));
            setIndicatorLineColour(typedArray.getColor(1,
                    lineColour));
            int defaultLineWidth = (int) ViewUtils.dpToPx(getContext(), 2);
            // The stroke width defaults to 2dp converted to pixels.
            paint.setStrokeWidth(typedArray.getDimensionPixelSize(2, defaultLineWidth));
        } finally {
            typedArray.recycle();
        }
    }

    public void collapse() {
        // The guard keeps a repeated call from restarting the animation when the view is already
        // in that state.
        if (expanded) {
            expanded = false;
            animateTo(0f);
        }
    }

    public void expand() {
        if (!expanded) {
            expanded = true;
            animateTo(1f);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColour);
        canvas.drawCircle(centerX, centerY, radius, paint);

        canvas.save();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColour);
        paint.setStrokeCap(Paint.Cap.BUTT);
        // The chevron is drawn as a downward V, so 0.5 gives 90 degrees and 1 turns it to point
        // up.
        float rotateDegrees = getInterpolatedValue() * 180f;
        canvas.rotate(rotateDegrees, centerX, centerY);
        canvas.drawPath(chevronPath, paint);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // This is the centre of the padded content area. For example, a width of 100 with 10
        // padding on each side gives (100 - 20) / 2 + 10 = 50.
        centerX = (width - getPaddingRight() - getPaddingLeft()) / 2f + getPaddingLeft();
        centerY = (height - getPaddingTop() - getPaddingBottom()) / 2f + getPaddingTop();
        // With a 48x48 view and no padding, both centres are 24, so the radius is 23.
        radius = Math.min(centerX, centerY) - 1.0f;

        // With a radius of 23 and a stroke of 4, the half width is 11.5 + 2 = 13.5, and the half
        // height is 24 / 4 = 6.
        float halfChevronWidth = radius / 2.0f + paint.getStrokeWidth() / 2.0f;
        float halfChevronHeight = centerY / 4.0f;

        // A fresh path replaces the old one, so segments from an earlier size are not kept.
        chevronPath = new Path();
        chevronPath.moveTo(centerX - halfChevronWidth, centerY - halfChevronHeight);
        chevronPath.lineTo(centerX, centerY + halfChevronHeight);
        chevronPath.lineTo(centerX + halfChevronWidth, centerY - halfChevronHeight);
    }

    public void setCurrentInterpolation(float value) {
        setInterpolatedValue(value);
        invalidate();
    }

    public void setExpanded(boolean expanded) {
        // The view jumps without animation, and the flag is updated so that later expand or
        // collapse calls compare against the new state.
        setCurrentInterpolation(expanded ? 1.0f : 0.0f);
        this.expanded = expanded;
    }

    public void setIndicatorBackgroundColour(int backgroundColour) {
        // Neither colour setter invalidates, so a new colour appears only on the next draw.
        this.backgroundColour = backgroundColour;
    }

    public void setIndicatorLineColour(int lineColour) {
        this.lineColour = lineColour;
    }

	@Override
	public long getAnimationDuration() {
		return 400L;
	}
}
