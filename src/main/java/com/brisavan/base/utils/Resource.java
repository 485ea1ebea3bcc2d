/*
 * Turns color resource ids and color strings into int colors or a ColorStateList, resolving
 * resources through the application instance. When a string is missing or does not parse, it falls
 * back to a resource color.
 */
package com.brisavan.base.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.brisavan.base.R;
import com.brisavan.base.application.MyApplication;
import com.brisavan.base.component.Validation;

public class Resource
{
    public static int getColor(int colorRes)
    {
        return ContextCompat.getColor(MyApplication.getInstance(), colorRes);
    }



    /**
     * Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB; any failure, including a null
     * string, returns the white resource color.
     */
    public static int getColor(String strColor)
    {
        try
        {
            return Color.parseColor(strColor);
        }
        catch(Exception e)
        {
            return getColor(R.color.white);
        }
    }

    /**
     * A string that passes isValidString goes to getColor(String), which catches its own parse
     * errors. So a valid but unparsable string such as "zzz" yields white, not defaultColorId;
     * only a string that fails the check uses the default.
     */
    public static int getColor(String strColor, int defaultColorId)
    {
        try
        {
            if(Validation.isValidString(strColor)) {
                return getColor(strColor);
            } else {
                return getColor(defaultColorId);
            }
        }
        catch(Exception e)
        {
            return getColor(defaultColorId);
        }
    }

    /**
     * Only the focused and hovered states get a color, and both get the same one. Strings that
     * fail isValidString or do not parse use the defaultColorId resource instead.
     */
    public static ColorStateList getColorState(String strColor, int defaultColorId)
    {
        ColorStateList myList = null;
        if(Validation.isValidString(strColor))
        {
            final int[][] states = new int[][]{
                    new int[]{android.R.attr.state_focused},
                    new int[]{android.R.attr.state_hovered}
            };

            int color;
            try
            {
                color = Color.parseColor(strColor);
            }
            catch(Exception e)
            {
                color = getColor(defaultColorId);
            }

            final int[] colors = new int[]{
                    color,
                    color
            };

            myList = new ColorStateList(states, colors);
        }
        else
        {
            final int[][] states = new int[][]{
                    new int[]{android.R.attr.state_focused},
                    new int[]{android.R.attr.state_hovered}
            };

            // This is the same lookup as getColor(int), so both branches build the same two-state
            // list and differ only in where the color comes from.
            int color = ContextCompat.getColor(MyApplication.getInstance(),defaultColorId);

            final int[] colors = new int[]{
                    color,
                    color
            };

            myList = new ColorStateList(states, colors);
        }

        return myList;
    }

}
