/*
 * Picasso Target built around a bitmap that is already held: when Picasso delivers its image, both
 * bitmaps go to the fragment together with the share callback, platform and bean. A failed load
 * reports through the fragment with only the bean. Each callback builds an AspectJ join point from
 * a static descriptor, wraps the real handler in a closure holding the arguments, and lets
 * TutorAspect's around advice decide whether it runs. The descriptors are set once in the static
 * initializer before any callback can use them, and the instance fields are fixed at construction.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.bramenia.tutor.infra.share.model.SharePlatform;
import com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean;
import com.zensazo.tutor.share.SNSShareUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PreloadedShareBitmapTarget implements Target {
    /**
     * These descriptors are shared by all instances and are read by each callback to build its
     * join point.
     */
    private static JoinPoint.StaticPart bitmapLoadedStaticPart;
    private static JoinPoint.StaticPart bitmapFailedStaticPart;
    private static JoinPoint.StaticPart prepareLoadStaticPart;
    final SNSShareUtil.ShareData callback;
    final ShareInfoUrlBean bean;
    final CommonBrowserFragment fragment;
    /**
     * This bitmap is supplied at construction, and handleLoaded passes it second, after the bitmap
     * Picasso delivers.
     */
    final Bitmap sharedBitmap;
    final SharePlatform platform;

    static { initStaticParts();}

    // Builds the join point descriptors used by the aspect around the Target callbacks
    private static void initStaticParts() {
        // The signatures name the onBitmapLoaded, onBitmapFailed and onPrepareLoad methods of
        // CommonBrowserFragment$4, so the aspect sees these calls under that type's names, not
        // this class's.
        Factory factory = new Factory("CommonBrowserFragment.java", PreloadedShareBitmapTarget.class);
        bitmapLoadedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onBitmapLoaded",
                "com.bramenia.tutor.module.webview.fragment.CommonBrowserFragment$4",
                "android.graphics.Bitmap:com.squareup.picasso.Picasso$LoadedFrom", "bitmap:from", "", "void"), 222);
        bitmapFailedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onBitmapFailed",
                "com.bramenia.tutor.module.webview.fragment.CommonBrowserFragment$4",
                "android.graphics.drawable.Drawable", "errorDrawable", "", "void"), 227);
        prepareLoadStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onPrepareLoad",
                "com.bramenia.tutor.module.webview.fragment.CommonBrowserFragment$4",
                "android.graphics.drawable.Drawable", "placeHolderDrawable", "", "void"), 233);
    }

    PreloadedShareBitmapTarget(CommonBrowserFragment commonBrowserFragment, Bitmap bitmap, SNSShareUtil.ShareData shareCallback, SharePlatform sharePlatform, ShareInfoUrlBean shareInfoUrlBean) {
        this.fragment = commonBrowserFragment;
        this.sharedBitmap = bitmap;
        this.callback = shareCallback;
        this.platform = sharePlatform;
        this.bean = shareInfoUrlBean;
    }

    /**
     * This is reached only when the advice proceeds through PreloadedBitmapLoadedClosure.
     * Picasso's bitmap takes the first bitmap slot and sharedBitmap the second, whereas
     * ShareBitmapTarget passes the default icon first and the loaded bitmap second.
     */
    static final void handleLoaded(PreloadedShareBitmapTarget preloadedShareBitmapTarget, Bitmap bitmap, Picasso.LoadedFrom loadedFrom, JoinPoint joinPoint) throws Throwable {
        CommonBrowserFragment.access$3900(preloadedShareBitmapTarget.fragment, bitmap, preloadedShareBitmapTarget.sharedBitmap, preloadedShareBitmapTarget.callback, preloadedShareBitmapTarget.platform, preloadedShareBitmapTarget.bean);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        try {
            // The join point records this instance as both this and target, plus the callback
            // arguments that the bitmapLoadedStaticPart signature lists.
            JoinPoint joinPoint = Factory.makeJP(bitmapLoadedStaticPart, this, this, bitmap, loadedFrom);
            TutorAspect aspect = TutorAspect.aspectOf();
            // The array order {this, bitmap, loadedFrom, joinPoint} is what
            // PreloadedBitmapLoadedClosure.run casts back, and if the advice never proceeds,
            // nothing reaches the fragment.
            aspect.around(new PreloadedBitmapLoadedClosure(new Object[]{this, bitmap, loadedFrom, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the advice or the handler leaves unchanged, including checked
            // ones that the Target signature does not declare.
            throw rethrow(throwable);
        }
    }

    /**
     * On failure only the fragment and bean are used, and access$6500 receives no bitmap.
     */
    static final void handleFailed(PreloadedShareBitmapTarget preloadedShareBitmapTarget, Drawable drawable, JoinPoint joinPoint) throws Throwable {
        CommonBrowserFragment.access$6500(preloadedShareBitmapTarget.fragment, preloadedShareBitmapTarget.bean);
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
        try {
            JoinPoint joinPoint = Factory.makeJP(bitmapFailedStaticPart, this, this, drawable);
            TutorAspect aspect = TutorAspect.aspectOf();
            aspect.around(new PreloadedBitmapFailedClosure(new Object[]{this, drawable, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Picasso calls onPrepareLoad before loading. This body is empty, so proceeding adds nothing
     * beyond what the advice does.
     */
    static final void handlePrepare(PreloadedShareBitmapTarget preloadedShareBitmapTarget, Drawable drawable, JoinPoint joinPoint) {
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
        try {
            JoinPoint joinPoint = Factory.makeJP(prepareLoadStaticPart, this, this, drawable);
            TutorAspect aspect = TutorAspect.aspectOf();
            aspect.around(new PreloadedPrepareLoadClosure(new Object[]{this, drawable, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
