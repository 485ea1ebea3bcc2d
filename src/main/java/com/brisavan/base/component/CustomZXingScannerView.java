package com.brisavan.base.component;

import android.content.Context;
import android.util.AttributeSet;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * The barcode scanner view CustomDialog.showScannProduct puts in its dialog. Everything it calls
 * (setResultHandler, setAspectTolerance, setBorderColor, setLaserColor, startCamera and the
 * ResultHandler type) comes from ZXingScannerView.
 */
public class CustomZXingScannerView extends ZXingScannerView {

    public CustomZXingScannerView(Context context) {
        super(context);
    }

    public CustomZXingScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
