package com.smarteist.autoimageslider.IndicatorView.animation.type;

/**
 * Small replacement for the auto-image-slider library's IndicatorAnimationType (no registry serves
 * that library). The one indicator style the app asks for: WORM, the selected page's dot drawn
 * stretched into a short bar.
 */
public enum IndicatorAnimationType {
    WORM
}
