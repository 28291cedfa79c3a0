/*
 * Reports the outcome of a mini program share back to the fragment, keyed by the trigger held in
 * the WXMiniProgramShareBean. On success the fragment's onShareSucceed receives that trigger plus
 * null. On failure onShareFailed receives the trigger alone, and the error code is dropped. Each
 * callback wraps the instance, its arguments and a join point in a closure passed to TutorAspect's
 * weaveTutor. The two static join points are set by the static initializer before any instance
 * exists.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.infra.share.ShareHelper;
import com.bramenia.tutor.module.webview.jsinterface.bean.WXMiniProgramShareBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.jetbrains.annotations.NotNull;

class MiniProgramShareCallback implements ShareHelper.ShareCallback {

    final WebInterfaceBrowserFragmentBase fragment;
    /**
     * getTrigger is called on this bean only when a callback runs. A null bean therefore throws
     * NullPointerException then, not at construction.
     */
    final WXMiniProgramShareBean bean;

    private static JoinPoint.StaticPart successJoinPoint = null;
    private static JoinPoint.StaticPart failedJoinPoint = null;

    static final void successBody(MiniProgramShareCallback miniProgramShareCallback, JoinPoint joinPoint) throws Throwable {
        // The second argument is always null here, so no extra result travels from the share to
        // onShareSucceed.
        miniProgramShareCallback.fragment.onShareSucceed(miniProgramShareCallback.bean.getTrigger(), null);
    }

    @Override
    public void onSuccess() {
        try {
            TutorAspect.getInstance().weaveTutor(new MiniProgramShareSuccessClosure(new Object[]{this, Factory.makeJP(successJoinPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The error code is never read, so every failure kind leads to the same onShareFailed call.
     */
    static final void failedBody(MiniProgramShareCallback miniProgramShareCallback, ShareHelper.ErrorCode errorCode, JoinPoint joinPoint) throws Throwable {
        miniProgramShareCallback.fragment.onShareFailed(miniProgramShareCallback.bean.getTrigger());
    }

    @Override
    public void onFailed(@NotNull ShareHelper.ErrorCode errorCode) {
        try {
            TutorAspect.getInstance().weaveTutor(new MiniProgramShareFailedClosure(new Object[]{this, errorCode, Factory.makeJP(failedJoinPoint, this, this, errorCode)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WebInterfaceBrowserFragment.java", MiniProgramShareCallback.class);
        successJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSuccess", "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$11", "", "", "", "void"), 780);
        // This signature lists one parameter, of type ShareHelper$ErrorCode and named error, while
        // the success signature has an empty parameter list.
        failedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFailed", "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$11", "com.bramenia.tutor.infra.share.ShareHelper$ErrorCode", "error", "", "void"), 785);
    }

    static {
        initJoinPoints();
    }

    MiniProgramShareCallback(WebInterfaceBrowserFragmentBase webInterfaceBrowserFragmentBase, WXMiniProgramShareBean wXMiniProgramShareBean) {
        this.fragment = webInterfaceBrowserFragmentBase;
        this.bean = wXMiniProgramShareBean;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
