/*
 * Gives Glide's RequestOptions named, chainable methods typed as AppRequestOptions, following the
 * same pattern as the request builder in this package. Each single-letter override forwards to a
 * named method, which calls the parent's letter method through super and casts the result back, so
 * both names reach the parent once. The class is final and declares no constructor, so it is
 * created with the default no-argument one. Unlike the builder, apply here maps to the parent's
 * b(options) and copy to its b(). dontTransform and dontAnimate are added through j() and k().
 */
package com.bramenia.tutor.app;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Extension of {@link RequestOptions} whose chained calls return this type.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public BaseRequestOptions a(float f) {
        return this.sizeMultiplier(f);
    }

    @Override
    public BaseRequestOptions i() {
        return this.optionalCenterCrop();
    }

    @Override
    public BaseRequestOptions e() {
        return this.centerCrop();
    }

    @Override
    public BaseRequestOptions f() {
        return this.centerInside();
    }

    @Override
    public BaseRequestOptions g() {
        return this.fitCenter();
    }

    @Override
    public BaseRequestOptions h() {
        return this.circleCrop();
    }

    @Override
    public BaseRequestOptions j() {
        return this.dontTransform();
    }

    @Override
    public BaseRequestOptions a(Transformation transformation) {
        return this.transform(transformation);
    }

    /**
     * b() and clone() both go through copy(), which returns the parent's b() result cast to this
     * class.
     */
    @Override
    public BaseRequestOptions b() {
        return this.copy();
    }

    @Override
    public BaseRequestOptions a(Key key) {
        return this.encodeFormat(key);
    }

    @Override
    public BaseRequestOptions a(int width, int height) {
        // Width and height reach the parent's a(int, int) unchanged; this class makes no range
        // check.
        return this.override(width, height);
    }

    @Override
    public BaseRequestOptions a(boolean enabled) {
        return this.useAnimationPool(enabled);
    }

    @Override
    public BaseRequestOptions a(Option option, Object value) {
        // Raw Option and value pass to the generic set, so a mismatched value type is not checked
        // at compile time.
        return this.set(option, value);
    }

    @Override
    public BaseRequestOptions a(int resourceId) {
        // a(int) means an error resource and b(int) a placeholder resource, so the letter alone
        // decides how the number is used.
        return this.error(resourceId);
    }

    @Override
    public BaseRequestOptions b(int resourceId) {
        return this.placeholder(resourceId);
    }

    @Override
    public BaseRequestOptions b(BaseRequestOptions options) {
        // Reached for b(options); apply then calls the parent's b(options), not a(options) as the
        // builder's apply does.
        return this.apply(options);
    }

    @Override
    public BaseRequestOptions a(Class cls) {
        return this.decodeType(cls);
    }

    @Override
    public BaseRequestOptions a(Priority priority) {
        return this.priority(priority);
    }

    @Override
    public BaseRequestOptions a(DiskCacheStrategy strategy) {
        return this.diskCacheStrategy(strategy);
    }

    @Override
    public BaseRequestOptions b(boolean enabled) {
        return this.onlyRetrieveFromCache(enabled);
    }

    @Override
    public BaseRequestOptions a(DecodeFormat decodeFormat) {
        return this.format(decodeFormat);
    }

    @Override
    public BaseRequestOptions a(DownsampleStrategy downsampleStrategy) {
        return this.downsample(downsampleStrategy);
    }

    @Override
    public BaseRequestOptions k() {
        return this.dontAnimate();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    public AppRequestOptions sizeMultiplier(float f) {
        // super bypasses the override a(float) above, so the override and the named method call
        // each other only one way.
        return (AppRequestOptions) super.a(f);
    }

    public AppRequestOptions useAnimationPool(boolean enabled) {
        return (AppRequestOptions) super.a(enabled);
    }

    public AppRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.a(strategy);
    }

    public AppRequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.a(priority);
    }

    public AppRequestOptions error(int resourceId) {
        return (AppRequestOptions) super.a(resourceId);
    }

    public AppRequestOptions placeholder(int resourceId) {
        return (AppRequestOptions) super.b(resourceId);
    }

    public AppRequestOptions onlyRetrieveFromCache(boolean enabled) {
        return (AppRequestOptions) super.b(enabled);
    }

    public AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.a(width, height);
    }

    public AppRequestOptions encodeFormat(Key key) {
        return (AppRequestOptions) super.a(key);
    }

    public AppRequestOptions copy() {
        // The cast assumes the parent's b() returns this runtime class; anything else throws
        // ClassCastException.
        return (AppRequestOptions) super.b();
    }

    public <T> AppRequestOptions set(Option<T> option, T value) {
        return (AppRequestOptions) super.a(option, value);
    }

    public AppRequestOptions decodeType(Class<?> cls) {
        return (AppRequestOptions) super.a(cls);
    }

    public AppRequestOptions format(DecodeFormat decodeFormat) {
        return (AppRequestOptions) super.a(decodeFormat);
    }

    public AppRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (AppRequestOptions) super.a(downsampleStrategy);
    }

    public AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.e();
    }

    public AppRequestOptions centerInside() {
        return (AppRequestOptions) super.f();
    }

    public AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.g();
    }

    public AppRequestOptions circleCrop() {
        return (AppRequestOptions) super.h();
    }

    public AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.i();
    }

    public AppRequestOptions transform(Transformation<Bitmap> transformation) {
        // This typed form accepts only Bitmap transformations, while the raw a(Transformation)
        // override takes any.
        return (AppRequestOptions) super.a(transformation);
    }

    public AppRequestOptions apply(BaseRequestOptions<?> options) {
        return (AppRequestOptions) super.b(options);
    }

    public AppRequestOptions dontTransform() {
        return (AppRequestOptions) super.j();
    }

    public AppRequestOptions dontAnimate() {
        // dontAnimate and dontTransform are reached through the letters k and j, which the builder
        // in this package does not override.
        return (AppRequestOptions) super.k();
    }
}
