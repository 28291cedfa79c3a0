/*
 * Implements TaskRunner so that a Runnable handed to execute goes to the fragment's
 * checkCameraPermissionAndRun. The call is not made inline. execute packs the instance, the
 * runnable and a join point into a closure for TutorAspect's weaveTutor. The static initializer
 * sets that join point before any instance can exist.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.photo.TaskRunner;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CameraPermissionCallback implements TaskRunner {

    final WebInterfaceBrowserFragmentBase fragment;

    private static JoinPoint.StaticPart permissionJoinPoint = null;

    /**
     * The runnable is forwarded, not run here. Whether and when it runs is up to
     * checkCameraPermissionAndRun.
     */
    static final void executeBody(CameraPermissionCallback cameraPermissionCallback, Runnable runnable, JoinPoint joinPoint) throws Throwable {
        cameraPermissionCallback.fragment.checkCameraPermissionAndRun(runnable);
    }

    @Override
    public void execute(Runnable runnable) {
        try {
            TutorAspect.getInstance().weaveTutor(new CameraPermissionClosure(new Object[]{this, runnable, Factory.makeJP(permissionJoinPoint, this, this, runnable)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Checked throwables from weaveTutor pass out unwrapped even though execute declares
            // none.
            throw rethrow(th);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WebInterfaceBrowserFragment.java", CameraPermissionCallback.class);
        // The signature names requestCameraPermissionAndRun with a parameter called
        // taskNeedsCameraPermission, not execute. Anything reading this join point sees those
        // names.
        permissionJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestCameraPermissionAndRun", "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$6", "java.lang.Runnable", "taskNeedsCameraPermission", "", "void"), 550);
    }

    static {
        initJoinPoints();
    }

    CameraPermissionCallback(WebInterfaceBrowserFragmentBase webInterfaceBrowserFragmentBase) {
        this.fragment = webInterfaceBrowserFragmentBase;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
