/*
 * Receives the outcome of one image upload, logs it and forwards it to the helper's
 * UploadCallback. Both onSuccess and onError build a join point and hand their work to
 * TutorAspect's around advice. SuccessClosure or ErrorClosure then calls the matching static body
 * with the state packed here. Each instance is created for a single file, so the path and length
 * it holds belong to that one upload.
 */
package com.bramenia.tutor.module.webview.exampic;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.infra.upload.UploadCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ExamPicUploadCallback implements UploadCallback {
    private static JoinPoint.StaticPart successStaticPart = null;
    private static JoinPoint.StaticPart errorStaticPart = null;
    final ExamPicUploadHelper helper;
    final String filePath;
    final long fileLength;

    static {
        // Runs once when the class loads, so both static parts exist before any callback method
        // builds a join point from them.
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("ExamPicUploadHelper.java", ExamPicUploadCallback.class);
        successStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onSuccess",
                "com.bramenia.tutor.module.webview.helper.ExamPicUploadHelper$2", "java.lang.String", "resourceId", "",
                "void"), 76);
        errorStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onError", "com.bramenia.tutor.module.webview.helper.ExamPicUploadHelper$2",
                "java.lang.Exception", "exception", "", "void"), 84);
    }

    ExamPicUploadCallback(ExamPicUploadHelper helper, String filePath, long fileLength) {
        this.helper = helper;
        this.filePath = filePath;
        this.fileLength = fileLength;
    }

    // Body of onSuccess(), run by the aspect's around advice through SuccessClosure.
    static final void onSuccessAdvice(ExamPicUploadCallback cb, String resourceId, JoinPoint joinPoint) throws Throwable {
        cb.helper.log("onSuccess").put("resourceId", resourceId).send();
        // filePath comes from the constructor, not from the uploader, so the receiver learns which
        // local file the resourceId belongs to.
        cb.helper.callback.onUploaded(resourceId, cb.filePath);
    }

    @Override
    public void onSuccess(String resourceId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(successStaticPart, this, this, resourceId);
            TutorAspect aspect = TutorAspect.aspectOf();
            // The order this, resourceId, join point must match the indexes that SuccessClosure
            // reads.
            Object[] args = {this, resourceId, joinPoint};
            aspect.aroundMethodExecution(new SuccessClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // This override declares no checked exceptions, so anything the advice throws is
            // rethrown unchanged through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    // Body of onError(), run by the aspect's around advice through ErrorClosure.
    static final void onErrorAdvice(ExamPicUploadCallback cb, Exception exception, JoinPoint joinPoint) throws Throwable {
        // A null exception becomes an empty reason. A non-null one passes its message, which
        // getMessage may itself return as null.
        String reason = exception == null ? "" : exception.getMessage();
        // fileLength appears only in the failure log, not in the success log.
        cb.helper.log("onError").put("reason", reason).put("fileLength", cb.fileLength).send();
        cb.helper.callback.onFailed(reason);
    }

    @Override
    public void onError(Exception e) {
        try {
            JoinPoint joinPoint = Factory.makeJP(errorStaticPart, this, this, e);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, e, joinPoint};
            aspect.aroundMethodExecution(new ErrorClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to a type variable is erased, so the same throwable propagates as it is. The
        // method never returns, and its RuntimeException return type only lets callers write
        // throw.
        throw (T) thrown;
    }

}
