/*
 * Every lifecycle, click and camera method here is a thin wrapper. It builds a join point from its
 * static part, packs itself, its arguments and the join point into a closure, and weave hands that
 * closure to TutorAspect; the matching static body does the work and reaches BaseFragment through
 * the super$ helpers. The camera, surfaceReady, flashOn and takingPicture fields are shared by the
 * lifecycle, the SurfaceHolder callbacks and the camera callbacks, all on the main thread; only
 * the decode and write of a shot run on an executor. The preview needs an open camera and a live
 * surface, which can arrive in either order.
 */
package com.bramenia.tutor.module.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.infra.permission.PermissionHelper;
import com.bramenia.tutor.module.photo.ui.CameraFocusView;
import com.zensazo.android.common.app.env.Logger2;
import com.zensazo.android.common.imagecrop.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import permissions.dispatcher.PermissionRequest;

/**
 * Base of the photo taking screen: the back camera's preview on a SurfaceView, tap to focus, the
 * flash (torch) toggle, the shutter, a pick from the gallery, and the camera and storage
 * permissions (PhotoPermissionHelper). A shot is saved as a JPEG cut to the preview's ratio and
 * handed to onPictureToken; a pick to onPickImageSuccess; subclasses crop and return the result.
 * Each woven method runs its body through TutorAspect with the closure of that body.
 */
public abstract class PhotoAspect extends BaseFragment implements View.OnClickListener, SurfaceHolder.Callback {
    /**
     * Key of the source int in the Bundle built by createArguments.
     */
    private static final String ARG_SOURCE = "PhotoAspect.ARG_SOURCE";
    /**
     * Key under which onSaveInstanceState keeps cropOutput and onCreate looks it up again.
     */
    private static final String STATE_CROP_OUTPUT = "PhotoAspect.STATE_CROP_OUTPUT";
    /**
     * Request code of the gallery pick; onActivityResult uses it to tell the pick's result apart
     * from the cropper's.
     */
    static final int REQUEST_PICK_IMAGE = 101;
    /** Side of the tap-to-focus area, in the camera's -1000..1000 area coordinates. */
    private static final int FOCUS_AREA_SIZE = 300;

    /**
     * There is one static part per wrapped method, made once in initJoinPoints. Each wrapper
     * builds its join point from its own part, so a new or renamed method needs its own entry
     * there.
     */
    private static JoinPoint.StaticPart onCreateSjp, onCreateViewSjp, layoutIdSjp, setupViewSjp, onResumeSjp,
            onPauseSjp, saveStateSjp, resumeCameraSjp, startPreviewSjp, openCameraSjp, takePictureSjp, cutPictureSjp,
            toggleFlashSjp, flashSupportedSjp, focusSjp, focusAreaSjp, pickImageSjp, closeSjp, clickSjp, errorSjp,
            handleErrorSjp, activityResultSjp, permissionResultSjp, cameraGrantedSjp, cameraNeverAskSjp,
            storageGrantedSjp, storageNeverAskSjp, rationaleSjp, rotateSjp;

