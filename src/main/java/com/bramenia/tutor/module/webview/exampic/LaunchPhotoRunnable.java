/*
 * Runnable that the helper hands to its TaskRunner. When run, it logs and opens PhotoTakeFragment
 * modally from the helper's fragment with request code 210. As with the other advised methods, run
 * goes through TutorAspect's around advice, and LaunchPhotoClosure calls launchPhotoAdvice with
 * the state packed here.
 */
package com.bramenia.tutor.module.webview.exampic;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.photo.PhotoTakeFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LaunchPhotoRunnable implements Runnable {
    private static JoinPoint.StaticPart runStaticPart = null;
    final ExamPicUploadHelper helper;

    static {
        // Builds the static part once at class load, before run can create a join point from it.
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory;
        runStaticPart = (factory = new Factory("ExamPicUploadHelper.java", LaunchPhotoRunnable.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "run", "com.bramenia.tutor.module.webview.helper.ExamPicUploadHelper$1", "",
                "", "", "void"), 55);
    }

    LaunchPhotoRunnable(ExamPicUploadHelper helper) {
        this.helper = helper;
    }

    // Body of run(), run by the aspect's around advice through LaunchPhotoClosure.
    static final void launchPhotoAdvice(LaunchPhotoRunnable worker, JoinPoint joinPoint) throws Throwable {
        worker.helper.log("launchPhotoTakeFragment").send();
        // Using REQUEST_CODE_PHOTO here is what lets processActivityResult later accept the
        // returned file.
        worker.helper.fragment.launchModal(PhotoTakeFragment.class, PhotoTakeFragment.createArguments(30),
                ExamPicUploadHelper.REQUEST_CODE_PHOTO);
    }

    @Override
    public void run() {
        try {
            JoinPoint joinPoint = Factory.makeJP(runStaticPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            // The order this, join point must match the indexes that LaunchPhotoClosure reads.
            Object[] args = {this, joinPoint};
            aspect.aroundMethodExecution(new LaunchPhotoClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Runnable.run declares no checked exceptions, so anything the advice throws is
            // rethrown unchanged through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
