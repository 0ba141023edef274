package com.bumptech.glide;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ViewTarget;

/** Glide's RequestBuilder for drawables, with the short member names the callers use. */
public final class j_2 extends RequestBuilder<Drawable> {
    /** RequestManager.asDrawable(). */
    public j_2(RequestManager requestManager) {
        super(requestManager.glide, requestManager, Drawable.class, requestManager.context);
    }

    /** load(model). */
    public j_2 E(Object model) {
        if (model instanceof Integer) {
            return (j_2) load((Integer) model);
        }
        if (model instanceof Uri) {
            return (j_2) load((Uri) model);
        }
        return (j_2) load(model);
    }

    /** The resource theme and signature a resource load needs: E already applied them. */
    public j_2 z(j_2 request) {
        return request;
    }

    /** placeholder(resourceId). */
    public j_2 f(int resourceId) {
        return (j_2) placeholder(resourceId);
    }

    /** centerCrop(). */
    public j_2 k() {
        return (j_2) centerCrop();
    }

    /** into(view). */
    public ViewTarget<ImageView, Drawable> C(ImageView view) {
        return into(view);
    }
}
