package com.smarteist.autoimageslider.IndicatorView.draw.controller;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

/**
 * Small replacement for the auto-image-slider library's DrawController (no registry serves that
 * library). It draws the page indicator of a SliderView (a centred row of dots, the selected one
 * in its own colour, stretched into a bar for WORM) and tells which dot a tap hit; ClickListener
 * is told about taps on a dot.
 */
public class DrawController {

    /**
     * Told the position of the indicator dot the user tapped.
     */
    public interface ClickListener {
        void onIndicatorClicked(int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float radius;
    private final float spacing;
    private int count;
    private int selectedPosition;
    private int selectedColor;
    private int unselectedColor;
    private IndicatorAnimationType animationType;

    /**
     * @param radius  dot radius in pixels
     * @param spacing gap between two dots in pixels
     */
    public DrawController(float radius, float spacing, int selectedColor, int unselectedColor) {
        this.radius = radius;
        this.spacing = spacing;
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        paint.setStyle(Paint.Style.FILL);
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setUnselectedColor(int unselectedColor) {
        this.unselectedColor = unselectedColor;
    }

    public void setAnimationType(IndicatorAnimationType animationType) {
        this.animationType = animationType;
    }

    private float selectedWidth() {
        return animationType == IndicatorAnimationType.WORM ? radius * 4 : radius * 2;
    }

    private float rowWidth() {
        return count <= 0 ? 0 : (count - 1) * (radius * 2 + spacing) + selectedWidth();
    }

    /**
     * Draws the dots centred in a view of the given size.
     */
    public void draw(Canvas canvas, int width, int height) {
        if (count <= 1) {
            return;
        }
        float x = (width - rowWidth()) / 2f;
        float cy = height / 2f;
        for (int i = 0; i < count; i++) {
            boolean selected = i == selectedPosition;
            float dotWidth = selected ? selectedWidth() : radius * 2;
            paint.setColor(selected ? selectedColor : unselectedColor);
            rect.set(x, cy - radius, x + dotWidth, cy + radius);
            canvas.drawRoundRect(rect, radius, radius, paint);
            x += dotWidth + spacing;
        }
    }

    /**
     * @return the position of the dot at x in a view of the given width, or -1 if none is there.
     */
    public int positionAt(float x, int width) {
        if (count <= 1) {
            return -1;
        }
        float left = (width - rowWidth()) / 2f;
        for (int i = 0; i < count; i++) {
            float dotWidth = i == selectedPosition ? selectedWidth() : radius * 2;
            // Half the gap on each side counts as part of the dot, so taps between dots still hit.
            if (x >= left - spacing / 2f && x < left + dotWidth + spacing / 2f) {
                return i;
            }
            left += dotWidth + spacing;
        }
        return -1;
    }
}
