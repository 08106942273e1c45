/*
 * Extends RequestManager so that the builders it creates are ImageRequestBuilder instances and the
 * default options it receives are ImageRequestOptions. as builds each new builder from the
 * inherited fields a and b together with this manager, and e asks as for Drawable. u converts
 * foreign RequestOptions by merging them into a fresh ImageRequestOptions.
 */
package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import manager.Lifecycle;
import manager.RequestManagerTreeNode;

public final class ImageRequestManager extends RequestManager {
    public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final RequestBuilder e() {
        return (ImageRequestBuilder) as(Drawable.class);
    }

    @Override
    public final RequestBuilder c() {
        return (ImageRequestBuilder) super.c();
    }

    @Override
    public final RequestBuilder l() {
        return (ImageRequestBuilder) super.l();
    }

    @Override
    public final RequestBuilder as(Class resourceClass) {
        // Each call makes a new builder, so builders are never shared between requests; the casts
        // in the other methods succeed only when the inherited versions create their builders
        // here.
        return new ImageRequestBuilder<>(a, this, resourceClass, b);
    }

    @Override
    public final RequestBuilder load(Bitmap bitmap) {
        return (ImageRequestBuilder) super.load(bitmap);
    }

    @Override
    public final RequestBuilder load(File file) {
        return (ImageRequestBuilder) super.load(file);
    }

    @Override
    public final RequestBuilder load(Integer resourceId) {
        return (ImageRequestBuilder) super.load(resourceId);
    }

    @Override
    public final RequestBuilder load(Object object) {
        return (ImageRequestBuilder) super.load(object);
    }

    @Override
    public final RequestBuilder load(String string) {
        return (ImageRequestBuilder) super.load(string);
    }

    @Override
    public final void u(RequestOptions requestOptions) {
        // An options object that is already ImageRequestOptions is passed on unchanged. Any other
        // is merged into a new instance through mergeFrom, so super.u is only ever called with the
        // subclass type.
        if (requestOptions instanceof ImageRequestOptions) {
            super.u(requestOptions);
        } else {
            super.u(new ImageRequestOptions().mergeFrom(requestOptions));
        }
    }
}
