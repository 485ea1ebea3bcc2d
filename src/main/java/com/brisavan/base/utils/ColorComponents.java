/*
 * Builds ColorStateList objects for the enabled and checked states, and applies one tint color to
 * a view's background or an image view's icon, all through static helpers with no shared state.
 */
package com.brisavan.base.utils;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;

public class ColorComponents
{
    /**
     * ColorStateList uses the first state set that matches, so an enabled view gets
     * colorForActiveState and a disabled one gets colorForInActiveState.
     */
    public static ColorStateList getColorState(int colorForActiveState, int colorForInActiveState)
    {
        int[][] states = new int[][]
                {
                        new int[]{android.R.attr.state_enabled},
                        new int[]{-android.R.attr.state_enabled}
                };

        int[] colors = new int[]
                {
                        colorForActiveState,
                        colorForInActiveState
                };

        return new ColorStateList(states, colors);
    }


    public static void setBackgroundTint(View mView, int color)
    {
        DrawableCompat.setTint(mView.getBackground(), color);
    }

    /**
     * setColorFilter with a plain int uses SRC_ATOP mode, so the icon takes the color while
     * keeping its own alpha.
     */
    public static void setIconTint(ImageView imageView, int color)
    {
        imageView.setColorFilter(color);
    }






    /**
     * The unchecked state is listed first and gets the first argument; the checked state gets the
     * second.
     */
    public static ColorStateList getBottomNavigationViewColorState(int colorForActiveState, int colorForInActiveState)
    {
        int[][] states = new int[][]
                {
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked}
                };

        int[] colors = new int[]
                {
                        colorForActiveState,
                        colorForInActiveState
                };

        return new ColorStateList(states, colors);
    }
}
