/*
 * Draws page indicator lines over a horizontal RecyclerView. getItemOffsets reserves a strip of
 * indicatorHeight below every item. onDrawOver runs after the items are drawn, lays one grey line
 * per adapter item across the middle of that strip, centred, and then redraws the current page's
 * line in the configured primary colour. Nothing is drawn for zero or one item, or when the layout
 * manager is not a LinearLayoutManager.
 */
package com.brisavan.base.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavan.base.R;
import com.brisavan.base.configurations.ColorConfig;

/**
 * Page indicator for a horizontal, one-page-at-a-time RecyclerView: a row of short lines centred
 * in a strip below the pages, one per page, the current page's line drawn in the primary colour.
 */
public class LinePagerIndicatorDecoration extends RecyclerView.ItemDecoration {

    /**
     * Screen density, read once when the class loads; the sizes below are dp values times this,
     * e.g. 16dp at density 3 is 48 px.
     */
    private static final float DP = Resources.getSystem().getDisplayMetrics().density;

    private final int indicatorHeight = (int) (DP * 16);
    private final float strokeWidth = DP * 2;
    private final float lineLength = DP * 16;
    private final float linePadding = DP * 4;

    /**
     * One Paint is shared by the grey row and the highlight, so its colour is set again before
     * each.
     */
    private final Paint paint = new Paint();

    public LinePagerIndicatorDecoration() {
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int itemCount = adapter != null ? adapter.getItemCount() : 0;
        // The cast further down relies on this instanceof check having passed.
        if (itemCount <= 1 || !(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }

        // Whole row width: 4 pages at density 2 give 4×32 + 3×8 = 152 px, and startX = (width −
        // 152)/2 centres it. A row wider than the list starts at a negative x and is clipped at
        // both ends.
        float totalLength = lineLength * itemCount + linePadding * (itemCount - 1);
        float startX = (parent.getWidth() - totalLength) / 2f;
        // Vertical middle of the bottom strip reserved by getItemOffsets.
        float y = parent.getHeight() - indicatorHeight / 2f;

        paint.setColor(Resource.getColor(R.color.colorLightGrey));
        for (int i = 0; i < itemCount; i++) {
            float x = startX + i * (lineLength + linePadding);
            canvas.drawLine(x, y, x + lineLength, y, paint);
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // A fully shown page is preferred; during a swipe none may be, so the first partly shown
        // one is used, and with no visible item nothing is highlighted.
        int active = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (active == RecyclerView.NO_POSITION) {
            active = layoutManager.findFirstVisibleItemPosition();
        }
        if (active == RecyclerView.NO_POSITION) {
            return;
        }
        // A reversed layout shows page 0 at the right end, so its line is the last one.
        int index = layoutManager.getReverseLayout() ? itemCount - 1 - active : active;
        float x = startX + index * (lineLength + linePadding);
        // Read from ColorConfig on every draw, not stored in the decoration.
        paint.setColor(ColorConfig.getInstance().getPrimaryColor());
        canvas.drawLine(x, y, x + lineLength, y, paint);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets this bottom space, so in a horizontal list the strip lies under all
        // pages at one height.
        outRect.bottom = indicatorHeight;
    }
}
