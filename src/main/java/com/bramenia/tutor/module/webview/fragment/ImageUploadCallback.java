/*
 * Receives the result of uploading a screenshot image and reports it to the page's JavaScript
 * through the handler's fragment. Each callback method builds an AspectJ join point from a static
 * part prepared once in the static initializer. It packs this, its argument and the join point
 * into a closure and passes the closure to TutorAspect.aroundExecution, and the static body runs
 * when that closure is run. Both bodies return early once the fragment is no longer added, so
 * nothing is sent to a detached fragment.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.text.TextUtils;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.infra.api.helper.ImageUploadHelper;
import com.bramenia.tutor.infra.api.retrofit.ApiError2;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ImageUploadCallback implements ImageUploadHelper.UploadCallback {
    /**
     * Join point descriptors shared by all instances; initStaticParts fills them during class
     * initialization, before any instance method can read them.
     */
    private static JoinPoint.StaticPart successStaticPart = null;
    private static JoinPoint.StaticPart failureStaticPart = null;
    final ShareScreenShotBrowserFragment.UploadHandler handler;
    final String trigger;
    final File file;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("ShareScreenShotBrowserFragment.java", ImageUploadCallback.class);
        successStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onSuccess",
                "com.bramenia.tutor.module.webview.fragment.ShareScreenShotBrowserFragment$WebviewAsyncTask$1",
                "com.bramenia.tutor.infra.api.helper.ImageUploadHelper$ImageMeta", "response", "", "void"), 239);
        failureStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onFailure",
                "com.bramenia.tutor.module.webview.fragment.ShareScreenShotBrowserFragment$WebviewAsyncTask$1",
                "com.bramenia.tutor.infra.api.retrofit.ApiError", "error", "", "void"), 256);
    }

    ImageUploadCallback(ShareScreenShotBrowserFragment.UploadHandler handler, String trigger, File file) {
        this.handler = handler;
        this.trigger = trigger;
        this.file = file;
    }

    // Body of onSuccess(); the aspect invokes it through ImageUploadSuccessClosure.
    static final void onSuccessBody(ImageUploadCallback callback, ImageUploadHelper.ImageMeta response, JoinPoint point) throws Throwable {
        if (!callback.handler.fragment.isAdded()) {
            return;
        }
        // A null response sends nothing to JavaScript at all, while an empty or null image id
        // reports an error with an empty JSON object.
        if (response != null) {
            String imageId = response.getImageId();
            if (TextUtils.isEmpty(imageId)) {
                callback.handler.fragment.sendResultToJs(callback.trigger, "error", "{}");
            } else {
                // Builds two quoted, comma-separated arguments: a file at /x/a.png with id 42
                // gives "/x/a.png","42", which is sent with a null error argument.
                StringBuilder builder = new StringBuilder();
                builder.append("\"");
                builder.append(callback.file.getAbsolutePath());
                builder.append("\"");
                builder.append(",\"");
                builder.append(imageId);
                builder.append("\"");
                callback.handler.fragment.sendResultToJs(callback.trigger, null, builder.toString());
            }
        }
    }

    @Override
    public void onSuccess(ImageUploadHelper.ImageMeta response) {
        try {
            JoinPoint point = Factory.makeJP(successStaticPart, this, this, response);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, response, point};
            aspect.aroundExecution(new ImageUploadSuccessClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable, checked ones included, without wrapping, since onSuccess
            // cannot declare them.
            throw sneakyThrow(throwable);
        }
    }

    // Body of onError(); the aspect invokes it through ImageUploadFailureClosure.
    static final void onErrorBody(ImageUploadCallback callback, ApiError2 error, JoinPoint point) throws Throwable {
        if (!callback.handler.fragment.isAdded()) {
            return;
        }
        // Every upload error gets the same message and an empty JSON object, whatever the
        // ApiError2 holds.
        callback.handler.fragment.sendResultToJs(callback.trigger, "imageId obtain failure", "{}");
    }

    @Override
    public void onError(ApiError2 error) {
        try {
            JoinPoint point = Factory.makeJP(failureStaticPart, this, this, error);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, error, point};
            aspect.aroundExecution(new ImageUploadFailureClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to the inferred type T lets a checked exception escape without being declared; it
     * never returns normally, and the RuntimeException return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
