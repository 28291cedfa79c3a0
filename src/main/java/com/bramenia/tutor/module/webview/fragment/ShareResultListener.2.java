/*
 * Listens for the outcome of sharing an image to one platform and reports it back to the fragment.
 * onSuccess and onFailed each wrap their static body in a closure and pass it, with a join point,
 * to TutorAspect.aroundExecution. Both bodies stop when the fragment is no longer added, and
 * otherwise dismiss the status dialog first. Success then calls shareImageWith with the bean's
 * trigger and the platform, and failure tells a user cancel apart from other errors.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.infra.share.ShareHelper;
import com.bramenia.tutor.infra.share.model.SharePlatform;
import com.bramenia.tutor.module.webview.jsinterface.bean.ShareImageBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShareResultListener implements ShareHelper.ShareCallback {
    private static JoinPoint.StaticPart successStaticPart = null;
    private static JoinPoint.StaticPart failedStaticPart = null;
    final ShareScreenShotBrowserFragment fragment;
    final ShareImageBean bean;
    /**
     * The platform the share went to, passed back to shareImageWith on success.
     */
    final SharePlatform platform;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("ShareScreenShotBrowserFragment.java", ShareResultListener.class);
        // Signature descriptors for the two callback join points, built once when the class is
        // initialized.
        successStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onSuccess",
                "com.bramenia.tutor.module.webview.fragment.ShareScreenShotBrowserFragment$4", "", "", "", "void"),
                147);
        failedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onFailed",
                "com.bramenia.tutor.module.webview.fragment.ShareScreenShotBrowserFragment$4",
                "com.bramenia.tutor.infra.share.ShareHelper$ErrorCode", "error", "", "void"), 154);
    }

    ShareResultListener(ShareScreenShotBrowserFragment fragment, ShareImageBean bean, SharePlatform platform) {
        this.fragment = fragment;
        this.bean = bean;
        this.platform = platform;
    }

    // Body of onSuccess(); the aspect invokes it through ShareSuccessClosure2.
    static final void onSuccessBody(ShareResultListener listener, JoinPoint point) throws Throwable {
        if (!listener.fragment.isAdded()) {
            return;
        }
        // Dismissing before shareImageWith means the dialog is already closed even if that call
        // throws.
        listener.fragment.dismissStatusDialog();
        listener.fragment.shareImageWith(listener.bean.getTrigger(), listener.platform);
    }

    @Override
    public void onSuccess() {
        try {
            JoinPoint point = Factory.makeJP(successStaticPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, point};
            aspect.aroundExecution(new ShareSuccessClosure2(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Body of onFailed(); the aspect invokes it through ShareFailureClosure.
    static final void onErrorBody(ShareResultListener listener, ShareHelper.ErrorCode error, JoinPoint point) throws Throwable {
        if (!listener.fragment.isAdded()) {
            return;
        }
        listener.fragment.dismissStatusDialog();
        // Only USER_CANCEL maps to onShareCancel; every other ErrorCode value goes to
        // onShareError, both with the bean's trigger.
        if (error == ShareHelper.ErrorCode.USER_CANCEL) {
            listener.fragment.onShareCancel(listener.bean.getTrigger());
        } else {
            listener.fragment.onShareError(listener.bean.getTrigger());
        }
    }

    @Override
    public void onFailed(ShareHelper.ErrorCode error) {
        try {
            JoinPoint point = Factory.makeJP(failedStaticPart, this, this, error);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, error, point};
            aspect.aroundExecution(new ShareFailureClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows, unwrapped, whatever onErrorBody or the aspect threw.
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
