/*
 * Extends RequestOptions so that each overridden option setter returns its result cast to
 * ImageRequestOptions, which keeps chained calls on this type. mergeFrom gives
 * ImageRequestManager.u a typed way to copy another RequestOptions into a new instance through
 * apply. j sets the inherited flag p directly, and y passes true to z, matching
 * ImageRequestBuilder.
 */
package app.media;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import load.Option;
import load.SignatureKey;
import load.Transformation;

public final class ImageRequestOptions extends RequestOptions {

    @Override
    @SafeVarargs
    public final BaseRequestOptions A(Transformation... transformations) {
        return (ImageRequestOptions) super.A(transformations);
    }

    @Override
    public final BaseRequestOptions B() {
        return (ImageRequestOptions) super.B();
    }

    /**
     * Makes the same call as apply, but takes RequestOptions and is declared to return
     * ImageRequestOptions, so callers such as ImageRequestManager.u need no cast.
     */
    public final ImageRequestOptions mergeFrom(RequestOptions requestOptions) {
        return (ImageRequestOptions) super.apply(requestOptions);
    }

    @Override
    public final BaseRequestOptions apply(BaseRequestOptions requestOptions) {
        return (ImageRequestOptions) super.apply(requestOptions);
    }

    @Override
    public final BaseRequestOptions b() {
        return (ImageRequestOptions) super.b();
    }

    @Override
    public final BaseRequestOptions c() {
        return (ImageRequestOptions) super.c();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Returns the result of super.d_5, the same call d_5 makes, so clone and d_5 share one
        // behavior; the cast needs that result to be an ImageRequestOptions.
        return (ImageRequestOptions) super.d_5();
    }

    @Override
    public final BaseRequestOptions d_5() {
        return (ImageRequestOptions) super.d_5();
    }

    @Override
    public final BaseRequestOptions decode(Class resourceClass) {
        return (ImageRequestOptions) super.decode(resourceClass);
    }

    @Override
    public final BaseRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (ImageRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public final BaseRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (ImageRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public final BaseRequestOptions h(int value) {
        return (ImageRequestOptions) super.h(value);
    }

    @Override
    public final BaseRequestOptions j() {
        // Sets p and returns this without calling super.j, the same as the builder's j.
        p = true;
        return this;
    }

    @Override
    public final BaseRequestOptions k() {
        return (ImageRequestOptions) super.k();
    }

    @Override
    public final BaseRequestOptions l() {
        return (ImageRequestOptions) super.l();
    }

    @Override
    public final BaseRequestOptions m() {
        return (ImageRequestOptions) super.m();
    }

    @Override
    public final BaseRequestOptions override(int width, int height) {
        return (ImageRequestOptions) super.override(width, height);
    }

    @Override
    public final BaseRequestOptions p(int resourceId) {
        return (ImageRequestOptions) super.p(resourceId);
    }

    @Override
    public final BaseRequestOptions q(Drawable drawable) {
        return (ImageRequestOptions) super.q(drawable);
    }

    @Override
    public final BaseRequestOptions priority(Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }

    @Override
    public final BaseRequestOptions set(Option option, Object value) {
        return (ImageRequestOptions) super.set(option, value);
    }

    @Override
    public final BaseRequestOptions signature(SignatureKey signatureKey) {
        return (ImageRequestOptions) super.signature(signatureKey);
    }

    @Override
    public final BaseRequestOptions v(boolean value) {
        return (ImageRequestOptions) super.v(value);
    }

    @Override
    public final BaseRequestOptions y(Transformation transformation) {
        // Passes true as z's second argument, since y takes no flag of its own.
        return (ImageRequestOptions) z(transformation, true);
    }

}
