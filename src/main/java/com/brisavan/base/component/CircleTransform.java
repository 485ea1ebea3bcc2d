package com.brisavan.base.component;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Crops a Glide image to a circle (the profile picture): Glide's own circle crop does the work.
 */
public class CircleTransform extends CircleCrop {
}
