/*
 * Reports the outcome of an image upload to the web page through the fragment. Both listener
 * methods build a JoinPoint from a per-class static part, wrap this callback and any argument in
 * an around closure, and pass it to TutorAspect.aroundExecution. The work happens only when the
 * advice proceeds into onSuccessBody or onFailureBody, and each of those ends in
 * fragment.sendUploadImageResult with a JSON string.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.tutor.infra.api.helper.ImageUploadHelper;
import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.webview.exampic.WebViewImageActionHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ImageMetaCallbackImpl implements WebViewImageActionHelper.UploadImageListener {
    /**
     * Both static parts are set by the static initializer before any instance runs; advice that
     * inspects the join point sees the names and declaring type recorded there.
     */
    private static JoinPoint.StaticPart onSuccessPart = null;
    private static JoinPoint.StaticPart onFailurePart = null;
    final WebInterfaceBrowserFragmentBase fragment;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("WebInterfaceBrowserFragment.java", ImageMetaCallbackImpl.class);
        onSuccessPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onSuccess",
                "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$16",
                "com.bramenia.tutor.infra.api.helper.ImageUploadHelper$ImageMeta", "imageMeta", "", "void"), 967);
        onFailurePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onFail",
                "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$16", "", "", "", "void"), 973);
    }

    ImageMetaCallbackImpl(WebInterfaceBrowserFragmentBase webInterfaceBrowserFragmentBase) {
        this.fragment = webInterfaceBrowserFragmentBase;
    }

    // Body of onSuccess, run through the aspect's around advice
    static final void onSuccessBody(ImageMetaCallbackImpl callback, ImageUploadHelper.ImageMeta imageMeta, JoinPoint joinPoint) throws Throwable {
        // A null meta yields "{}", the same string onFailureBody sends, so the page receives
        // identical text in both cases; otherwise GsonHelper serialises the meta.
        final String data = (imageMeta == null) ? "{}" : GsonHelper.toJson(imageMeta);
        callback.fragment.sendUploadImageResult(data);
    }

    @Override
    public void onSuccess(ImageUploadHelper.ImageMeta imageMeta) {
        try {
            // This callback is passed as both the executing object and the target, with imageMeta
            // as the single argument.
            JoinPoint joinPoint = Factory.makeJP(onSuccessPart, this, this, imageMeta);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, imageMeta, joinPoint};
            aspect.aroundExecution(new ImageMetaAroundClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Body of onFailure, run through the aspect's around advice
    static final void onFailureBody(ImageMetaCallbackImpl callback, JoinPoint joinPoint) throws Throwable {
        callback.fragment.sendUploadImageResult("{}");
    }

    @Override
    public void onFailure() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onFailurePart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.aroundExecution(new ImageMetaFailAroundClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows whatever the advice threw, checked exceptions included, without wrapping; the
     * erased cast to T lets that compile and the call never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
