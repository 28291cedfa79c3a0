/*
 * Captures a rectangle of the fragment's web view as a bitmap and, on success, starts an upload of
 * it through a new UploadHandler for the given capture request. run does not do this itself: it
 * wraps runBody in a ScreenshotCaptureClosure and hands it, with a join point, to
 * TutorAspect.aroundExecution. When the capture yields no bitmap, the status dialog is dismissed
 * and a toast is shown instead.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.graphics.Bitmap;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.tutor.infra.avatar.BitmapUtils;
import com.bramenia.tutor.module.webview.jsinterface.bean.CaptureBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ScreenshotCaptureRunnable implements Runnable {
    private static JoinPoint.StaticPart runStaticPart = null;
    final ShareScreenShotBrowserFragment fragment;
    /**
     * The capture rectangle, passed unchanged to BitmapUtils.captureWebView as x, y, width and
     * height.
     */
    final int x;
    final int y;
    final int width;
    final int height;
    final CaptureBean bean;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("ShareScreenShotBrowserFragment.java", ScreenshotCaptureRunnable.class);
        runStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "run",
                "com.bramenia.tutor.module.webview.fragment.ShareScreenShotBrowserFragment$1", "", "", "", "void"), 63);
    }

    ScreenshotCaptureRunnable(ShareScreenShotBrowserFragment fragment, int x, int y, int width, int height, CaptureBean bean) {
        this.fragment = fragment;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.bean = bean;
    }

    // Body of run(); the aspect invokes it through ScreenshotCaptureClosure.
    static final void runBody(ScreenshotCaptureRunnable runnable, JoinPoint point) throws Throwable {
        Bitmap bitmap = BitmapUtils.captureWebView(runnable.fragment.getBrowser(), runnable.x, runnable.y, runnable.width, runnable.height);
        // A null bitmap means no upload starts, so the status dialog is closed here and a fixed
        // toast message is shown to the user.
        if (bitmap == null) {
            runnable.fragment.dismissStatusDialog();
            ToastUtils.showToast(runnable.fragment.getActivity(), "截图失败");
            return;
        }
        // The handler is created through the fragment instance; execute receives the fragment's
        // imagePath and the captured bitmap as its two arguments.
        runnable.fragment.new UploadHandler(runnable.bean).execute(runnable.fragment.imagePath, bitmap);
    }

    @Override
    public void run() {
        try {
            JoinPoint point = Factory.makeJP(runStaticPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, point};
            aspect.aroundExecution(new ScreenshotCaptureClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever runBody or the aspect threw, unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
