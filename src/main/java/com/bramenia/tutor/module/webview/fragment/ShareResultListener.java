/*
 * Share SDK callback that reports the outcome of one share back to the fragment. A success calls
 * notifyShareSucceeded with the bean's trigger and the platform. A failure calls
 * notifyShareCanceled when the error is USER_CANCEL and notifyShareFailed otherwise. Both
 * callbacks first pass through TutorAspect's around advice by way of a join point and a closure,
 * and every notification is skipped when the fragment is not added.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.infra.share.ShareHelper;
import com.bramenia.tutor.infra.share.model.SharePlatform;
import com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShareResultListener implements ShareHelper.ShareCallback {
    private static JoinPoint.StaticPart successStaticPart;
    private static JoinPoint.StaticPart failedStaticPart;
    final ShareInfoUrlBean bean;
    final CommonBrowserFragment fragment;
    final SharePlatform platform;

    static { initStaticParts();}

    // Builds the join point descriptors used by the aspect around the share callbacks
    private static void initStaticParts() {
        Factory factory = new Factory("CommonBrowserFragment.java", ShareResultListener.class);
        // The descriptors name CommonBrowserFragment$5 as the declaring type, and because
        // onSuccess has no parameters its signature strings are empty.
        successStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onSuccess",
                "com.bramenia.tutor.module.webview.fragment.CommonBrowserFragment$5", "", "", "", "void"), 285);
        failedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onFailed",
                "com.bramenia.tutor.module.webview.fragment.CommonBrowserFragment$5",
                "com.bramenia.tutor.infra.share.ShareHelper$ErrorCode", "error", "", "void"), 292);
    }

    ShareResultListener(CommonBrowserFragment commonBrowserFragment, ShareInfoUrlBean shareInfoUrlBean, SharePlatform sharePlatform) {
        this.fragment = commonBrowserFragment;
        this.bean = shareInfoUrlBean;
        this.platform = sharePlatform;
    }

    /**
     * This is reached through ShareSuccessClosure, and a null bean still notifies, with a null
     * trigger.
     */
    static final void handleSuccess(ShareResultListener shareResultListener, JoinPoint joinPoint) throws Throwable {
        // The notification is skipped when the fragment is not attached at the time the callback
        // arrives.
        if (shareResultListener.fragment.isAdded()) {
            ShareInfoUrlBean shareInfoUrlBean = shareResultListener.bean;
            shareResultListener.fragment.notifyShareSucceeded(shareInfoUrlBean == null ? null : shareInfoUrlBean.trigger, shareResultListener.platform);
        }
    }

    @Override
    public void onSuccess() {
        try {
            JoinPoint joinPoint = Factory.makeJP(successStaticPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            // The slots {this, joinPoint} match what ShareSuccessClosure.run casts.
            aspect.around(new ShareSuccessClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void handleFailed(ShareResultListener shareResultListener, ShareHelper.ErrorCode errorCode, JoinPoint joinPoint) throws Throwable {
        if (shareResultListener.fragment.isAdded()) {
            ShareInfoUrlBean shareInfoUrlBean = shareResultListener.bean;
            String trigger = shareInfoUrlBean == null ? null : shareInfoUrlBean.trigger;
            // Only USER_CANCEL counts as a cancel, and every other code, null included, is
            // reported as a failure.
            if (errorCode == ShareHelper.ErrorCode.USER_CANCEL) {
                shareResultListener.fragment.notifyShareCanceled(trigger);
            } else {
                shareResultListener.fragment.notifyShareFailed(trigger);
            }
        }
    }

    @Override
    public void onFailed(ShareHelper.ErrorCode errorCode) {
        try {
            JoinPoint joinPoint = Factory.makeJP(failedStaticPart, this, this, errorCode);
            TutorAspect aspect = TutorAspect.aspectOf();
            // The slots {this, errorCode, joinPoint} match what ShareFailedClosure.run casts.
            aspect.around(new ShareFailedClosure(new Object[]{this, errorCode, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast rethrows the caught throwable as it is.
        throw (T) thrown;
    }
}