    /** Where the cropper writes; kept across a restart so that the crop's result still finds it. */
    protected Uri cropOutput;
    /**
     * Made in onCreate, enabled in onResume and disabled in onPause, so it turns the buttons only
     * while the screen is resumed.
     */
    protected OrientationHelper orientationHelper;
    /**
     * Opened by startPreview and released and nulled in onPause, so null means there is no camera.
     * The shutter, flash and focus bodies return early on null.
     */
    private Camera camera;
    /**
     * Set and cleared by the SurfaceHolder callbacks. The preview is started only while this is
     * true, because setPreviewDisplay needs a live surface.
     */
    private boolean surfaceReady;
    /**
     * Reset in onPause along with the camera, so the first toggle after a resume asks for the
     * torch.
     */
    private boolean flashOn;
    /**
     * True from the shutter press until the saved file or the error is handed on; a second press
     * in between is ignored.
     */
    private boolean takingPicture;
    private SurfaceView previewView;
    private CameraFocusView focusView;
    private View flashView;
    /**
     * Starts empty, so an orientation event that comes before setupView fills the array turns
     * nothing.
     */
    private View[] rotatingViews = new View[0];
    /**
     * Posts the background save's outcome back to the main thread, where the fields are read and
     * the views are touched.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        // The static parts must exist before any instance's wrapper builds a join point from them.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Each signature records the modifiers, name, declaring type, parameter types and names
        // joined by ':', exceptions and return type. '[B' and '[I' are the JVM names of byte[] and
        // int[].
        Factory factory = new Factory("PhotoAspect.java", PhotoAspect.class);
        String self = "com.bramenia.tutor.module.photo.PhotoAspect";
        onCreateSjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", self, "android.os.Bundle", "savedInstanceState", "", "void"), 80);
        onCreateViewSjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreateView", self, "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle", "inflater:container:savedInstanceState", "", "android.view.View"), 90);
        layoutIdSjp = factory.makeSJP("method-execution", factory.makeMethodSig("4", "getLayoutId", self, "", "", "", "int"), 98);
        setupViewSjp = factory.makeSJP("method-execution", factory.makeMethodSig("4", "setupView", self, "android.view.LayoutInflater:android.view.View:android.os.Bundle", "inflater:view:savedInstanceState", "", "void"), 103);
        onResumeSjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume", self, "", "", "", "void"), 125);
        onPauseSjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPause", self, "", "", "", "void"), 132);
        saveStateSjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSaveInstanceState", self, "android.os.Bundle", "outState", "", "void"), 145);
        resumeCameraSjp = factory.makeSJP("method-execution", factory.makeMethodSig("4", "resumeCamera", self, "", "", "", "void"), 150);
        startPreviewSjp = factory.makeSJP("method-execution", factory.makeMethodSig("4", "startPreview", self, "", "", "", "void"), 155);
        openCameraSjp = factory.makeSJP("method-execution", factory.makeMethodSig("a", "openCamera", self, "int", "cameraId", "", "android.hardware.Camera"), 176);
        takePictureSjp = factory.makeSJP("method-execution", factory.makeMethodSig("4", "takePicture", self, "", "", "", "void"), 181);
        cutPictureSjp = factory.makeSJP("method-execution", factory.makeMethodSig("a", "cutPicture", self, "[B:float", "data:ratio", "", "android.graphics.Bitmap"), 210);
        toggleFlashSjp = factory.makeSJP("method-execution", factory.makeMethodSig("4", "toggleFlash", self, "", "", "", "void"), 225);
        flashSupportedSjp = factory.makeSJP("method-execution", factory.makeMethodSig("4", "isFlashSupported", self, "", "", "", "boolean"), 235);
        focusSjp = factory.makeSJP("method-execution", factory.makeMethodSig("4", "focusAt", self, "android.view.View:int:int", "view:x:y", "", "void"), 242);
        focusAreaSjp = factory.makeSJP("method-execution", factory.makeMethodSig("a", "focusArea", self, "int:int:float", "x:y:coefficient", "", "android.graphics.Rect"), 262);
        pickImageSjp = factory.makeSJP("method-execution", factory.makeMethodSig("4", "pickImage", self, "", "", "", "void"), 270);
        closeSjp = factory.makeSJP("method-execution", factory.makeMethodSig("4", "close", self, "", "", "", "void"), 275);
        clickSjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", self, "android.view.View", "view", "", "void"), 280);
        errorSjp = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onError", self, "java.lang.Throwable", "throwable", "", "void"), 293);
        handleErrorSjp = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handleError", self, "java.lang.Throwable", "throwable", "", "boolean"), 300);
        activityResultSjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onActivityResult", self, "int:int:android.content.Intent", "requestCode:resultCode:data", "", "void"), 306);
        permissionResultSjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRequestPermissionsResult", self, "int:[Ljava.lang.String;:[I", "requestCode:permissions:grantResults", "", "void"), 325);
        cameraGrantedSjp = factory.makeSJP("method-execution", factory.makeMethodSig("0", "onCameraPermissionGranted", self, "", "", "", "void"), 330);
        cameraNeverAskSjp = factory.makeSJP("method-execution", factory.makeMethodSig("0", "onCameraPermissionNeverAskAgain", self, "", "", "", "void"), 335);
        storageGrantedSjp = factory.makeSJP("method-execution", factory.makeMethodSig("0", "onStoragePermissionGranted", self, "", "", "", "void"), 340);
        storageNeverAskSjp = factory.makeSJP("method-execution", factory.makeMethodSig("0", "onStoragePermissionNeverAskAgain", self, "", "", "", "void"), 346);
        rationaleSjp = factory.makeSJP("method-execution", factory.makeMethodSig("0", "showCameraPermissionRationale", self, "permissions.dispatcher.PermissionRequest", "request", "", "void"), 351);
        rotateSjp = factory.makeSJP("method-execution", factory.makeMethodSig("2", "rotateView", self, "android.view.View:float", "view:degrees", "", "void"), 356);
    }

    /** Arguments of the photo screen; source says which flow opened it. */
    public static Bundle createArguments(int source) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SOURCE, source);
        return bundle;
    }

    // Runs a woven body through the aspect; checked throwables pass through undeclared.
    private static Object weave(AroundClosure closure) {
        try {
            // The body's result comes back as an Object. Each wrapper casts it or unboxes it
            // through Conversions, so a body's return type must match what its wrapper expects.
            return TutorAspect.getInstance().weaveTutor(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Erasure makes the cast to T unchecked, so the throwable is thrown unchanged whatever its
     * type. The RuntimeException return type only lets weave write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static final void runOnCreate(PhotoAspect fragment, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static body cannot call super, so BaseFragment's onCreate is reached through
        // super$onCreate and runs before the helper and uri are set.
        fragment.super$onCreate(savedInstanceState);
        fragment.orientationHelper = new OrientationHelper(fragment, fragment.getActivity());
        // With no saved state, or no saved uri in it, a new cache file uri is made, for example
        // photo_crop_<current millis>.jpg.
        Uri saved = savedInstanceState == null ? null : (Uri) savedInstanceState.getParcelable(STATE_CROP_OUTPUT);
        fragment.cropOutput = saved != null ? saved
                : Uri.fromFile(new File(fragment.requireContext().getCacheDir(), "photo_crop_" + System.currentTimeMillis() + ".jpg"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint joinPoint = Factory.makeJP(onCreateSjp, this, this, savedInstanceState);
        // The state is packed as [this, arguments in order, join point], the layout every wrapper
        // here uses.
        weave(new PhotoFragmentArgsClosure(new Object[]{this, savedInstanceState, joinPoint}));
    }

    static final View runOnCreateView(PhotoAspect fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, JoinPoint joinPoint) {
        // getLayoutId and setupView go through their own wrappers, so a subclass's override of
        // either is the one used.
        View view = inflater.inflate(fragment.getLayoutId(), container, false);
        fragment.setupView(inflater, view, savedInstanceState);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JoinPoint joinPoint = Factory.makeJP(onCreateViewSjp, this, this, new Object[]{inflater, container, savedInstanceState});
        return (View) weave(new PhotoFragmentViewCreateClosure(new Object[]{this, inflater, container, savedInstanceState, joinPoint}));
    }

    static final int intResultAroundBody(PhotoAspect fragment, JoinPoint joinPoint) {
        // An override of getLayoutId must keep every id that setupView looks up, since each view
        // found there is used without a null check.
        return R.layout.tutor_fragment_photo_take;
    }

    @Override
    protected int getLayoutId() {
        JoinPoint joinPoint = Factory.makeJP(layoutIdSjp, this, this);
        // Conversions.intValue unboxes the Integer that carries the body's int.
        return Conversions.intValue(weave(new IntResultClosure(new Object[]{this, joinPoint})));
    }

    static final void runSetupView(PhotoAspect fragment, LayoutInflater inflater, View view, Bundle savedInstanceState, JoinPoint joinPoint) throws Throwable {
        fragment.previewView = (SurfaceView) view.findViewById(R.id.tutor_photo_preview);
        fragment.focusView = (CameraFocusView) view.findViewById(R.id.tutor_photo_focus);
        fragment.flashView = view.findViewById(R.id.tutor_photo_flash);
        View closeView = view.findViewById(R.id.tutor_photo_close);
        View albumView = view.findViewById(R.id.tutor_photo_album);
        // Only close, flash and album turn with the device; the shutter gets a click listener but
        // is not turned.
        fragment.rotatingViews = new View[]{closeView, fragment.flashView, albumView};
        for (int id : new int[]{R.id.tutor_photo_close, R.id.tutor_photo_flash, R.id.tutor_photo_album, R.id.tutor_photo_shutter}) {
            view.findViewById(id).setOnClickListener(fragment);
        }
        // The fragment receives the surface's lifecycle callbacks, which drive surfaceReady.
        fragment.previewView.getHolder().addCallback(fragment);
        fragment.previewView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Focus is taken on lift, so each tap focuses once.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    fragment.focusAt(v, (int) event.getX(), (int) event.getY());
                }
                // Returning true for ACTION_DOWN is what makes the view receive the later
                // ACTION_UP.
                return true;
            }
        });
    }

    protected void setupView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        JoinPoint joinPoint = Factory.makeJP(setupViewSjp, this, this, new Object[]{inflater, view, savedInstanceState});
        weave(new PhotoFragmentSetupViewClosure(new Object[]{this, inflater, view, savedInstanceState, joinPoint}));
    }

    static final void runOnResume(PhotoAspect fragment, JoinPoint joinPoint) {
        fragment.super$onResume();
        // Enabled before resumeCamera, so the buttons follow the first orientation event after
        // coming back.
        fragment.orientationHelper.enable();
        // resumeCamera only asks for the camera permission. The camera is opened by startPreview,
        // which onCameraPermissionGranted calls.
        fragment.resumeCamera();
    }

    @Override
    public void onResume() {
        JoinPoint joinPoint = Factory.makeJP(onResumeSjp, this, this);
        weave(new PhotoFragmentResumeClosure(new Object[]{this, joinPoint}));
    }

    static final void runOnPause(PhotoAspect fragment, JoinPoint joinPoint) {
        // Disabled first, so no rotation animation starts while the screen is paused.
        fragment.orientationHelper.disable();
        if (fragment.camera != null) {
            // stopPreview and then release free the camera. Nulling the field makes the next
            // startPreview open and configure it again.
            fragment.camera.stopPreview();
            fragment.camera.release();
            fragment.camera = null;
        }
        fragment.flashOn = false;
        // Cleared so the shutter works again after a resume, even if the last shot's callback
        // never arrives.
        fragment.takingPicture = false;
        fragment.super$onPause();
    }

    @Override
    public void onPause() {
        JoinPoint joinPoint = Factory.makeJP(onPauseSjp, this, this);
        weave(new PhotoFragmentPauseClosure(new Object[]{this, joinPoint}));
    }

    static final void bundleAroundBody(PhotoAspect fragment, Bundle outState, JoinPoint joinPoint) throws Throwable {
        fragment.super$onSaveInstanceState(outState);
        // Written after super into the same bundle, and read back in onCreate.
        outState.putParcelable(STATE_CROP_OUTPUT, fragment.cropOutput);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        JoinPoint joinPoint = Factory.makeJP(saveStateSjp, this, this, outState);
        weave(new BundleClosure(new Object[]{this, outState, joinPoint}));
    }

    static final void firstVoidAroundBody(PhotoAspect fragment, JoinPoint joinPoint) throws Throwable {
        PhotoPermissionHelper.requestCameraPermission(fragment);
    }

    /** Opens the camera again when the screen comes back, once the camera permission is held. */
    protected void resumeCamera() {
        JoinPoint joinPoint = Factory.makeJP(resumeCameraSjp, this, this);
        weave(new FirstVoidClosure(new Object[]{this, joinPoint}));
    }

    static final void runStartPreview(PhotoAspect fragment, JoinPoint joinPoint) throws Throwable {
        // The camera is opened and configured once per resume; a later call, such as the one from
        // surfaceCreated, only starts the preview.
        if (fragment.camera == null) {
            fragment.camera = openCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
            Camera.Parameters parameters = fragment.camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous focus is set only when listed, since setParameters rejects a mode the
            // camera does not support.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            fragment.camera.setParameters(parameters);
            // The portrait screen shows the sensor's image turned by 90, the same turn cutPicture
            // gives the saved shot.
            fragment.camera.setDisplayOrientation(90);
            // isFlashSupported reads the open camera's parameters, so it must run after camera is
            // set; with a null camera it answers false.
            fragment.flashView.setVisibility(fragment.isFlashSupported() ? View.VISIBLE : View.GONE);
        }
        // Without a surface yet the preview starts in surfaceCreated.
        if (fragment.surfaceReady) {
            // setPreviewDisplay can throw an IOException, which reaches onError through
            // startPreview's catch.
            fragment.camera.setPreviewDisplay(fragment.previewView.getHolder());
            fragment.camera.startPreview();
        }
    }

    protected void startPreview() {
        JoinPoint joinPoint = Factory.makeJP(startPreviewSjp, this, this);
        try {
            weave(new PhotoFragmentStartPreviewClosure(new Object[]{this, joinPoint}));
        } catch (Throwable th) {
            // A camera that can't be opened or started ends here.
            onError(th);
        }
    }

    /** The camera facing that way (Camera.CameraInfo.CAMERA_FACING_*), else the first one. */
    static final Camera runOpenCamera(int facing, JoinPoint joinPoint) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Camera ids run from 0 to getNumberOfCameras() - 1, and the first one with the asked
        // facing is opened.
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                return Camera.open(id);
            }
        }
        // With no match, for example a device with only a front camera, id 0 is opened. A failing
        // open throws out to startPreview's catch.
        return Camera.open(0);
    }

    private static Camera openCamera(int facing) {
        // openCamera is static, so its join point has a null this and target, and the int is boxed
        // for the args array.
        JoinPoint joinPoint = Factory.makeJP(openCameraSjp, null, null, Conversions.intObject(facing));
        return (Camera) weave(new PhotoFragmentIntClosure(new Object[]{Conversions.intObject(facing), joinPoint}));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        // The two orders both end in a preview. If the camera opened first, the preview starts
        // here; if the surface came first, startPreview starts it once the grant opens the camera.
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is not stopped here; onPause stops and releases it.
        surfaceReady = false;
    }

    static final void runTakePicture(PhotoAspect fragment, JoinPoint joinPoint) {
        if (fragment.camera == null || fragment.takingPicture) {
            return;
        }
        fragment.takingPicture = true;
        // The ratio is read now, on the main thread, because the background save must not touch
        // the views.
        final float ratio = fragment.getPreviewRatio();
        // Each shot gets a new file in the cache dir, named by the current millis.
        final File file = new File(fragment.requireContext().getCacheDir(), "photo_take_" + System.currentTimeMillis() + ".jpg");
        // Only the JPEG callback is given; the shutter and raw callbacks are null.
        fragment.camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(final byte[] data, Camera camera) {
                // Decoding and writing happen off the main thread, one shot at a time.
                ExecutorProvider.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // try-with-resources closes the stream on both paths before the outcome is
                        // posted.
                        try (FileOutputStream out = new FileOutputStream(file)) {
                            // JPEG quality is 90 on the 0 to 100 scale.
                            cutPicture(data, ratio).compress(Bitmap.CompressFormat.JPEG, 90, out);
                            fragment.mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Cleared on the main thread together with the hand-off, so
                                    // the next press is accepted only after the file is complete.
                                    fragment.takingPicture = false;
                                    fragment.onPictureToken(Uri.fromFile(file));
                                }
                            });
                        } catch (final Throwable th) {
                            // Any failure is passed to onError on the main thread. This includes a
                            // null bitmap when decodeByteArray can't decode the data, and an Error
                            // such as running out of memory.
                            fragment.mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    fragment.takingPicture = false;
                                    fragment.onError(th);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    protected void takePicture() {
        JoinPoint joinPoint = Factory.makeJP(takePictureSjp, this, this);
        weave(new PhotoFragmentTakePictureClosure(new Object[]{this, joinPoint}));
    }

    /** The shot turned upright (the preview shows it turned by 90) and cut to width / height = ratio. */
    static final Object byteArrayFloatResultAroundBody(byte[] data, float ratio, JoinPoint joinPoint) throws Throwable {
        Bitmap raw = BitmapFactory.decodeByteArray(data, 0, data.length);
        Matrix matrix = new Matrix();
        // Turns the decoded image by 90 to match the preview's setDisplayOrientation(90).
        matrix.postRotate(90);
        Bitmap upright = Bitmap.createBitmap(raw, 0, 0, raw.getWidth(), raw.getHeight(), matrix, true);
        int width = upright.getWidth();
        int height = upright.getHeight();
        // Cuts whichever side is too long. For example, 3000×4000 with ratio 0.5625 gives width
        // 2250, since 3000 > 4000 × 0.5625. With ratio 0.75, 3000 is not greater than 3000, so the
        // height is kept at round(3000 / 0.75) = 4000 and nothing is cut.
        if (width > height * ratio) {
            width = Math.round(height * ratio);
        } else {
            height = Math.round(width / ratio);
        }
        // The cut is centred: in the first example the offsets are (3000 - 2250) / 2 = 375 and 0.
        return Bitmap.createBitmap(upright, (upright.getWidth() - width) / 2, (upright.getHeight() - height) / 2, width, height);
    }

    private static Bitmap cutPicture(byte[] data, float ratio) {
        // cutPicture is static, so there is no this or target, and the float is boxed for the args
        // array.
        JoinPoint joinPoint = Factory.makeJP(cutPictureSjp, null, null, data, Conversions.floatObject(ratio));
        return (Bitmap) weave(new ByteArrayFloatResultClosure(new Object[]{data, Conversions.floatObject(ratio), joinPoint}));
    }

    /** Width / height of the preview and of the saved shot; the whole screen by default. */
    protected float getPreviewRatio() {
        View root = getView();
        // Uses 0.75 while the root is missing or not laid out; a 1080×1920 root gives 0.5625.
        return root == null || root.getHeight() == 0 ? 0.75f : (float) root.getWidth() / root.getHeight();
    }

    static final void runToggleFlash(PhotoAspect fragment, JoinPoint joinPoint) {
        if (fragment.camera == null) {
            return;
        }
        // The flag is flipped first and the mode is set from it, so flashOn and the camera stay in
        // step; flashView's selected state then shows it.
        fragment.flashOn = !fragment.flashOn;
        Camera.Parameters parameters = fragment.camera.getParameters();
        // Torch keeps the light on continuously, rather than firing only at capture.
        parameters.setFlashMode(fragment.flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        fragment.camera.setParameters(parameters);
        fragment.flashView.setSelected(fragment.flashOn);
    }

    protected void toggleFlash() {
        JoinPoint joinPoint = Factory.makeJP(toggleFlashSjp, this, this);
        weave(new PhotoFragmentToggleFlashClosure(new Object[]{this, joinPoint}));
    }

    static final boolean booleanResultAroundBody(PhotoAspect fragment, JoinPoint joinPoint) {
        // With no open camera, or no list of modes, the answer is false.
        List<String> modes = fragment.camera == null ? null : fragment.camera.getParameters().getSupportedFlashModes();
        return modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH);
    }

    protected boolean isFlashSupported() {
        JoinPoint joinPoint = Factory.makeJP(flashSupportedSjp, this, this);
        return Conversions.booleanValue(weave(new BooleanResultClosure(new Object[]{this, joinPoint})));
    }

    /** Focuses the camera on the tapped point of the preview and shows the focus circle there. */
    static final void runOnViewClick(PhotoAspect fragment, View view, int x, int y, JoinPoint joinPoint) {
        // The sizes are checked because they divide the tap position below.
        if (fragment.camera == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        // The circle is drawn at the tap in view pixels, before the point is mapped to camera
        // coordinates.
        fragment.focusView.setCircleX(x);
        fragment.focusView.setCircleY(y);
        fragment.focusView.startFocus();
        Camera.Parameters parameters = fragment.camera.getParameters();
        // A camera with no focus areas still gets a plain autoFocus below, without an area.
        if (parameters.getMaxNumFocusAreas() > 0) {
            // The preview is turned by 90: its x runs along the sensor's y.
            Rect area = focusArea(y * 2000 / view.getHeight() - 1000, 1000 - x * 2000 / view.getWidth(), 1.0f);
            // 1000 is the top of Camera.Area's 1 to 1000 weight range; with one area only the
            // range matters.
            parameters.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
            // Auto mode lets autoFocus use the new area. Any focus already running is cancelled
            // before the parameters are set.
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            fragment.camera.cancelAutoFocus();
            fragment.camera.setParameters(parameters);
        }
        // The callback reports success to focusView, which shows the result on its circle.
        fragment.camera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                fragment.focusView.setFocusResult(success);
            }
        });
    }

    protected void focusAt(View view, int x, int y) {
        JoinPoint joinPoint = Factory.makeJP(focusSjp, this, this, new Object[]{view, Conversions.intObject(x), Conversions.intObject(y)});
        weave(new PhotoFragmentViewClickClosure(new Object[]{this, view, Conversions.intObject(x), Conversions.intObject(y), joinPoint}));
    }

    /** The focus area around (x, y), in the camera's -1000..1000 coordinates, kept inside them. */
    static final Object intIntFloatResultAroundBody(int x, int y, float coefficient, JoinPoint joinPoint) {
        // The coefficient scales the side: 1.0 gives 300 and 1.5 gives 450.
        int size = (int) (FOCUS_AREA_SIZE * coefficient);
        // Both edges are clamped. x = 900 gives min(700, 750) = 700, so the area spans 700..1000;
        // x = -1000 gives -1150, which is raised to -1000.
        int left = Math.max(-1000, Math.min(1000 - size, x - size / 2));
        int top = Math.max(-1000, Math.min(1000 - size, y - size / 2));
        return new Rect(left, top, left + size, top + size);
    }

    private static Rect focusArea(int x, int y, float coefficient) {
        JoinPoint joinPoint = Factory.makeJP(focusAreaSjp, null, null, new Object[]{Conversions.intObject(x), Conversions.intObject(y), Conversions.floatObject(coefficient)});
        return (Rect) weave(new IntIntFloatResultClosure(new Object[]{Conversions.intObject(x), Conversions.intObject(y), Conversions.floatObject(coefficient), joinPoint}));
    }

    static final void runPickImage(PhotoAspect fragment, JoinPoint joinPoint) {
        // The gallery is opened by onStoragePermissionGranted, so nothing opens until storage is
        // granted.
        PhotoPermissionHelper.requestStoragePermission(fragment);
    }

    protected void pickImage() {
        JoinPoint joinPoint = Factory.makeJP(pickImageSjp, this, this);
        weave(new PhotoFragmentPickImageClosure(new Object[]{this, joinPoint}));
    }

    static final void runClose(PhotoAspect fragment, JoinPoint joinPoint) {
        // The screen ends as cancelled, with no data.
        fragment.setResult(Activity.RESULT_CANCELED, null);
    }

    protected void close() {
        JoinPoint joinPoint = Factory.makeJP(closeSjp, this, this);
        weave(new PhotoFragmentCloseClosure(new Object[]{this, joinPoint}));
    }

    static final void runOnClick(PhotoAspect fragment, View view, JoinPoint joinPoint) throws Throwable {
        int id = view.getId();
        // Ids other than these four are ignored.
        if (id == R.id.tutor_photo_shutter) {
            fragment.takePicture();
        } else if (id == R.id.tutor_photo_flash) {
            fragment.toggleFlash();
        } else if (id == R.id.tutor_photo_album) {
            fragment.pickImage();
        } else if (id == R.id.tutor_photo_close) {
            fragment.close();
        }
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickSjp, this, this, view);
        weave(new PhotoFragmentViewClosure(new Object[]{this, view, joinPoint}));
    }

    static final void runOnError(PhotoAspect fragment, Throwable throwable, JoinPoint joinPoint) throws Throwable {
        Logger2.error(fragment, throwable);
        // The screen closes only when handleError says so, and a subclass can override handleError
        // to decide otherwise.
        if (fragment.handleError(throwable)) {
            fragment.close();
        }
    }

    protected void onError(Throwable throwable) {
        JoinPoint joinPoint = Factory.makeJP(errorSjp, this, this, throwable);
        weave(new PhotoFragmentErrorClosure(new Object[]{this, throwable, joinPoint}));
    }

    /** Tells the user; true when the camera could not be had, so that the screen has nothing to show. */
    static final boolean runHandleError(PhotoAspect fragment, Throwable throwable, JoinPoint joinPoint) {
        ToastUtils.toast(R.string.tutor_no_available_camera);
        // For example, a failed save with the camera still open returns false, so the screen
        // stays.
        return fragment.camera == null;
    }

    protected boolean handleError(Throwable throwable) {
        JoinPoint joinPoint = Factory.makeJP(handleErrorSjp, this, this, throwable);
        return Conversions.booleanValue(weave(new PhotoFragmentThrowableClosure(new Object[]{this, throwable, joinPoint})));
    }

    static final void activityResultAroundBody(PhotoAspect fragment, int requestCode, int resultCode, Intent data, JoinPoint joinPoint) {
        // super runs first, and then this screen's own request codes are handled.
        fragment.super$onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE) {
            // A cancelled pick, or one without a uri, is dropped with no message.
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                fragment.onPickImageSuccess(data.getData());
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK && result != null && result.isSuccessful()) {
                // The result's own path is used when present; cropOutput's path is the fallback.
                String path = result.getFilePath() != null ? result.getFilePath() : fragment.cropOutput.getPath();
                fragment.onCropSuccess(path, result.getWidth(), result.getHeight());
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE && result != null) {
                // The cropper's error goes through onError, so it is logged and handleError
                // decides about closing.
                fragment.onError(result.getError());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        JoinPoint joinPoint = Factory.makeJP(activityResultSjp, this, this, new Object[]{Conversions.intObject(requestCode), Conversions.intObject(resultCode), data});
        weave(new ActivityResultClosure(new Object[]{this, Conversions.intObject(requestCode), Conversions.intObject(resultCode), data, joinPoint}));
    }

    static final void permissionResultAroundBody(PhotoAspect fragment, int requestCode, String[] permissions, int[] grantResults, JoinPoint joinPoint) throws Throwable {
        // Only requestCode and grantResults are passed on; the permission names are not.
        PhotoPermissionHelper.handlePermissionResult(fragment, requestCode, grantResults);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        JoinPoint joinPoint = Factory.makeJP(permissionResultSjp, this, this, new Object[]{Conversions.intObject(requestCode), permissions, grantResults});
        weave(new PermissionResultClosure(new Object[]{this, Conversions.intObject(requestCode), permissions, grantResults, joinPoint}));
    }

    static final void secondVoidAroundBody(PhotoAspect fragment, JoinPoint joinPoint) throws Throwable {
        // Errors from the camera end in startPreview's own catch, not here.
        fragment.startPreview();
    }

    void onCameraPermissionGranted() {
        JoinPoint joinPoint = Factory.makeJP(cameraGrantedSjp, this, this);
        weave(new SecondVoidClosure(new Object[]{this, joinPoint}));
    }

    static final void thirdVoidAroundBody(PhotoAspect fragment, JoinPoint joinPoint) {
        // After a never-ask-again answer the camera can't be asked for again, so a dialog is shown
        // instead.
        PermissionHelper.showCameraPermissionDialogSimple(fragment.getActivity());
    }

    void onCameraPermissionNeverAskAgain() {
        JoinPoint joinPoint = Factory.makeJP(cameraNeverAskSjp, this, this);
        weave(new ThirdVoidClosure(new Object[]{this, joinPoint}));
    }

    static final void fourthVoidAroundBody(PhotoAspect fragment, JoinPoint joinPoint) throws Throwable {
        Intent intent = new Intent(Intent.ACTION_PICK).setType("image/*");
        // The pick's result comes back in onActivityResult under REQUEST_PICK_IMAGE.
        fragment.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    void onStoragePermissionGranted() {
        JoinPoint joinPoint = Factory.makeJP(storageGrantedSjp, this, this);
        weave(new FourthVoidClosure(new Object[]{this, joinPoint}));
    }

    static final void fifthVoidAroundBody(PhotoAspect fragment, JoinPoint joinPoint) {
        // The two null arguments leave the dialog's extras unset.
        PermissionHelper.showExternalStorageDialog(fragment.getActivity(), null, null);
    }

    void onStoragePermissionNeverAskAgain() {
        JoinPoint joinPoint = Factory.makeJP(storageNeverAskSjp, this, this);
        weave(new FifthVoidClosure(new Object[]{this, joinPoint}));
    }

    static final void permissionCallbackAroundBody(PhotoAspect fragment, PermissionRequest request, JoinPoint joinPoint) {
        // The pending request is passed on together with the activity.
        PermissionHelper.runRequestCallback(fragment.getActivity(), request);
    }

    void showCameraPermissionRationale(PermissionRequest request) {
        JoinPoint joinPoint = Factory.makeJP(rationaleSjp, this, this, request);
        weave(new TargetEventClosure(new Object[]{this, request, joinPoint}));
    }

    static final void viewFloatAroundBody(PhotoAspect fragment, View view, float degrees, JoinPoint joinPoint) {
        // rotation sets a target angle, not a delta, so repeated calls with the same angle don't
        // add up.
        view.animate().rotation(degrees).setDuration(200).start();
    }

    private void rotateView(View view, float degrees) {
        JoinPoint joinPoint = Factory.makeJP(rotateSjp, this, this, view, Conversions.floatObject(degrees));
        weave(new ViewFloatClosure(new Object[]{this, view, Conversions.floatObject(degrees), joinPoint}));
    }

    /** A shot taken; by default the screen returns its uri. */
    protected void onPictureToken(Uri imageUri) {
        // A subclass overrides this to crop the shot before returning it.
        setResult(Activity.RESULT_OK, new Intent().setData(imageUri));
    }

    /** An image picked from the gallery; by default the screen returns its uri. */
    protected void onPickImageSuccess(Uri imageUri) {
        // A subclass overrides this to crop the pick before returning it.
        setResult(Activity.RESULT_OK, new Intent().setData(imageUri));
    }

    /** A crop written to filePath. */
    protected void onCropSuccess(String filePath, int width, int height) {
    }

    /** Ends the screen with the given result for the caller. */
    protected void setResult(int resultCode, Intent data) {
        // Every exit of this screen, including close, goes through here.
        setResultAndFinish(resultCode, data);
    }

    /**
     * These helpers give the static bodies a way to reach BaseFragment's implementations, which
     * static code cannot call through super.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void super$onResume() {
        super.onResume();
    }

    private void super$onPause() {
        super.onPause();
    }

    private void super$onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void super$onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Follows the device's turn in steps of 90 degrees (what the cropper is told) and turns the
     * screen's buttons with it, the screen itself staying upright.
     */
    protected static class OrientationHelper extends OrientationEventListener {
        private final PhotoAspect fragment;
        /**
         * The last step applied: one of 0, 90, 180 or 270, starting at 0.
         */
        private int rotationDegrees;

        OrientationHelper(PhotoAspect fragment, Context context) {
            super(context);
            this.fragment = fragment;
        }

        public int getRotationDegrees() {
            return rotationDegrees;
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // The last step is kept while the orientation is unknown, for example when the device
            // lies flat.
            if (orientation == ORIENTATION_UNKNOWN) {
                return;
            }
            // Rounds to the nearest quarter turn: 44 gives 0, 100 gives 90, 224 gives 180, and 316
            // gives 360, which % 360 turns into 0.
            int degrees = ((orientation + 45) / 90 * 90) % 360;
            // Only a change of step turns the views, so small wobbles around one step start no
            // animation.
            if (degrees != rotationDegrees) {
                rotationDegrees = degrees;
                for (View view : fragment.rotatingViews) {
                    // Each view is turned opposite to the device's turn.
                    fragment.rotateView(view, -degrees);
                }
            }
        }
    }
}
