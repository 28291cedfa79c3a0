/*
 * Gates four fragment actions behind Android runtime permissions using the PermissionsDispatcher
 * helpers: speech-recognition init, image picking, photo taking and running a camera-dependent
 * task. Each entry method packs its arguments and a join point into a closure that it hands to
 * TutorAspect, and the closure's run reaches the matching Body method. A Body method either calls
 * the fragment action at once when the permission is held, or stores a GrantableRequest in a
 * static field and asks the system with a fixed request code. The fragment must pass its
 * permission results to onRequestPermissionsResult, which grants or drops the stored request for
 * that code and then clears it. Since pending requests live in static fields, at most one per kind
 * is outstanding, and a newer call replaces an older one.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.content.Context;

import com.bramenia.tutor.module.webview.jsinterface.bean.CameraBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.ChooseImageBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.SpeakGradeInitBean;
import com.vallenix.tutor.varys.aspect.TutorAspect;

import java.lang.ref.WeakReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class WebInterfaceBrowserFragmentPermissionsDispatcher {
    /**
     * Pending request for the Runnable camera path. requestCameraPermissionAndRunBody sets it when
     * it has to ask, and the code 7 result branch reads it and then clears it.
     */
    private static GrantableRequest cameraRunPermissionRequest;
    /**
     * CAMERA set for the Runnable path; it is always paired with request code 7, both when asking
     * first and when asking again from proceed.
     */
    private static final String[] cameraRunPermissions = new String[]{"android.permission.CAMERA"};
    /**
     * The StaticPart fields start null and are filled by the static initializer before any entry
     * method can run; each one describes the join point of one entry method.
     */
    private static JoinPoint.StaticPart doInitSpeechRecognizeJoinPoint = null;
    /**
     * RECORD_AUDIO set used with request code 4 by the speech path, its re-request and its result
     * branch.
     */
    private static final String[] audioPermissions = new String[]{"android.permission.RECORD_AUDIO"};
    private static JoinPoint.StaticPart onRequestPermissionsResultJoinPoint = null;
    /**
     * Pending image-pick request, set by pickImageBody and cleared by the code 6 result branch.
     */
    private static GrantableRequest pickImagePermissionRequest;
    /**
     * WRITE_EXTERNAL_STORAGE set, paired with request code 6.
     */
    private static final String[] storagePermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Pending speech request, set by doInitSpeechRecognizeBody and read and cleared by the code 4
     * result branch.
     */
    private static GrantableRequest speechPermissionRequest;
    private static JoinPoint.StaticPart requestCameraJoinPoint = null;
    private static JoinPoint.StaticPart takePhotoJoinPoint = null;
    private static JoinPoint.StaticPart pickImageJoinPoint = null;
    /**
     * Pending photo request, set by doTakePhotoBody and cleared by the code 5 result branch.
     */
    private static GrantableRequest takePhotoPermissionRequest;
    /**
     * Holds the same CAMERA permission as cameraRunPermissions but goes with code 5. Because the
     * codes differ, a photo result never clears the Runnable path's pending request, and a
     * Runnable result never clears this one.
     */
    private static final String[] cameraPermissions = new String[]{"android.permission.CAMERA"};

    /**
     * Pending speech-recognition request. It is passed to the fragment's audio rationale, and the
     * result handler grants it. It holds the fragment weakly and the bean strongly until the
     * dispatcher drops it.
     */
    static final class DoInitSpeechRecognizePermissionRequest implements GrantableRequest {
        private static JoinPoint.StaticPart cancelJoinPoint = null;
        private static JoinPoint.StaticPart proceedJoinPoint = null;
        private static JoinPoint.StaticPart grantJoinPoint = null;
        /**
         * A weak reference, so a stored request does not keep the fragment alive. Each callback
         * reads it again and does nothing if the fragment has been collected.
         */
        private final WeakReference<WebInterfaceBrowserFragmentBase> activityRef;
        private final SpeakGradeInitBean speakGradeInitBean;

        /**
         * Creates the proceed, cancel and grant join-point descriptions through one AspectJ
         * Factory. The static block runs it, so the fields are set before any instance can call
         * makeJP with them.
         */
        private static void ajc$preClinit() {
            Factory factory = new Factory("WebInterfaceBrowserFragmentPermissionsDispatcher.java", DoInitSpeechRecognizePermissionRequest.class);
            proceedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "proceed", "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragmentPermissionsDispatcher$WebInterfaceBrowserFragmentDoInitSpeechRecognizePermissionRequest", "", "", "", "void"), 251);
            cancelJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "cancel", "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragmentPermissionsDispatcher$WebInterfaceBrowserFragmentDoInitSpeechRecognizePermissionRequest", "", "", "", "void"), 258);
            grantJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "grant", "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragmentPermissionsDispatcher$WebInterfaceBrowserFragmentDoInitSpeechRecognizePermissionRequest", "", "", "", "void"), 265);
        }

        static {
            ajc$preClinit();
        }

        /**
         * Private, so instances come only from the enclosing dispatcher's
         * doInitSpeechRecognizeBody.
         */
        private DoInitSpeechRecognizePermissionRequest(WebInterfaceBrowserFragmentBase target, SpeakGradeInitBean speakGradeInitBean) {
            this.activityRef = new WeakReference<>(target);
            this.speakGradeInitBean = speakGradeInitBean;
        }

        /**
         * Asks again for RECORD_AUDIO with code 4. The answer then arrives in case 4 of
         * onRequestPermissionsResultBody, where speechPermissionRequest is expected to still hold
         * this request.
         */
        static final void requestAudioPermissionsAgain(DoInitSpeechRecognizePermissionRequest doInitSpeechRecognizePermissionRequest, JoinPoint joinPoint) {
            WebInterfaceBrowserFragmentBase target = doInitSpeechRecognizePermissionRequest.activityRef.get();
            if (target != null) {
                target.requestPermissions(WebInterfaceBrowserFragmentPermissionsDispatcher.audioPermissions, 4);
            }
        }

        /**
         * GrantableRequest step for continuing after the audio rationale. It does not request
         * directly; it builds a join point with this object as both this and target, and passes a
         * SpeechRecognizePermissionAgainClosure holding both to TutorAspect.
         */
        @Override
        public void proceed() {
            try {
                JoinPoint makeJP = Factory.makeJP(proceedJoinPoint, this, this);
                TutorAspect.getInstance().weaveTutor(new SpeechRecognizePermissionAgainClosure(new Object[]{this, makeJP}).linkClosureAndJoinPoint(69648));
            } catch (Throwable th) {
                // The interface method declares no checked exceptions, so any throwable from the
                // aspect call is rethrown unchanged through rethrow rather than wrapped.
                throw rethrow(th);
            }
        }

        /**
         * Grant step: it calls the fragment's own doInitSpeechRecognize with the stored bean, and
         * is skipped when the weak reference is empty.
         */
        static final void runSpeakGradeInit(DoInitSpeechRecognizePermissionRequest doInitSpeechRecognizePermissionRequest, JoinPoint joinPoint) throws Throwable {
            WebInterfaceBrowserFragmentBase target = doInitSpeechRecognizePermissionRequest.activityRef.get();
            if (target != null) {
                target.doInitSpeechRecognize(doInitSpeechRecognizePermissionRequest.speakGradeInitBean);
            }
        }

        /**
         * Called from the code 4 result branch when every permission came back granted; it routes
         * through SpeechRecognizeRunClosure in the same way that proceed routes its own work.
         */
        @Override
        public void grant() {
            try {
                JoinPoint makeJP = Factory.makeJP(grantJoinPoint, this, this);
                TutorAspect.getInstance().weaveTutor(new SpeechRecognizeRunClosure(new Object[]{this, makeJP}).linkClosureAndJoinPoint(69648));
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /** Nothing cancels these requests: a rationale only proceeds. */
        @Override
        public void cancel() {
        }

        // Rethrows the original throwable unchanged without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Pending image-pick request that keeps the fragment weakly and the ChooseImageBean strongly
     * until grant runs or the dispatcher drops it.
     */
    static final class PickImagePermissionRequest implements GrantableRequest {
        private static JoinPoint.StaticPart cancelJoinPoint = null;
        private static JoinPoint.StaticPart proceedJoinPoint = null;
        private static JoinPoint.StaticPart grantJoinPoint = null;
        private final WeakReference<WebInterfaceBrowserFragmentBase> activityRef;
        private final ChooseImageBean chooseImageBean;

        /**
         * Fills this class's proceed, cancel and grant join-point descriptions at class
         * initialisation, before any instance method reads them.
         */
        private static void ajc$preClinit() {
            Factory factory = new Factory("WebInterfaceBrowserFragmentPermissionsDispatcher.java", PickImagePermissionRequest.class);
            proceedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "proceed", "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragmentPermissionsDispatcher$WebInterfaceBrowserFragmentPickImagePermissionRequest", "", "", "", "void"), 191);
            cancelJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "cancel", "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragmentPermissionsDispatcher$WebInterfaceBrowserFragmentPickImagePermissionRequest", "", "", "", "void"), 198);
            grantJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "grant", "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragmentPermissionsDispatcher$WebInterfaceBrowserFragmentPickImagePermissionRequest", "", "", "", "void"), 202);
        }

        static {
            ajc$preClinit();
        }

        private PickImagePermissionRequest(WebInterfaceBrowserFragmentBase target, ChooseImageBean chooseImageBean) {
            this.activityRef = new WeakReference<>(target);
            this.chooseImageBean = chooseImageBean;
        }

        /**
         * Asks again for the storage permission with code 6, so the result is handled by the case
         * 6 branch.
         */
        static final void requestStoragePermissionsAgain(PickImagePermissionRequest pickImagePermissionRequest, JoinPoint joinPoint) {
            WebInterfaceBrowserFragmentBase target = pickImagePermissionRequest.activityRef.get();
            if (target != null) {
                target.requestPermissions(WebInterfaceBrowserFragmentPermissionsDispatcher.storagePermissions, 6);
            }
        }

        /**
         * GrantableRequest continuation step: it passes this request and a fresh join point to
         * TutorAspect inside a PickImagePermissionAgainClosure, and rethrows any failure
         * unchanged.
         */
        @Override
        public void proceed() {
            try {
                JoinPoint makeJP = Factory.makeJP(proceedJoinPoint, this, this);
                TutorAspect.getInstance().weaveTutor(new PickImagePermissionAgainClosure(new Object[]{this, makeJP}).linkClosureAndJoinPoint(69648));
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * Grant step: it hands the stored ChooseImageBean to the fragment's pickImage, or does
         * nothing when the fragment has been collected.
         */
        static final void runPickImage(PickImagePermissionRequest pickImagePermissionRequest, JoinPoint joinPoint) throws Throwable {
            WebInterfaceBrowserFragmentBase target = pickImagePermissionRequest.activityRef.get();
            if (target != null) {
                target.pickImage(pickImagePermissionRequest.chooseImageBean);
            }
        }

        /**
         * Reached from the code 6 result branch after a full grant; it wraps the grant in a
         * PickImageRunClosure.
         */
        @Override
        public void grant() {
            try {
                JoinPoint makeJP = Factory.makeJP(grantJoinPoint, this, this);
                TutorAspect.getInstance().weaveTutor(new PickImageRunClosure(new Object[]{this, makeJP}).linkClosureAndJoinPoint(69648));
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /** Nothing cancels these requests: a rationale only proceeds. */
        @Override
        public void cancel() {
        }

        // Rethrows the original throwable unchanged without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Pending photo request that keeps the fragment weakly and the CameraBean until it is granted
     * or cleared by the code 5 result branch.
     */
    static final class TakePhotoPermissionRequest implements GrantableRequest {
        private static JoinPoint.StaticPart cancelJoinPoint = null;
        private static JoinPoint.StaticPart proceedJoinPoint = null;
        private static JoinPoint.StaticPart grantJoinPoint = null;
        private final WeakReference<WebInterfaceBrowserFragmentBase> activityRef;
        private final CameraBean cameraBean;

        /**
         * Sets up the join-point descriptions for this class's three GrantableRequest methods
         * once, when the class is initialised.
         */
        private static void ajc$preClinit() {
            Factory factory = new Factory("WebInterfaceBrowserFragmentPermissionsDispatcher.java", TakePhotoPermissionRequest.class);
            proceedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "proceed", "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragmentPermissionsDispatcher$WebInterfaceBrowserFragmentDoTakePhotoPermissionRequest", "", "", "", "void"), 221);
            cancelJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "cancel", "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragmentPermissionsDispatcher$WebInterfaceBrowserFragmentDoTakePhotoPermissionRequest", "", "", "", "void"), 228);
            grantJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "grant", "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragmentPermissionsDispatcher$WebInterfaceBrowserFragmentDoTakePhotoPermissionRequest", "", "", "", "void"), 232);
        }

        static {
            ajc$preClinit();
        }

        private TakePhotoPermissionRequest(WebInterfaceBrowserFragmentBase target, CameraBean cameraBean) {
            this.activityRef = new WeakReference<>(target);
            this.cameraBean = cameraBean;
        }

        /**
         * Asks again for CAMERA with code 5 rather than 7, so the answer goes to the photo branch
         * and takePhotoPermissionRequest.
         */
        static final void requestCameraPermissionsAgain(TakePhotoPermissionRequest takePhotoPermissionRequest, JoinPoint joinPoint) {
            WebInterfaceBrowserFragmentBase target = takePhotoPermissionRequest.activityRef.get();
            if (target != null) {
                target.requestPermissions(WebInterfaceBrowserFragmentPermissionsDispatcher.cameraPermissions, 5);
            }
        }

        /**
         * Continuation step after the camera rationale, for the photo path. The same
         * onCameraShowRationale callback also receives the Runnable-path request, and the request
         * object passed in decides whether code 5 or 7 is used.
         */
        @Override
        public void proceed() {
            try {
                JoinPoint makeJP = Factory.makeJP(proceedJoinPoint, this, this);
                TutorAspect.getInstance().weaveTutor(new TakePhotoPermissionAgainClosure(new Object[]{this, makeJP}).linkClosureAndJoinPoint(69648));
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * Grant step: it calls the fragment's doTakePhoto with the stored CameraBean if the
         * fragment is still reachable.
         */
        static final void runTakePhoto(TakePhotoPermissionRequest takePhotoPermissionRequest, JoinPoint joinPoint) throws Throwable {
            WebInterfaceBrowserFragmentBase target = takePhotoPermissionRequest.activityRef.get();
            if (target != null) {
                target.doTakePhoto(takePhotoPermissionRequest.cameraBean);
            }
        }

        /**
         * Invoked by the code 5 result branch after a full grant; it wraps the grant in a
         * TakePhotoRunClosure.
         */
        @Override
        public void grant() {
            try {
                JoinPoint makeJP = Factory.makeJP(grantJoinPoint, this, this);
                TutorAspect.getInstance().weaveTutor(new TakePhotoRunClosure(new Object[]{this, makeJP}).linkClosureAndJoinPoint(69648));
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /** Nothing cancels these requests: a rationale only proceeds. */
        @Override
        public void cancel() {
        }

        // Rethrows the original throwable unchanged without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Pending request for the Runnable camera path, holding the fragment weakly and the task until
     * code 7 comes back.
     */
    static final class RequestCameraPermissionAndRunPermissionRequest implements GrantableRequest {
        private static JoinPoint.StaticPart cancelJoinPoint = null;
        private static JoinPoint.StaticPart proceedJoinPoint = null;
        private static JoinPoint.StaticPart grantJoinPoint = null;
        private final WeakReference<WebInterfaceBrowserFragmentBase> activityRef;
        private final Runnable runnable;

        /**
         * Builds the proceed, cancel and grant join-point descriptions for this request class
         * during class initialisation.
         */
        private static void ajc$preClinit() {
            Factory factory = new Factory("WebInterfaceBrowserFragmentPermissionsDispatcher.java", RequestCameraPermissionAndRunPermissionRequest.class);
            proceedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "proceed", "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragmentPermissionsDispatcher$WebInterfaceBrowserFragmentRequestCameraPermissionAndRunPermissionRequest", "", "", "", "void"), 161);
            cancelJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "cancel", "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragmentPermissionsDispatcher$WebInterfaceBrowserFragmentRequestCameraPermissionAndRunPermissionRequest", "", "", "", "void"), 168);
            grantJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "grant", "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragmentPermissionsDispatcher$WebInterfaceBrowserFragmentRequestCameraPermissionAndRunPermissionRequest", "", "", "", "void"), 172);
        }

        static {
            ajc$preClinit();
        }

        private RequestCameraPermissionAndRunPermissionRequest(WebInterfaceBrowserFragmentBase target, Runnable runnable) {
            this.activityRef = new WeakReference<>(target);
            this.runnable = runnable;
        }

        /**
         * Asks again for CAMERA with code 7, so the Runnable branch of the result handler gets the
         * answer.
         */
        static final void requestCameraPermissionsAgain(RequestCameraPermissionAndRunPermissionRequest requestCameraPermissionAndRunPermissionRequest, JoinPoint joinPoint) {
            WebInterfaceBrowserFragmentBase target = requestCameraPermissionAndRunPermissionRequest.activityRef.get();
            if (target != null) {
                target.requestPermissions(WebInterfaceBrowserFragmentPermissionsDispatcher.cameraRunPermissions, 7);
            }
        }

        /**
         * Continuation step after the camera rationale for the Runnable path; it routes through a
         * CameraRunnablePermissionAgainClosure and rethrows failures unchanged.
         */
        @Override
        public void proceed() {
            try {
                JoinPoint makeJP = Factory.makeJP(proceedJoinPoint, this, this);
                TutorAspect.getInstance().weaveTutor(new CameraRunnablePermissionAgainClosure(new Object[]{this, makeJP}).linkClosureAndJoinPoint(69648));
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * Grant step: it passes the stored Runnable to the fragment's
         * requestCameraPermissionAndRun. The task is never run here directly.
         */
        static final void runPendingRunnable(RequestCameraPermissionAndRunPermissionRequest requestCameraPermissionAndRunPermissionRequest, JoinPoint joinPoint) throws Throwable {
            WebInterfaceBrowserFragmentBase target = requestCameraPermissionAndRunPermissionRequest.activityRef.get();
            if (target != null) {
                target.requestCameraPermissionAndRun(requestCameraPermissionAndRunPermissionRequest.runnable);
            }
        }

        /**
         * Called by the code 7 result branch after a full grant; it wraps the grant in a
         * CameraRunnableRunClosure.
         */
        @Override
        public void grant() {
            try {
                JoinPoint makeJP = Factory.makeJP(grantJoinPoint, this, this);
                TutorAspect.getInstance().weaveTutor(new CameraRunnableRunClosure(new Object[]{this, makeJP}).linkClosureAndJoinPoint(69648));
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /** Nothing cancels these requests: a rationale only proceeds. */
        @Override
        public void cancel() {
        }

        // Rethrows the original throwable unchanged without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Fills the five entry-method StaticPart fields through one Factory. The static block below
     * runs it, so every entry method finds its field set.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("WebInterfaceBrowserFragmentPermissionsDispatcher.java", WebInterfaceBrowserFragmentPermissionsDispatcher.class);
        requestCameraJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("8", "requestCameraPermissionAndRunWithPermissionCheck", "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragmentPermissionsDispatcher", "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment:java.lang.Runnable", "target:taskNeedsCameraPermission", "", "void"), 44);
        pickImageJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("8", "pickImageWithPermissionCheck", "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragmentPermissionsDispatcher", "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment:com.bramenia.tutor.module.webview.jsinterface.bean.ChooseImageBean", "target:chooseImageBean", "", "void"), 58);
        takePhotoJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("8", "doTakePhotoWithPermissionCheck", "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragmentPermissionsDispatcher", "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment:com.bramenia.tutor.module.webview.jsinterface.bean.CameraBean", "target:cameraBean", "", "void"), 68);
        doInitSpeechRecognizeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("8", "doInitSpeechRecognizeWithPermissionCheck", "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragmentPermissionsDispatcher", "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment:com.bramenia.tutor.module.webview.jsinterface.bean.SpeakGradeInitBean", "target:speakGradeInitBean", "", "void"), 82);
        onRequestPermissionsResultJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("8", "onRequestPermissionsResult", "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragmentPermissionsDispatcher", "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment:int:[I", "target:requestCode:grantResults", "", "void"), 96);
    }

    static {
        ajc$preClinit();
    }

    /**
     * Private constructor; the class holds only static members.
     */
    private WebInterfaceBrowserFragmentPermissionsDispatcher() {
    }

    /**
     * Entry for a camera-dependent task. The join point has no this or target object because the
     * method is static, and its arguments are the fragment and the task; the permission decision
     * happens in requestCameraPermissionAndRunBody.
     */
    static void requestCameraPermissionAndRun(WebInterfaceBrowserFragmentBase target, Runnable taskNeedsCameraPermission) throws Throwable {
        JoinPoint makeJP = Factory.makeJP(requestCameraJoinPoint, null, null, target, taskNeedsCameraPermission);
        TutorAspect.getInstance().weaveTutor(new RequestCameraAndRunClosure(new Object[]{target, taskNeedsCameraPermission, makeJP}).linkClosureAndJoinPoint(65536));
    }

    /**
     * If CAMERA is already held, the fragment's requestCameraPermissionAndRun runs at once and
     * nothing is stored. Otherwise a pending request is stored, and the rationale or the system
     * dialog follows.
     */
    static final void requestCameraPermissionAndRunBody(WebInterfaceBrowserFragmentBase target, Runnable taskNeedsCameraPermission, JoinPoint ajc$this$static) throws Throwable {
        if (PermissionUtils.hasSelfPermissions((Context) target.getActivity(), cameraRunPermissions)) {
            target.requestCameraPermissionAndRun(taskNeedsCameraPermission);
            return;
        }
        // Stored before asking, because the answer arrives later and separately through
        // onRequestPermissionsResult with code 7, which looks for the request in this field.
        cameraRunPermissionRequest = new RequestCameraPermissionAndRunPermissionRequest(target, taskNeedsCameraPermission);
        // When a rationale is due, the fragment receives the request and is expected to call
        // proceed, which asks with code 7; otherwise the system dialog is requested straight away
        // with the same code.
        if (PermissionUtils.shouldShowRequestPermissionRationale(target, cameraRunPermissions)) {
            target.onCameraShowRationale(cameraRunPermissionRequest);
        } else {
            target.requestPermissions(cameraRunPermissions, 7);
        }
    }

    /**
     * Entry for picking an image: the fragment and the ChooseImageBean go into both the join point
     * and the closure state.
     */
    static void pickImage(WebInterfaceBrowserFragmentBase target, ChooseImageBean chooseImageBean) throws Throwable {
        JoinPoint makeJP = Factory.makeJP(pickImageJoinPoint, null, null, target, chooseImageBean);
        TutorAspect.getInstance().weaveTutor(new PickImageClosure(new Object[]{target, chooseImageBean, makeJP}).linkClosureAndJoinPoint(65536));
    }

    /**
     * If storage permission is held, pickImage runs at once. Otherwise the request is stored and
     * the dialog is asked for with code 6 directly; this path has no rationale branch.
     */
    static final void pickImageBody(WebInterfaceBrowserFragmentBase target, ChooseImageBean chooseImageBean, JoinPoint ajc$this$static) throws Throwable {
        if (PermissionUtils.hasSelfPermissions((Context) target.getActivity(), storagePermissions)) {
            target.pickImage(chooseImageBean);
            return;
        }
        pickImagePermissionRequest = new PickImagePermissionRequest(target, chooseImageBean);
        target.requestPermissions(storagePermissions, 6);
    }

    /**
     * Entry for taking a photo; it wraps the fragment and the CameraBean in a TakePhotoClosure.
     */
    static void doTakePhoto(WebInterfaceBrowserFragmentBase target, CameraBean cameraBean) throws Throwable {
        JoinPoint makeJP = Factory.makeJP(takePhotoJoinPoint, null, null, target, cameraBean);
        TutorAspect.getInstance().weaveTutor(new TakePhotoClosure(new Object[]{target, cameraBean, makeJP}).linkClosureAndJoinPoint(65536));
    }

    /**
     * Photo gate: held CAMERA runs doTakePhoto now. Otherwise it stores takePhotoPermissionRequest
     * and either shows the camera rationale or asks with code 5.
     */
    static final void doTakePhotoBody(WebInterfaceBrowserFragmentBase target, CameraBean cameraBean, JoinPoint ajc$this$static) throws Throwable {
        if (PermissionUtils.hasSelfPermissions((Context) target.getActivity(), cameraPermissions)) {
            target.doTakePhoto(cameraBean);
            return;
        }
        takePhotoPermissionRequest = new TakePhotoPermissionRequest(target, cameraBean);
        if (PermissionUtils.shouldShowRequestPermissionRationale(target, cameraPermissions)) {
            target.onCameraShowRationale(takePhotoPermissionRequest);
        } else {
            target.requestPermissions(cameraPermissions, 5);
        }
    }

    /**
     * Entry for speech-recognition init; it wraps the fragment and the SpeakGradeInitBean in a
     * DoInitSpeechRecognizeClosure.
     */
    static void doInitSpeechRecognize(WebInterfaceBrowserFragmentBase target, SpeakGradeInitBean speakGradeInitBean) throws Throwable {
        JoinPoint makeJP = Factory.makeJP(doInitSpeechRecognizeJoinPoint, null, null, target, speakGradeInitBean);
        TutorAspect.getInstance().weaveTutor(new DoInitSpeechRecognizeClosure(new Object[]{target, speakGradeInitBean, makeJP}).linkClosureAndJoinPoint(65536));
    }

    /**
     * Audio gate: held RECORD_AUDIO runs doInitSpeechRecognize now. Otherwise it stores the
     * request and either shows onAudioShowRationale or asks with code 4.
     */
    static final void doInitSpeechRecognizeBody(WebInterfaceBrowserFragmentBase target, SpeakGradeInitBean speakGradeInitBean, JoinPoint ajc$this$static) throws Throwable {
        if (PermissionUtils.hasSelfPermissions((Context) target.getActivity(), audioPermissions)) {
            target.doInitSpeechRecognize(speakGradeInitBean);
            return;
        }
        speechPermissionRequest = new DoInitSpeechRecognizePermissionRequest(target, speakGradeInitBean);
        if (PermissionUtils.shouldShowRequestPermissionRationale(target, audioPermissions)) {
            target.onAudioShowRationale(speechPermissionRequest);
        } else {
            target.requestPermissions(audioPermissions, 4);
        }
    }

    /**
     * The fragment must call this from its own permission-result callback. requestCode is boxed
     * with Conversions.intObject for the join point arguments and the closure state, and
     * RequestPermissionsResultClosure.run unboxes it again.
     */
    static void onRequestPermissionsResult(WebInterfaceBrowserFragmentBase target, int requestCode, int[] grantResults) throws Throwable {
        JoinPoint makeJP = Factory.makeJP(onRequestPermissionsResultJoinPoint, null, null, new Object[]{target, Conversions.intObject(requestCode), grantResults});
        TutorAspect.getInstance().weaveTutor(new RequestPermissionsResultClosure(new Object[]{target, Conversions.intObject(requestCode), grantResults, makeJP}).linkClosureAndJoinPoint(65536));
    }

    /**
     * Routes by request code: 4 speech, 5 photo, 6 image pick, 7 camera task. Any other code
     * returns without touching the stored requests, so a foreign code leaves all of them pending.
     */
    static final void onRequestPermissionsResultBody(WebInterfaceBrowserFragmentBase target, int requestCode, int[] grantResults, JoinPoint ajc$this$static) throws Throwable {
        switch (requestCode) {
            case 4:
                // verifyPermissions requires every entry in grantResults to be granted. For
                // example, {granted} leads to grant(), while {denied} falls through to the
                // rationale check.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // This null check covers a code 4 result that arrives with nothing stored, for
                    // example after an earlier result has already cleared the field.
                    if (speechPermissionRequest != null) {
                        speechPermissionRequest.grant();
                    }
                } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, audioPermissions)) {
                    target.onAudioPermissionDenied();
                } else {
                    target.onAudioNeverAskAgain();
                }
                // Cleared on every code 4 outcome, granted or not, so a repeated result for the
                // same code cannot grant the same request twice.
                speechPermissionRequest = null;
                return;
            case 5:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (takePhotoPermissionRequest != null) {
                        takePhotoPermissionRequest.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, cameraPermissions)) {
                    target.onCameraNeverAskAgain();
                }
                takePhotoPermissionRequest = null;
                return;
            case 6:
                // The image-pick result grants only when all permissions came back granted and a
                // request is stored; a denial calls no fragment callback.
                if (PermissionUtils.verifyPermissions(grantResults) && pickImagePermissionRequest != null) {
                    pickImagePermissionRequest.grant();
                }
                pickImagePermissionRequest = null;
                return;
            case 7:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (cameraRunPermissionRequest != null) {
                        cameraRunPermissionRequest.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, cameraRunPermissions)) {
                    target.onCameraNeverAskAgain();
                }
                // Cleared whatever the outcome, which frees the field for the next
                // requestCameraPermissionAndRun call.
                cameraRunPermissionRequest = null;
                return;
            // Unknown request codes are ignored.
            default:
                return;
        }
    }
}
