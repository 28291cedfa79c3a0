/*
 * A Picasso Target that receives the image to share, saves it to a path taken from the fragment,
 * and then continues the share through ShareScreenShotBrowserFragment.access$6200 with the stored
 * text, platform and bean. Each of the three Target callbacks builds a join point from a static
 * part set up once. It then runs its static body through a closure passed to
 * TutorAspect.aroundExecution. The callbacks share state with the fragment through its imagePath
 * field: it is set before saving and reset to null on an IOException or a failed load. Errors are
 * reported through onShareError with the bean's trigger.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.bramenia.tutor.infra.avatar.BitmapUtils;
import com.bramenia.tutor.infra.share.model.SharePlatform;
import com.bramenia.tutor.module.webview.jsinterface.bean.ShareImageBean;
import com.zensazo.android.common.app.env.Logger2;

import java.io.IOException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShareImageLoadTarget implements Target {
    /**
     * Built once by initStaticParts in the static initializer and shared by every instance.
     */
    private static JoinPoint.StaticPart bitmapLoadedStaticPart = null;
    private static JoinPoint.StaticPart bitmapFailedStaticPart = null;
    private static JoinPoint.StaticPart prepareLoadStaticPart = null;
    final ShareScreenShotBrowserFragment fragment;
    final ShareImageBean bean;
    final String text;
    final SharePlatform platform;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("ShareScreenShotBrowserFragment.java", ShareImageLoadTarget.class);
        bitmapLoadedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onBitmapLoaded",
                "com.bramenia.tutor.module.webview.fragment.ShareScreenShotBrowserFragment$2",
                "android.graphics.Bitmap:com.squareup.picasso.Picasso$LoadedFrom", "bitmap:from", "", "void"), 95);
        bitmapFailedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onBitmapFailed",
                "com.bramenia.tutor.module.webview.fragment.ShareScreenShotBrowserFragment$2",
                "android.graphics.drawable.Drawable", "errorDrawable", "", "void"), 116);
        prepareLoadStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onPrepareLoad",
                "com.bramenia.tutor.module.webview.fragment.ShareScreenShotBrowserFragment$2",
                "android.graphics.drawable.Drawable", "placeHolderDrawable", "", "void"), 125);
    }

    ShareImageLoadTarget(ShareScreenShotBrowserFragment fragment, ShareImageBean bean, String text, SharePlatform platform) {
        this.fragment = fragment;
        this.bean = bean;
        this.text = text;
        this.platform = platform;
    }

    // Body of onBitmapLoaded(); the aspect invokes it through BitmapLoadedClosure2.
    static final void onBitmapLoadedBody(ShareImageLoadTarget target, Bitmap bitmap, Picasso.LoadedFrom from, JoinPoint point) throws Throwable {
        // A load that finishes after the fragment was detached is dropped without touching
        // imagePath.
        if (!target.fragment.isAdded()) {
            return;
        }
        Log.i("onBitmapLoaded", "onBitmapLoaded");
        try {
            // imagePath is assigned before the empty check, so an empty or null result stays
            // stored on the fragment when the error is reported.
            target.fragment.imagePath = ShareScreenShotBrowserFragment.access$6700(target.fragment);
            if (TextUtils.isEmpty(target.fragment.imagePath)) {
                target.fragment.dismissStatusDialog();
                target.fragment.onShareError(target.bean.getTrigger());
                return;
            }
            // Saving comes before access$6200, so the share step is reached only when the file
            // write returned without an IOException; a failed write skips it.
            BitmapUtils.saveBitmap(target.fragment.imagePath, bitmap);
            ShareScreenShotBrowserFragment.access$6200(target.fragment, target.text, target.platform, target.bean);
        } catch (IOException e) {
            target.fragment.dismissStatusDialog();
            Logger2.error(target.fragment, e);
            // Clears the path so no later step uses a file that may not have been fully written.
            target.fragment.imagePath = null;
            target.fragment.onShareError(target.bean.getTrigger());
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        try {
            JoinPoint point = Factory.makeJP(bitmapLoadedStaticPart, this, this, bitmap, from);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, bitmap, from, point};
            aspect.aroundExecution(new BitmapLoadedClosure2(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Body of onBitmapFailed(); the aspect invokes it through BitmapFailedClosure2.
    static final void onBitmapFailedBody(ShareImageLoadTarget target, Drawable errorDrawable, JoinPoint point) throws Throwable {
        Log.i("failed", "failed");
        // Unlike onBitmapLoadedBody, the path is cleared before the isAdded check, so it is reset
        // even for a detached fragment; the status dialog is not dismissed on this path.
        target.fragment.imagePath = null;
        if (target.fragment.isAdded()) {
            target.fragment.onShareError(target.bean.getTrigger());
        }
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        try {
            JoinPoint point = Factory.makeJP(bitmapFailedStaticPart, this, this, errorDrawable);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, errorDrawable, point};
            aspect.aroundExecution(new BitmapFailedClosure2(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Body of onPrepareLoad(); the aspect invokes it through PrepareLoadClosure.
    static final void onPrepareLoadBody(ShareImageLoadTarget target, Drawable placeHolderDrawable, JoinPoint point) {
        // Only logs; the placeholder drawable is not used.
        Log.i("prepare", "prepare");
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        try {
            JoinPoint point = Factory.makeJP(prepareLoadStaticPart, this, this, placeHolderDrawable);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, placeHolderDrawable, point};
            aspect.aroundExecution(new PrepareLoadClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Throws the given Throwable unchecked so checked ones can leave the Target callbacks; it
     * never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
