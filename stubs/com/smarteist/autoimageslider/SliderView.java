package com.smarteist.autoimageslider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController;

/**
 * Small replacement for the auto-image-slider library's SliderView (no registry serves that
 * library): only the calls the app makes. It shows its SliderViewAdapter's pages in a ViewPager,
 * with a row of indicator dots at the bottom, and, once auto cycle is on and started, moves to the
 * next page every scroll time (right, left, or back and forth). Tapping a dot shows that page and
 * tells the indicator click listener.
 */
public class SliderView extends FrameLayout {

    public static final int AUTO_CYCLE_DIRECTION_RIGHT = 0;
    public static final int AUTO_CYCLE_DIRECTION_LEFT = 1;
    public static final int AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2;

    private final ViewPager viewPager;
    private final IndicatorBar indicatorBar;
    private final DrawController drawController;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SliderViewAdapter<?> sliderAdapter;
    private DrawController.ClickListener indicatorClickListener;
    private int autoCycleDirection = AUTO_CYCLE_DIRECTION_RIGHT;
    private boolean movingRight = true;
    private int scrollTimeInSec = 2;
    private boolean autoCycle = false;
    private boolean cycling = false;

    private final Runnable cycleRunnable = new Runnable() {
        @Override
        public void run() {
            slideToNextPosition();
            handler.postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateIndicator();
        }
    };

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;

        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        drawController = new DrawController(3 * density, 6 * density, Color.WHITE, Color.GRAY);
        indicatorBar = new IndicatorBar(context);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (24 * density));
        indicatorParams.gravity = Gravity.BOTTOM;
        addView(indicatorBar, indicatorParams);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                drawController.setSelectedPosition(position);
                indicatorBar.invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A page the user drags to gets the full scroll time before the next move.
                if (state == ViewPager.SCROLL_STATE_DRAGGING && cycling) {
                    handler.removeCallbacks(cycleRunnable);
                    handler.postDelayed(cycleRunnable, scrollTimeInSec * 1000L);
                }
            }
        });
    }

    public void setSliderAdapter(SliderViewAdapter<?> sliderAdapter) {
        if (this.sliderAdapter != null) {
            this.sliderAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.sliderAdapter = sliderAdapter;
        viewPager.setAdapter(sliderAdapter);
        if (sliderAdapter != null) {
            sliderAdapter.registerDataSetObserver(dataSetObserver);
        }
        updateIndicator();
    }

    public SliderViewAdapter<?> getSliderAdapter() {
        return sliderAdapter;
    }

    public void setIndicatorAnimation(IndicatorAnimationType animationType) {
        drawController.setAnimationType(animationType);
        indicatorBar.invalidate();
    }

    /**
     * SIMPLETRANSFORMATION is the plain slide of the pager, with no extra page transform.
     */
    public void setSliderTransformAnimation(SliderAnimations animation) {
        viewPager.setPageTransformer(false, null);
    }

    /**
     * @param direction AUTO_CYCLE_DIRECTION_RIGHT (0), _LEFT (1) or _BACK_AND_FORTH (2)
     */
    public void setAutoCycleDirection(int direction) {
        this.autoCycleDirection = direction;
        this.movingRight = direction != AUTO_CYCLE_DIRECTION_LEFT;
    }

    public void setIndicatorSelectedColor(int color) {
        drawController.setSelectedColor(color);
        indicatorBar.invalidate();
    }

    public void setIndicatorUnselectedColor(int color) {
        drawController.setUnselectedColor(color);
        indicatorBar.invalidate();
    }

    public void setScrollTimeInSec(int scrollTimeInSec) {
        this.scrollTimeInSec = Math.max(1, scrollTimeInSec);
    }

    /**
     * Allows or forbids auto cycling; forbidding it stops a running cycle.
     */
    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
        if (!autoCycle) {
            stopAutoCycle();
        }
    }

    /**
     * Starts moving through the pages every scroll time, if auto cycle is allowed.
     */
    public void startAutoCycle() {
        if (!autoCycle) {
            return;
        }
        cycling = true;
        handler.removeCallbacks(cycleRunnable);
        handler.postDelayed(cycleRunnable, scrollTimeInSec * 1000L);
    }

    public void stopAutoCycle() {
        cycling = false;
        handler.removeCallbacks(cycleRunnable);
    }

    public boolean isAutoCycle() {
        return cycling;
    }

    public void setOnIndicatorClickListener(DrawController.ClickListener listener) {
        this.indicatorClickListener = listener;
    }

    public int getCurrentPagePosition() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentPagePosition(int position) {
        viewPager.setCurrentItem(position, true);
    }

    /**
     * Moves one page in the cycle direction; at an end it wraps round (right or left) or turns
     * back (back and forth).
     */
    public void slideToNextPosition() {
        int count = sliderAdapter == null ? 0 : sliderAdapter.getCount();
        if (count <= 1) {
            return;
        }
        int current = viewPager.getCurrentItem();
        int next;
        if (autoCycleDirection == AUTO_CYCLE_DIRECTION_BACK_AND_FORTH) {
            if (movingRight && current >= count - 1) {
                movingRight = false;
            } else if (!movingRight && current <= 0) {
                movingRight = true;
            }
            next = movingRight ? current + 1 : current - 1;
        } else if (autoCycleDirection == AUTO_CYCLE_DIRECTION_LEFT) {
            next = current <= 0 ? count - 1 : current - 1;
        } else {
            next = current >= count - 1 ? 0 : current + 1;
        }
        viewPager.setCurrentItem(next, true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cycling) {
            handler.removeCallbacks(cycleRunnable);
            handler.postDelayed(cycleRunnable, scrollTimeInSec * 1000L);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The cycle pauses while the view is off screen (cycling stays set, to resume on attach).
        handler.removeCallbacks(cycleRunnable);
        super.onDetachedFromWindow();
    }

    private void updateIndicator() {
        int count = sliderAdapter == null ? 0 : sliderAdapter.getCount();
        drawController.setCount(count);
        drawController.setSelectedPosition(Math.min(viewPager.getCurrentItem(), Math.max(count - 1, 0)));
        indicatorBar.invalidate();
    }

    /**
     * The row of dots, drawn by the DrawController.
     */
    private class IndicatorBar extends View {

        IndicatorBar(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            drawController.draw(canvas, getWidth(), getHeight());
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int position = drawController.positionAt(event.getX(), getWidth());
            if (position < 0) {
                // Taps beside the dots go on to the page under them.
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                viewPager.setCurrentItem(position, true);
                if (indicatorClickListener != null) {
                    indicatorClickListener.onIndicatorClicked(position);
                }
            }
            return true;
        }
    }
}
