package com.bumptech.glide;

import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

/** Glide's DrawableImageViewTarget under its short name. */
public final class k_2 extends DrawableImageViewTarget {
    public k_2(ImageView view) {
        super(view);
    }
}
