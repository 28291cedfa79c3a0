/*
 * Gives Glide's request builder named, chainable methods typed as AppRequestBuilder, on top of its
 * parent's single-letter methods. Each letter override forwards to a named method, and each named
 * method calls the parent's letter method through super and casts the result. A call by either
 * name therefore reaches the parent once without looping back. The casts assume the parent returns
 * an AppRequestBuilder; any other object makes the cast throw ClassCastException. The named
 * methods take typed arguments while the letter overrides accept raw ones, so compile-time type
 * checks apply only to callers using the named form.
 */
package com.bramenia.tutor.app;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

/**
 * Extension of {@link RequestBuilder} whose chained calls return this type.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder implements Cloneable {

    /**
     * a(), b() and clone() all end in copy(), so each yields the parent's a() result under this
     * class's type.
     */
    @Override
    public RequestBuilder a() {
        return copy();
    }

    @Override
    public RequestBuilder a(BaseRequestOptions options) {
        // Both a(BaseRequestOptions) and b(BaseRequestOptions) route to apply, and apply calls
        // only the parent's a(options), never its b(options).
        return apply(options);
    }

    @Override
    public RequestBuilder a(RequestListener requestListener) {
        return listener(requestListener);
    }

    @Override
    public RequestBuilder a(File file) {
        return load(file);
    }

    @Override
    public RequestBuilder a(Integer resourceId) {
        return load(resourceId);
    }

    @Override
    public RequestBuilder a(Object model) {
        // Overload resolution picks this one only when the argument's static type is none of File,
        // Integer or String; each of those goes to its own load overload.
        return load(model);
    }

    @Override
    public RequestBuilder a(String string) {
        return load(string);
    }

    @Override
    public BaseRequestOptions a(float f) {
        return sizeMultiplier(f);
    }

    /**
     * An int here is taken as an error resource id, while b(int) below takes it as a placeholder
     * id, so the same number means different things under the two letters.
     */
    @Override
    public BaseRequestOptions a(int resourceId) {
        return error(resourceId);
    }

    @Override
    public BaseRequestOptions a(int width, int height) {
        return override(width, height);
    }

    @Override
    public BaseRequestOptions a(Priority priority) {
        return priority(priority);
    }

    @Override
    public BaseRequestOptions a(DecodeFormat decodeFormat) {
        return format(decodeFormat);
    }

    @Override
    public BaseRequestOptions a(Key key) {
        return encodeFormat(key);
    }

    /**
     * The raw Option and Object are passed to the generic set without checks, so a value of the
     * wrong type for the option is not caught at compile time.
     */
    @Override
    public BaseRequestOptions a(Option option, Object value) {
        return set(option, value);
    }

    @Override
    public BaseRequestOptions a(DiskCacheStrategy strategy) {
        return diskCacheStrategy(strategy);
    }

    @Override
    public BaseRequestOptions a(Transformation transformation) {
        return transform(transformation);
    }

    @Override
    public BaseRequestOptions a(DownsampleStrategy downsampleStrategy) {
        return downsample(downsampleStrategy);
    }

    @Override
    public BaseRequestOptions a(Class cls) {
        return decodeType(cls);
    }

    @Override
    public BaseRequestOptions a(boolean enabled) {
        return useAnimationPool(enabled);
    }

    @Override
    public RequestBuilder b(RequestListener requestListener) {
        return addListener(requestListener);
    }

    @Override
    public BaseRequestOptions b() {
        // Unlike the parent's own b(), this routes through copy(), which calls the parent's a().
        return copy();
    }

    @Override
    public BaseRequestOptions b(int resourceId) {
        return placeholder(resourceId);
    }

    @Override
    public BaseRequestOptions b(BaseRequestOptions options) {
        return apply(options);
    }

    @Override
    public BaseRequestOptions b(boolean enabled) {
        return onlyRetrieveFromCache(enabled);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns the same result as copy() and does not itself throw CloneNotSupportedException.
        return copy();
    }

    @Override
    public BaseRequestOptions e() {
        return centerCrop();
    }

    @Override
    public BaseRequestOptions f() {
        return centerInside();
    }

    @Override
    public BaseRequestOptions g() {
        return fitCenter();
    }

    @Override
    public BaseRequestOptions h() {
        return circleCrop();
    }

    @Override
    public BaseRequestOptions i() {
        return optionalCenterCrop();
    }

    /**
     * Package-private, so only code in this package can create the builder; all four arguments go
     * straight to the parent constructor.
     */
    AppRequestBuilder(
            Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public AppRequestBuilder<TranscodeType> sizeMultiplier(float f) {
        // Calls the parent's a(float) through super, which bypasses the override a(float) above,
        // so the two methods do not call each other in a loop.
        return (AppRequestBuilder<TranscodeType>) super.a(f);
    }

    public AppRequestBuilder<TranscodeType> useAnimationPool(boolean enabled) {
        return (AppRequestBuilder<TranscodeType>) super.a(enabled);
    }

    public AppRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestBuilder<TranscodeType>) super.a(strategy);
    }

    public AppRequestBuilder<TranscodeType> priority(Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.a(priority);
    }

    public AppRequestBuilder<TranscodeType> error(int resourceId) {
        // error maps to the parent's a(int) and placeholder to its b(int); swapping the letters
        // would swap the two images.
        return (AppRequestBuilder<TranscodeType>) super.a(resourceId);
    }

    public AppRequestBuilder<TranscodeType> placeholder(int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.b(resourceId);
    }

    public AppRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean enabled) {
        return (AppRequestBuilder<TranscodeType>) super.b(enabled);
    }

    public AppRequestBuilder<TranscodeType> override(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.a(width, height);
    }

    public AppRequestBuilder<TranscodeType> encodeFormat(Key key) {
        return (AppRequestBuilder<TranscodeType>) super.a(key);
    }

    public <T> AppRequestBuilder<TranscodeType> set(Option<T> option, T value) {
        // The generic signature ties the value type to the option; for example, an Option<Integer>
        // requires an Integer value.
        return (AppRequestBuilder<TranscodeType>) super.a(option, value);
    }

    public AppRequestBuilder<TranscodeType> decodeType(Class<?> cls) {
        return (AppRequestBuilder<TranscodeType>) super.a(cls);
    }

    public AppRequestBuilder<TranscodeType> format(DecodeFormat decodeFormat) {
        return (AppRequestBuilder<TranscodeType>) super.a(decodeFormat);
    }

    public AppRequestBuilder<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.a(downsampleStrategy);
    }

    public AppRequestBuilder<TranscodeType> centerCrop() {
        return (AppRequestBuilder<TranscodeType>) super.e();
    }

    public AppRequestBuilder<TranscodeType> centerInside() {
        return (AppRequestBuilder<TranscodeType>) super.f();
    }

    public AppRequestBuilder<TranscodeType> fitCenter() {
        return (AppRequestBuilder<TranscodeType>) super.g();
    }

    public AppRequestBuilder<TranscodeType> circleCrop() {
        return (AppRequestBuilder<TranscodeType>) super.h();
    }

    public AppRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (AppRequestBuilder<TranscodeType>) super.i();
    }

    public AppRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        // This typed form accepts only Bitmap transformations, while the raw a(Transformation)
        // override accepts any.
        return (AppRequestBuilder<TranscodeType>) super.a(transformation);
    }

    public AppRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        return (AppRequestBuilder<TranscodeType>) super.a(options);
    }

    public AppRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        // listener maps to the parent's a(RequestListener) and addListener to its
        // b(RequestListener), so each keeps its own parent behaviour.
        return (AppRequestBuilder<TranscodeType>) super.a(requestListener);
    }

    public AppRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.b(requestListener);
    }

    public AppRequestBuilder<TranscodeType> load(Object model) {
        // All four load overloads use the same letter a in the parent; the static type of the
        // argument decides which parent overload runs.
        return (AppRequestBuilder<TranscodeType>) super.a(model);
    }

    public AppRequestBuilder<TranscodeType> load(String string) {
        return (AppRequestBuilder<TranscodeType>) super.a(string);
    }

    public AppRequestBuilder<TranscodeType> load(File file) {
        return (AppRequestBuilder<TranscodeType>) super.a(file);
    }

    public AppRequestBuilder<TranscodeType> load(Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.a(resourceId);
    }

    /**
     * Same as {@link #clone()} but typed as {@link AppRequestBuilder}.
     */
    public AppRequestBuilder<TranscodeType> copy() {
        return (AppRequestBuilder<TranscodeType>) super.a();
    }
}
