/*
 * Reports a camera capture result to the web page. onCapture and onCancel each build a JoinPoint
 * from a static part, pack this callback and any argument into an around closure, and pass it to
 * TutorAspect.aroundExecution. Once the advice proceeds, the matching body stores a JSON array
 * string in the fragment's cameraResult and then calls sendCameraResult. A capture yields a
 * one-element array and a cancel yields an empty one.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.webview.exampic.WebViewImageActionHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LocalPathCallbackImpl implements WebViewImageActionHelper.CameraListener {
    /**
     * Made once in the static initializer and reused for every call on every instance.
     */
    private static JoinPoint.StaticPart onCapturePart = null;
    private static JoinPoint.StaticPart onCancelPart = null;
    final WebInterfaceBrowserFragmentBase fragment;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("WebInterfaceBrowserFragment.java", LocalPathCallbackImpl.class);
        onCapturePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onSuccess",
                "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$14", "java.lang.String",
                "localPath", "", "void"), 909);
        onCancelPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onFail",
                "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$14", "", "", "", "void"), 915);
    }

    LocalPathCallbackImpl(WebInterfaceBrowserFragmentBase webInterfaceBrowserFragmentBase) {
        this.fragment = webInterfaceBrowserFragmentBase;
    }

    // Body of onCapture, run through the aspect's around advice
    static final void onCaptureBody(LocalPathCallbackImpl callback, String localPath, JoinPoint joinPoint) throws Throwable {
        // The path is wrapped by plain concatenation, so "/sdcard/a.jpg" becomes ["/sdcard/a.jpg"]
        // and a null path becomes ["null"].
        callback.fragment.cameraResult = "[\"" + localPath + "\"]";
        callback.fragment.sendCameraResult();
    }

    @Override
    public void onCapture(String localPath) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCapturePart, this, this, localPath);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, localPath, joinPoint};
            aspect.aroundExecution(new LocalPathAroundClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Body of onCancel, run through the aspect's around advice
    static final void onCancelBody(LocalPathCallbackImpl callback, JoinPoint joinPoint) throws Throwable {
        // An empty array keeps the shape the page gets on success, just with no paths.
        callback.fragment.cameraResult = "[]";
        callback.fragment.sendCameraResult();
    }

    @Override
    public void onCancel() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCancelPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.aroundExecution(new LocalPathFailAroundClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows the caught Throwable unwrapped, checked ones included; the call never returns
     * normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
