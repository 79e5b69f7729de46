package fr.castorflex.android.circularprogressbar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Stand-in for the circular progress drawable of the outside "circular progress bar" library,
 * which no registry serves with the API the account layer calls. It is a small working
 * replacement written from its one caller (CircularProgressBar): an indeterminate drawable that
 * draws an arc turning at the rotation speed, whose length grows and shrinks at the sweep speed,
 * and which takes the next of the given colours at each sweep.
 */
public class CircularProgressDrawable extends Drawable implements Animatable {

    private static final float MIN_SWEEP = 20f;
    private static final float MAX_SWEEP = 300f;
    private static final long FRAME_DELAY_MS = 16;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final int[] colors;
    private final float centerRadius;
    private final float strokeWidth;
    private final float sweepSpeed;
    private final float rotationSpeed;
    private boolean running;
    private long startTime;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (running) {
                invalidateSelf();
                scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DELAY_MS);
            }
        }
    };

    private CircularProgressDrawable(int[] colors, float centerRadius, float strokeWidth,
                                     float sweepSpeed, float rotationSpeed) {
        this.colors = colors;
        this.centerRadius = centerRadius;
        this.strokeWidth = strokeWidth;
        this.sweepSpeed = sweepSpeed;
        this.rotationSpeed = rotationSpeed;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(colors[0]);
    }

    @Override
    public void draw(Canvas canvas) {
        float seconds = running ? (SystemClock.uptimeMillis() - startTime) / 1000f : 0f;
        float rotation = (seconds * rotationSpeed) % 360f;
        float sweep = MAX_SWEEP;
        int colorIndex = 0;
        if (sweepSpeed > 0) {
            // One sweep cycle grows the arc from MIN_SWEEP to MAX_SWEEP and shrinks it back.
            float range = MAX_SWEEP - MIN_SWEEP;
            float travelled = seconds * sweepSpeed;
            int cycle = (int) (travelled / (2 * range));
            float inCycle = travelled % (2 * range);
            sweep = MIN_SWEEP + (inCycle <= range ? inCycle : 2 * range - inCycle);
            colorIndex = cycle % colors.length;
        }
        paint.setColor(colors[colorIndex]);

        float maxRadius = Math.min(getBounds().width(), getBounds().height()) / 2f - strokeWidth / 2f;
        float radius = centerRadius > 0 && centerRadius < maxRadius ? centerRadius : maxRadius;
        float cx = getBounds().exactCenterX();
        float cy = getBounds().exactCenterY();
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(arcBounds, rotation, sweep, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            startTime = SystemClock.uptimeMillis();
            scheduleSelf(frame, startTime + FRAME_DELAY_MS);
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(frame);
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /**
     * Collects the look of the drawable: colours, radius of the arc's centre line, stroke width
     * and the two speeds in degrees per second.
     */
    public static class Builder {
        private int[] colors = new int[]{0xff000000};
        private float centerRadius;
        private float strokeWidth = 1f;
        private float sweepSpeed;
        private float rotationSpeed = 360f;

        public Builder() {
        }

        public Builder centerRadius(float centerRadius) {
            this.centerRadius = centerRadius;
            return this;
        }

        public Builder strokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder sweepSpeed(float sweepSpeed) {
            this.sweepSpeed = sweepSpeed;
            return this;
        }

        public Builder rotationSpeed(float rotationSpeed) {
            this.rotationSpeed = rotationSpeed;
            return this;
        }

        public Builder colors(int[] colors) {
            this.colors = colors;
            return this;
        }

        public CircularProgressDrawable build() {
            return new CircularProgressDrawable(colors, centerRadius, strokeWidth, sweepSpeed,
                    rotationSpeed);
        }
    }
}
