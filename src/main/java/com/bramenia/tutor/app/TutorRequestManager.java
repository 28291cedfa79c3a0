/*
 * Glide request manager that makes every request builder it hands out an AppRequestBuilder. The
 * standard load and as* overrides route to the public load* and fetch* methods. Those call the
 * superclass version and cast the result. The casts hold because the superclass creates its
 * builders through as(), which is overridden to call createRequestBuilder. Default options are
 * likewise always stored as AppRequestOptions.
 */
package com.bramenia.tutor.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class TutorRequestManager extends RequestManager {

    /**
     * Routes through loadFile, so callers using the base RequestManager type still receive an
     * AppRequestBuilder.
     */
    @Override
    public RequestBuilder<Drawable> load(File file) {
        return loadFile(file);
    }

    /**
     * Every builder the superclass creates passes through here, which is what keeps the casts
     * below valid.
     */
    @Override
    public <ResourceType> RequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return createRequestBuilder(resourceClass);
    }

    @Override
    public RequestBuilder<Drawable> load(Integer resourceId) {
        return loadResource(resourceId);
    }

    @Override
    public RequestBuilder<Drawable> load(String url) {
        return loadString(url);
    }

    @Override
    public RequestBuilder<Bitmap> asBitmap() {
        return fetchBitmap();
    }

    @Override
    public RequestBuilder<GifDrawable> asGif() {
        return fetchGif();
    }

    @Override
    public RequestBuilder<Drawable> asDrawable() {
        return fetchDrawable();
    }

    public TutorRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    public <ResourceType> AppRequestBuilder<ResourceType> createRequestBuilder(Class<ResourceType> resourceClass) {
        // Uses the glide and context fields inherited from RequestManager.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    public AppRequestBuilder<Bitmap> fetchBitmap() {
        // super.asBitmap still dispatches to the overridden as(), so the returned object is an
        // AppRequestBuilder and the cast succeeds.
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    public AppRequestBuilder<GifDrawable> fetchGif() {
        return (AppRequestBuilder<GifDrawable>) super.asGif();
    }

    public AppRequestBuilder<Drawable> fetchDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    public AppRequestBuilder<Drawable> loadString(String url) {
        // super.load(url) goes through the overridden asDrawable, and so through
        // createRequestBuilder, before the cast.
        return (AppRequestBuilder<Drawable>) super.load(url);
    }

    public AppRequestBuilder<Drawable> loadFile(File file) {
        return (AppRequestBuilder<Drawable>) super.load(file);
    }

    public AppRequestBuilder<Drawable> loadResource(Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    protected void setRequestOptions(RequestOptions defaultOptions) {
        // Options already of the app type are stored as passed rather than copied.
        if (defaultOptions instanceof AppRequestOptions) {
            super.setRequestOptions(defaultOptions);
        } else {
            // wrap plain options so the app's option type is always stored
            super.setRequestOptions(new AppRequestOptions().apply(defaultOptions));
        }
    }
}
