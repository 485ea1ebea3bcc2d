package com.smarteist.autoimageslider;

/**
 * Small replacement for the auto-image-slider library's SliderAnimations (no registry serves that
 * library). The one page transition the app asks for: the plain slide.
 */
public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
