/*
 * Picasso Target that receives a share image and hands it to the fragment for sharing on the
 * chosen platform. When the fragment has no shareIconUrl, the loaded bitmap is paired with the
 * app's default icon and sent through access$3900 with the bean. Otherwise it goes to access$6100
 * together with the share URL. A failed load calls access$6500 with the bean, and onPrepareLoad
 * does nothing. Every callback is routed through TutorAspect's around advice by way of a join
 * point and a closure, so a handler runs only if that advice proceeds.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.tutor.infra.avatar.BitmapUtils;
import com.bramenia.tutor.infra.share.model.SharePlatform;
import com.bramenia.tutor.module.webview.R;
import com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean;
import com.zensazo.tutor.share.SNSShareUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShareBitmapTarget implements Target {
    private static JoinPoint.StaticPart bitmapLoadedStaticPart;
    private static JoinPoint.StaticPart bitmapFailedStaticPart;
    private static JoinPoint.StaticPart prepareLoadStaticPart;
    final SNSShareUtil.ShareData callback;
    final ShareInfoUrlBean bean;
    final CommonBrowserFragment fragment;
    final SharePlatform platform;
    /**
     * shareUrl is passed only to access$6100 and is not read on the default-icon or failure paths.
     */
    final String shareUrl;

    static { initStaticParts();}

    // Builds the join point descriptors used by the aspect around the Target callbacks
    private static void initStaticParts() {
        // The descriptors name CommonBrowserFragment$3 as the declaring type, so the aspect
        // reports these callbacks under that type's signatures.
        Factory factory = new Factory("CommonBrowserFragment.java", ShareBitmapTarget.class);
        bitmapLoadedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onBitmapLoaded",
                "com.bramenia.tutor.module.webview.fragment.CommonBrowserFragment$3",
                "android.graphics.Bitmap:com.squareup.picasso.Picasso$LoadedFrom", "bitmap:from", "", "void"), 191);
        bitmapFailedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onBitmapFailed",
                "com.bramenia.tutor.module.webview.fragment.CommonBrowserFragment$3",
                "android.graphics.drawable.Drawable", "errorDrawable", "", "void"), 202);
        prepareLoadStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onPrepareLoad",
                "com.bramenia.tutor.module.webview.fragment.CommonBrowserFragment$3",
                "android.graphics.drawable.Drawable", "placeHolderDrawable", "", "void"), 207);
    }

    ShareBitmapTarget(CommonBrowserFragment commonBrowserFragment, SNSShareUtil.ShareData shareCallback, SharePlatform sharePlatform, ShareInfoUrlBean shareInfoUrlBean, String shareUrl) {
        this.fragment = commonBrowserFragment;
        this.callback = shareCallback;
        this.platform = sharePlatform;
        this.bean = shareInfoUrlBean;
        this.shareUrl = shareUrl;
    }

    /**
     * This is reached through BitmapLoadedClosure. It reads fragment.shareIconUrl when the
     * callback fires, so a value set after the load began still decides the branch, and
     * TextUtils.isEmpty treats null and "" alike.
     */
    static final void handleLoaded(ShareBitmapTarget shareBitmapTarget, Bitmap bitmap, Picasso.LoadedFrom loadedFrom, JoinPoint joinPoint) throws Throwable {
        // Without an icon url the default app icon is combined with the loaded bitmap
        if (TextUtils.isEmpty(shareBitmapTarget.fragment.shareIconUrl)) {
            // ResourceUtils fetches the drawable and BitmapUtils converts it, giving the first
            // bitmap argument, while Picasso's bitmap goes second.
            Bitmap defaultIcon = BitmapUtils.drawableToBitmap(ResourceUtils.getDrawable(R.drawable.tutor_default_icon));
            CommonBrowserFragment.access$3900(shareBitmapTarget.fragment, defaultIcon, bitmap, shareBitmapTarget.callback, shareBitmapTarget.platform, shareBitmapTarget.bean);
            // This return keeps the default-icon case from also reaching access$6100.
            return;
        }
        // The share URL is passed only on this path; the combine path gets the bean instead.
        CommonBrowserFragment.access$6100(shareBitmapTarget.fragment, bitmap, shareBitmapTarget.callback, shareBitmapTarget.platform, shareBitmapTarget.shareUrl, shareBitmapTarget.bean);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        try {
            // This instance is recorded as both the this and the target of the join point.
            JoinPoint joinPoint = Factory.makeJP(bitmapLoadedStaticPart, this, this, bitmap, loadedFrom);
            TutorAspect aspect = TutorAspect.aspectOf();
            // The slots {this, bitmap, loadedFrom, joinPoint} must stay in the order
            // BitmapLoadedClosure.run casts them.
            aspect.around(new BitmapLoadedClosure(new Object[]{this, bitmap, loadedFrom, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever the advice or handler threw is rethrown without wrapping.
            throw rethrow(throwable);
        }
    }

    /**
     * A failed load ignores the error drawable and reports through access$6500 with only the bean.
     */
    static final void handleFailed(ShareBitmapTarget shareBitmapTarget, Drawable drawable, JoinPoint joinPoint) throws Throwable {
        CommonBrowserFragment.access$6500(shareBitmapTarget.fragment, shareBitmapTarget.bean);
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
        try {
            JoinPoint joinPoint = Factory.makeJP(bitmapFailedStaticPart, this, this, drawable);
            TutorAspect aspect = TutorAspect.aspectOf();
            aspect.around(new BitmapFailedClosure(new Object[]{this, drawable, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * This body is empty, so the placeholder stage triggers the advice but makes no fragment call.
     */
    static final void handlePrepare(ShareBitmapTarget shareBitmapTarget, Drawable drawable, JoinPoint joinPoint) {
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
        try {
            JoinPoint joinPoint = Factory.makeJP(prepareLoadStaticPart, this, this, drawable);
            TutorAspect aspect = TutorAspect.aspectOf();
            aspect.around(new BitmapPrepareLoadClosure(new Object[]{this, drawable, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the caught throwable unchanged, checked or not.
        throw (T) thrown;
    }
}
