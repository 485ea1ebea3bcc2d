package com.theartofdev.edmodo.cropper;

import android.app.Activity;

/**
 * Small replacement for the image-cropper library's CropImageActivity (no registry serves that
 * library). The app only names it in an instanceof check (MyApplication), so it is a plain
 * Activity subclass with no screen of its own.
 */
public class CropImageActivity extends Activity {
}
