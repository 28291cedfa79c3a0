/*
 * Finishes one image upload started by WebViewImageActionHelper. When the upload ends, it
 * dismisses the helper's progress dialog, deletes the compressed temp copy and tells the helper's
 * upload listener the result. onSuccess and onError each put themselves, their argument and a
 * JoinPoint into an Object array. They then hand a closure over that array to
 * TutorAspect.aroundExecution, and the closure calls back into onSuccessImpl or onFailureImpl,
 * which do the real work. The callback reads the helper's package-private fields directly, so it
 * shares that state with the helper instead of holding its own.
 */
package com.bramenia.tutor.module.webview.exampic;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.infra.api.helper.ImageUploadHelper;
import com.bramenia.tutor.infra.api.retrofit.ApiError2;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ImageUploadCallback implements ImageUploadHelper.UploadCallback {

    /**
     * Static join point descriptions are built once in the static initializer and reused for every
     * call; makeJP combines them with the runtime receiver and argument.
     */
    private static JoinPoint.StaticPart onSuccessJoinPoint = null;
    private static JoinPoint.StaticPart onFailureJoinPoint = null;

    /**
     * originFile is the file the page asked to upload and compressedFile is the one actually sent;
     * they are the same File object when compression failed.
     */
    final WebViewImageActionHelper helper;
    final File originFile;
    final File compressedFile;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WebViewImageActionHelper.java", ImageUploadCallback.class);
        onSuccessJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onSuccess",
                "com.bramenia.tutor.module.webview.helper.WebViewImageActionHelper$1",
                "com.bramenia.tutor.infra.api.helper.ImageUploadHelper$ImageMeta", "response", "", "void"), 139);
        onFailureJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onFailure",
                "com.bramenia.tutor.module.webview.helper.WebViewImageActionHelper$1",
                "com.bramenia.tutor.infra.api.retrofit.ApiError", "error", "", "void"), 156);
    }

    ImageUploadCallback(WebViewImageActionHelper helper, File originFile, File compressedFile) {
        this.helper = helper;
        this.originFile = originFile;
        this.compressedFile = compressedFile;
    }

    static final void onSuccessImpl(ImageUploadCallback callback, ImageUploadHelper.ImageMeta response,
            JoinPoint joinPoint) {
        // A result that arrives after the fragment is detached is dropped entirely: no dialog
        // dismissal, no temp file deletion and no listener call.
        if (!callback.helper.fragment.isAdded()) {
            return;
        }
        if (callback.helper.progressDialog != null) {
            callback.helper.progressDialog.dismiss();
        }
        // The reported local path is the original file's, not the path of the compressed temp copy
        // that was uploaded.
        response.localPath = callback.originFile.getAbsolutePath();
        // This is a reference comparison: when compression failed the helper passes the same File
        // for both, and the original must not be deleted.
        if (callback.originFile != callback.compressedFile) {
            callback.helper.tempFileHelper.deleteTempFile(callback.compressedFile);
        }
        if (callback.helper.uploadImageListener != null) {
            callback.helper.uploadImageListener.onSuccess(response);
        }
    }

    @Override
    public void onSuccess(ImageUploadHelper.ImageMeta response) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onSuccessJoinPoint, this, this, response);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, response, joinPoint};
            aspect.aroundExecution(new OnUploadSuccessClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from the advice or the impl is rethrown unchecked, because onSuccess
            // cannot declare checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Works like onSuccessImpl, but the error is not read and the listener's onFailure gets no
     * details.
     */
    static final void onFailureImpl(ImageUploadCallback callback, ApiError2 error, JoinPoint joinPoint) {
        if (!callback.helper.fragment.isAdded()) {
            return;
        }
        if (callback.helper.progressDialog != null) {
            callback.helper.progressDialog.dismiss();
        }
        if (callback.originFile != callback.compressedFile) {
            callback.helper.tempFileHelper.deleteTempFile(callback.compressedFile);
        }
        if (callback.helper.uploadImageListener != null) {
            callback.helper.uploadImageListener.onFailure();
        }
    }

    @Override
    public void onError(ApiError2 error) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onFailureJoinPoint, this, this, error);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, error, joinPoint};
            aspect.aroundExecution(new OnUploadFailureClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
