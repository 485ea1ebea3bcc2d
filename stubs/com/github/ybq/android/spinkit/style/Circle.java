package com.github.ybq.android.spinkit.style;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * Small replacement for SpinKit's Circle drawable (no registry serves that library): a ring of
 * twelve dots in its colour, each growing and shrinking in turn, so the ring seems to turn. It is
 * Animatable, so a ProgressBar that gets it as its indeterminate drawable starts and stops it.
 */
public class Circle extends Drawable implements Animatable {

    private static final int DOT_COUNT = 12;
    private static final long DURATION_MS = 1200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float fraction;
    private int color = Color.WHITE;
    private int alpha = 255;

    public Circle() {
        paint.setStyle(Paint.Style.FILL);
        animator.setDuration(DURATION_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            fraction = (float) animation.getAnimatedValue();
            invalidateSelf();
        });
    }

    public void setColor(int color) {
        this.color = color;
        invalidateSelf();
    }

    public int getColor() {
        return color;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int size = Math.min(bounds.width(), bounds.height());
        if (size <= 0) {
            return;
        }
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float maxDot = size / 12f;
        float ringRadius = size / 2f - maxDot;
        paint.setColor(color);
        paint.setAlpha(Color.alpha(color) * alpha / 255);
        for (int i = 0; i < DOT_COUNT; i++) {
            // Each dot peaks at its own moment of the cycle, one after the other clockwise.
            float phase = (fraction - i / (float) DOT_COUNT + 1f) % 1f;
            float scale = phase < 0.5f ? 1f - phase * 2f : 0f;
            double angle = Math.toRadians(i * 360.0 / DOT_COUNT - 90);
            float x = cx + (float) (ringRadius * Math.cos(angle));
            float y = cy + (float) (ringRadius * Math.sin(angle));
            canvas.drawCircle(x, y, maxDot * (0.25f + 0.75f * scale), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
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
    public int getIntrinsicWidth() {
        return 96;
    }

    @Override
    public int getIntrinsicHeight() {
        return 96;
    }

    @Override
    public void start() {
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}
