/*
 * Extends RequestBuilder so that each overridden chaining method returns its result cast to
 * ImageRequestBuilder, which keeps fluent chains on this type. If a superclass call ever returned
 * some other type, the cast would throw ClassCastException. Loads of Uri, File, Object and String
 * go through the inherited P, while Bitmap and Integer loads use super.load. A few methods do
 * their own work instead of delegating: j sets the inherited flag p itself, and y calls z with
 * true. ImageRequestManager.as creates instances through the four-argument constructor.
 */
package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

import load.Option;
import load.SignatureKey;
import load.Transformation;
import mmc.image.GlideImageLoader;

public final class ImageRequestBuilder<T> extends RequestBuilder {

    @Override
    public final BaseRequestOptions B() {
        return (ImageRequestBuilder) super.B();
    }

    @Override
    public final RequestBuilder I(GlideImageLoader.ImageLoadCallback callback) {
        return (ImageRequestBuilder) super.I(callback);
    }

    @Override
    public final RequestBuilder load(Bitmap bitmap) {
        return (ImageRequestBuilder) super.load(bitmap);
    }

    @Override
    public final RequestBuilder load(Uri uri) {
        // Uri, File, Object and String sources all pass through P, so they share one code path and
        // any change to P affects all four.
        return (ImageRequestBuilder) P(uri);
    }

    @Override
    public final RequestBuilder load(File file) {
        return (ImageRequestBuilder) P(file);
    }

    @Override
    public final RequestBuilder load(Integer resourceId) {
        return (ImageRequestBuilder) super.load(resourceId);
    }

    @Override
    public final RequestBuilder load(Object object) {
        return (ImageRequestBuilder) P(object);
    }

    @Override
    public final RequestBuilder load(String string) {
        return (ImageRequestBuilder) P(string);
    }

    @Override
    public final RequestBuilder F_2() {
        return (ImageRequestBuilder) super.F_2();
    }

    @Override
    public final RequestBuilder D_2(BaseRequestOptions requestOptions) {
        return (ImageRequestBuilder) super.D_2(requestOptions);
    }

    @Override
    public final RequestBuilder C(RequestListener requestListener) {
        return (ImageRequestBuilder) super.C(requestListener);
    }

    @Override
    public final BaseRequestOptions apply(BaseRequestOptions requestOptions) {
        // Calls super.D_2 rather than super.apply, so apply and D_2 behave the same here.
        return (ImageRequestBuilder) super.D_2(requestOptions);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // clone, d_5 and F_2 all return the result of super.F_2, so they share one behavior; the
        // cast needs that result to be an ImageRequestBuilder.
        return (ImageRequestBuilder) super.F_2();
    }

    @Override
    public final BaseRequestOptions d_5() {
        return (ImageRequestBuilder) super.F_2();
    }

    @Override
    public final BaseRequestOptions decode(Class resourceClass) {
        return (ImageRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public final BaseRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (ImageRequestBuilder) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public final BaseRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (ImageRequestBuilder) super.downsample(downsampleStrategy);
    }

    @Override
    public final BaseRequestOptions h(int value) {
        return (ImageRequestBuilder) super.h(value);
    }

    @Override
    public final BaseRequestOptions j() {
        // Sets p and returns this without calling super.j, so the inherited j body is not run for
        // this type.
        p = true;
        return this;
    }

    @Override
    public final BaseRequestOptions k() {
        return (ImageRequestBuilder) super.k();
    }

    @Override
    public final BaseRequestOptions l() {
        return (ImageRequestBuilder) super.l();
    }

    @Override
    public final BaseRequestOptions m() {
        return (ImageRequestBuilder) super.m();
    }

    @Override
    public final BaseRequestOptions override(int width, int height) {
        return (ImageRequestBuilder) super.override(width, height);
    }

    @Override
    public final BaseRequestOptions p(int resourceId) {
        return (ImageRequestBuilder) super.p(resourceId);
    }


    @Override
    public final BaseRequestOptions q(Drawable drawable) {
        return (ImageRequestBuilder) super.q(drawable);
    }

    @Override
    public final BaseRequestOptions priority(Priority priority) {
        return (ImageRequestBuilder) super.priority(priority);
    }

    @Override
    public final BaseRequestOptions set(Option option, Object value) {
        return (ImageRequestBuilder) super.set(option, value);
    }

    @Override
    public final BaseRequestOptions signature(SignatureKey signature) {
        return (ImageRequestBuilder) super.signature(signature);
    }

    @Override
    public final BaseRequestOptions v(boolean value) {
        return (ImageRequestBuilder) super.v(true);
    }

    @Override
    public final BaseRequestOptions y(Transformation transformation) {
        // Passes true as z's second argument; ImageRequestOptions.y does the same, so builders and
        // options treat y alike.
        return (ImageRequestBuilder) z(transformation, true);
    }

    public ImageRequestBuilder() {
        // throw null raises a NullPointerException, so anyone calling this constructor gets that
        // exception before RequestBuilder runs.
        super(unavailableGlide(), null, null, null);
    }

    // The no-argument constructor always fails before the superclass is initialized.
    private static Glide unavailableGlide() {
        throw null;
    }

    /**
     * The constructor that completes; the glide, manager, class and context are handed straight to
     * RequestBuilder.
     */
    public ImageRequestBuilder(Glide glide, RequestManager manager, Class requestedClass, Context context) {
        super(glide, manager, requestedClass, context);
    }
}
