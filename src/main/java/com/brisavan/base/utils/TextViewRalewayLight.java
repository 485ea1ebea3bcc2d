/*
 * Applies Raleway Light to each TextViewRalewayLight, whichever of its three constructors runs,
 * including inflation from XML. The first instance loads the font from assets into a static field,
 * and every later instance reuses it.
 */
package com.brisavan.base.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * AppCompatTextView in Raleway Light (assets/fonts/Raleway-Light.ttf).
 */
public class TextViewRalewayLight extends AppCompatTextView {

    /**
     * Path under assets; a missing file makes createFromAsset throw when the text view is built.
     */
    private static final String FONT_PATH = "fonts/Raleway-Light.ttf";

    // Loaded once and shared by every instance.
    private static Typeface typeface;

    public TextViewRalewayLight(Context context) {
        super(context);
        init(context);
    }

    public TextViewRalewayLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextViewRalewayLight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Null only before the first successful load; afterwards the asset file is not read again.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FONT_PATH);
        }
        // Set after super, so it overrides a typeface from the XML attributes or style.
        setTypeface(typeface);
    }
}
