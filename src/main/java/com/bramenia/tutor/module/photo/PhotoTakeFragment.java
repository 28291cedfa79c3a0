/*
 * Specializes the PhotoAspect camera screen: a taken picture or picked gallery image is sent to an
 * image cropper, and a successful crop sets a RESULT_OK result carrying the cropped file path.
 * Each overridden hook builds an AspectJ join point, packs this and its arguments into a matching
 * closure and hands it to TutorAspect.weaveTutor; the real body is a static method the closure
 * calls when the advice proceeds. skipNextResume is set by a gallery pick and consumed by the next
 * resumeCamera, which then skips one camera restart.
 */
package com.bramenia.tutor.module.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.common.util.ArgumentHelper;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ScreenUtils;
import com.zensazo.android.common.imagecrop.CropImage;
import com.zensazo.android.common.imagecrop.CropImageView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class PhotoTakeFragment extends PhotoAspect {
    /**
     * One static descriptor per advised method, built once in initJoinPoints and shared by every
     * instance.
     */
    private static JoinPoint.StaticPart cropSuccessSjp = null;
    private static JoinPoint.StaticPart pickImageSjp = null;
    private static JoinPoint.StaticPart pictureTokenSjp = null;
    private static JoinPoint.StaticPart previewRatioSjp = null;
    private static JoinPoint.StaticPart resumeCameraSjp = null;
    private static JoinPoint.StaticPart setupViewSjp = null;
    private static JoinPoint.StaticPart startCropSjp = null;
    /**
     * Result extra key for the cropped path, e.g. "PhotoTakeFragment.ARG_FILE_PATH" from the class
     * simple name.
     */
    public static final String KEY_FILE_PATH;
    /**
     * Argument key read in launchCropper; when true, the cropper gets one extra builder call whose
     * value depends on the image source.
     */
    public static final String KEY_IS_FROM_EXERCISE;
    private static final String simpleName;
    /**
     * Set by a gallery pick and cleared by the next resumeCamera, which then skips the base
     * resumeCamera once.
     */
    private boolean skipNextResume = false;

    static {
        // The null initializers above run first because they appear earlier in the source; were
        // this block placed above them, they would wipe the descriptors it builds.
        initJoinPoints();
        simpleName = PhotoTakeFragment.class.getSimpleName();
        KEY_FILE_PATH = simpleName + ".ARG_FILE_PATH";
        KEY_IS_FROM_EXERCISE = simpleName + ".ARG_IS_FROM_EXERCISE";
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PhotoTakeFragment.java", PhotoTakeFragment.class);
        setupViewSjp = factory.makeSJP("method-execution", factory.makeMethodSig("4", "setupView", "com.bramenia.tutor.module.photo.PhotoTakeFragment", "android.view.LayoutInflater:android.view.View:android.os.Bundle", "inflater:view:savedInstanceState", "", "void"), 30);
        resumeCameraSjp = factory.makeSJP("method-execution", factory.makeMethodSig("4", "resumeCamera", "com.bramenia.tutor.module.photo.PhotoTakeFragment", "", "", "", "void"), 35);
        previewRatioSjp = factory.makeSJP("method-execution", factory.makeMethodSig("4", "getPreviewRatio", "com.bramenia.tutor.module.photo.PhotoTakeFragment", "", "", "", "float"), 45);
        pictureTokenSjp = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onPictureToken", "com.bramenia.tutor.module.photo.PhotoTakeFragment", "android.net.Uri", "imageUri", "", "void"), 50);
        pickImageSjp = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onPickImageSuccess", "com.bramenia.tutor.module.photo.PhotoTakeFragment", "android.net.Uri", "imageUri", "", "void"), 57);
        cropSuccessSjp = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCropSuccess", "com.bramenia.tutor.module.photo.PhotoTakeFragment", "java.lang.String:int:int", "filePath:width:height", "", "void"), 63);
        startCropSjp = factory.makeSJP("method-execution", factory.makeMethodSig("2", "startCropImage", "com.bramenia.tutor.module.photo.PhotoTakeFragment", "android.net.Uri:boolean", "imageUri:fromCamera", "", "void"), 67);
    }

    /**
     * Real setupView body; goes through the super$ bridge because a static method cannot call
     * super.
     */
    static final void runSetupView(PhotoTakeFragment photoTakeFragment, LayoutInflater inflater, View view, Bundle bundle, JoinPoint joinPoint) {
        photoTakeFragment.super$setupView(inflater, view, bundle);
    }

    @Override
    protected void setupView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        try {
            // The join point records this as executing object and target plus the three arguments;
            // the closure array adds this in front so run can recover the instance.
            JoinPoint joinPoint = Factory.makeJP(setupViewSjp, this, this, new Object[]{inflater, view, savedInstanceState});
            TutorAspect instance = TutorAspect.getInstance();
            Object[] args = new Object[]{this, inflater, view, savedInstanceState, joinPoint};
            // The base setupView runs only if the advice proceeds into SetupViewClosure.
            instance.weaveTutor(new SetupViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Checked Throwables from the advice escape unchanged; the throw keyword only tells
            // the compiler the method ends here.
            throw rethrow$(th);
        }
    }

    static final void runResumeCamera(PhotoTakeFragment photoTakeFragment, JoinPoint joinPoint) throws Throwable {
        // One skipped restart per gallery pick; later resumes reach the base resumeCamera
        // normally.
        if (photoTakeFragment.skipNextResume) {
            photoTakeFragment.skipNextResume = false;
        } else {
            photoTakeFragment.super$resumeCamera();
        }
    }

    @Override
    protected void resumeCamera() {
        try {
            JoinPoint joinPoint = Factory.makeJP(resumeCameraSjp, this, this);
            TutorAspect instance = TutorAspect.getInstance();
            Object[] args = new Object[]{this, joinPoint};
            instance.weaveTutor(new ResumeCameraClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    static final float runGetPreviewRatio(PhotoTakeFragment photoTakeFragment, JoinPoint joinPoint) {
        // Always 0.75, that is 3 over 4, whatever the fragment state.
        return 0.75f;
    }

    @Override
    protected float getPreviewRatio() {
        try {
            JoinPoint joinPoint = Factory.makeJP(previewRatioSjp, this, this);
            TutorAspect instance = TutorAspect.getInstance();
            Object[] args = new Object[]{this, joinPoint};
            // weaveTutor returns Object, so the float boxed by PreviewRatioClosure is unboxed
            // here.
            return Conversions.floatValue(instance.weaveTutor(new PreviewRatioClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    static final void runOnPictureToken(PhotoTakeFragment photoTakeFragment, Uri uri, JoinPoint joinPoint) throws Throwable {
        // Camera captures crop with fromCamera true and leave skipNextResume unchanged.
        photoTakeFragment.startCropImage(uri, true);
    }

    @Override
    protected void onPictureToken(Uri imageUri) {
        try {
            JoinPoint joinPoint = Factory.makeJP(pictureTokenSjp, this, this, imageUri);
            TutorAspect instance = TutorAspect.getInstance();
            Object[] args = new Object[]{this, imageUri, joinPoint};
            instance.weaveTutor(new PictureTokenClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    static final void runOnPickImageSuccess(PhotoTakeFragment photoTakeFragment, Uri uri, JoinPoint joinPoint) throws Throwable {
        // Set before cropping begins so the next resumeCamera call skips the base camera restart.
        photoTakeFragment.skipNextResume = true;
        photoTakeFragment.startCropImage(uri, false);
    }

    @Override
    protected void onPickImageSuccess(Uri imageUri) {
        try {
            JoinPoint joinPoint = Factory.makeJP(pickImageSjp, this, this, imageUri);
            TutorAspect instance = TutorAspect.getInstance();
            Object[] args = new Object[]{this, imageUri, joinPoint};
            instance.weaveTutor(new PickImageSuccessClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    static final void runOnCropSuccess(PhotoTakeFragment photoTakeFragment, String filePath, int width, int height, JoinPoint joinPoint) {
        // Width and height are not used; only the path goes into the result.
        photoTakeFragment.setResult(Activity.RESULT_OK, new Intent().putExtra(KEY_FILE_PATH, filePath));
    }

    @Override
    protected void onCropSuccess(String filePath, int width, int height) {
        try {
            // The ints are boxed both for the join point and for the closure state, which
            // CropSuccessClosure unboxes at slots 2 and 3.
            JoinPoint joinPoint = Factory.makeJP(cropSuccessSjp, this, this, new Object[]{filePath, Conversions.intObject(width), Conversions.intObject(height)});
            TutorAspect instance = TutorAspect.getInstance();
            Object[] args = new Object[]{this, filePath, Conversions.intObject(width), Conversions.intObject(height), joinPoint};
            instance.weaveTutor(new CropSuccessClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Declares Throwable, so unlike the overrides it needs no rethrow$; its two callers also
     * declare Throwable.
     */
    private void startCropImage(Uri imageUri, boolean fromCamera) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(startCropSjp, this, this, imageUri, Conversions.booleanObject(fromCamera));
        TutorAspect instance = TutorAspect.getInstance();
        Object[] args = new Object[]{this, imageUri, Conversions.booleanObject(fromCamera), joinPoint};
        instance.weaveTutor(new StartCropClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Real startCropImage body: configures the CropImage builder for imageUri, finishes the chain
     * with the activity and this fragment, then sets a pending transition.
     */
    static final void launchCropper(PhotoTakeFragment photoTakeFragment, Uri imageUri, boolean fromCamera, JoinPoint joinPoint) {
        CropImage.a_2 builder = CropImage.a(imageUri);
        boolean fromExercise = ArgumentHelper.getBoolean(photoTakeFragment.getArguments(), KEY_IS_FROM_EXERCISE, false);
        int rotation = photoTakeFragment.orientationHelper.getRotationDegrees();
        // Exercise flow only: 0 for camera images, else 360 minus rotation, e.g. rotation 90 gives
        // 270 and rotation 0 gives 360.
        if (fromExercise) {
            if (fromCamera) {
                builder.d(0);
            } else {
                builder.d(360 - rotation);
            }
        }
        builder.a(CropImageView.Guidelines.ON).e(1.0f).a(0.0f).d(true).f(90).e(rotation).c(ResourceUtils.getColor2(R.color.tutor_color_crop_background)).a(fromCamera).c(false).a(ResourceUtils.getColor2(R.color.tutor_color_crop_border_line)).b((float) ScreenUtils.dp2px(1.0f)).b(ResourceUtils.getColor2(R.color.tutor_color_std_Orange_01)).c((float) ScreenUtils.dp2px(3.0f)).d((float) (-ScreenUtils.dp2px(1.0f))).b(true).a(R.anim.tutor_activity_alpha_in, R.anim.tutor_activity_modal_out).e(false).g(photoTakeFragment.cropOutput).a(photoTakeFragment.getActivity(), photoTakeFragment);
        photoTakeFragment.getActivity().overridePendingTransition(R.anim.tutor_activity_modal_in, R.anim.tutor_activity_alpha_out);
    }

    // Rethrows a checked Throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast lets T be inferred as an unchecked type, so any Throwable passes
        // through without a throws clause; the method never returns normally.
        throw (T) thrown;
    }

    /**
     * Bridges let the static run methods reach PhotoAspect's implementations, since super calls
     * work only from instance methods.
     */
    private void super$setupView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.setupView(inflater, view, savedInstanceState);
    }

    private void super$resumeCamera() throws Throwable {
        super.resumeCamera();
    }
}
