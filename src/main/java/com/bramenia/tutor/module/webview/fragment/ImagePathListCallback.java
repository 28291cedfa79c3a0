/*
 * Sends the result of choosing images back to the web page. onChoose and onCancel each pass a
 * fresh JoinPoint and an around closure (StringArrayAroundClosure or FailAroundClosure) to
 * TutorAspect.aroundExecution. When the advice proceeds, the static body writes a JSON array
 * string into the fragment's chooseImageResult and then calls sendChooseImageResult. That field is
 * the only state touched, and it is set before the send call, which takes no argument.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.tutor.module.webview.exampic.WebViewImageActionHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ImagePathListCallback implements WebViewImageActionHelper.ChooseImageListener {
    /**
     * Created once by the static initializer; advice reads the signatures recorded here from the
     * join point, not this class's method names.
     */
    private static JoinPoint.StaticPart onChoosePart = null;
    private static JoinPoint.StaticPart onCancelPart = null;
    final WebInterfaceBrowserFragmentBase fragment;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("WebInterfaceBrowserFragment.java", ImagePathListCallback.class);
        onChoosePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onSuccess",
                "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$12", "[Ljava.lang.String;",
                "imagePathList", "", "void"), 847);
        onCancelPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onFail",
                "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$12", "", "", "", "void"), 853);
    }

    ImagePathListCallback(WebInterfaceBrowserFragmentBase webInterfaceBrowserFragmentBase) {
        this.fragment = webInterfaceBrowserFragmentBase;
    }

    // Body of onChoose, run through the aspect's around advice
    static final void onChooseBody(ImagePathListCallback callback, String[] imagePathList, JoinPoint joinPoint) throws Throwable {
        callback.fragment.chooseImageResult = GsonHelper.toJson(imagePathList);
        callback.fragment.sendChooseImageResult();
    }

    @Override
    public void onChoose(String[] imagePathList) {
        try {
            // The casts to Object select the single-argument makeJP, so the whole array becomes
            // one join point argument instead of being spread as an Object[] of arguments.
            JoinPoint joinPoint = Factory.makeJP(onChoosePart, (Object) this, (Object) this, (Object) imagePathList);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, imagePathList, joinPoint};
            aspect.aroundExecution(new StringArrayAroundClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Body of onCancel, run through the aspect's around advice
    static final void onCancelBody(ImagePathListCallback callback, JoinPoint joinPoint) throws Throwable {
        // A cancel stores "[]", an empty JSON array, so the page gets the same shape as a real
        // choice, just with no paths.
        callback.fragment.chooseImageResult = "[]";
        callback.fragment.sendChooseImageResult();
    }

    @Override
    public void onCancel() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCancelPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.aroundExecution(new FailAroundClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows the caught Throwable unwrapped; the erased generic cast lets checked exceptions
     * pass and the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
