/*
 * Handles image actions requested by a web page shown in a BaseFragment: previewing URLs, picking
 * images, taking a photo and uploading a picked or captured image. Each action method builds an
 * AspectJ JoinPoint and passes a closure to TutorAspect.aroundExecution, which calls the matching
 * static Impl method that holds the logic. Picking and capturing are asynchronous: chooseImage and
 * takePhoto start activities with request codes 300 and 301, and the host must forward the results
 * to processActivityResult. processActivityResult records the returned paths in providedImagePaths
 * and notifies the listeners. uploadImage accepts only recorded paths, compresses the image into a
 * temp file and reports the outcome through ImageUploadCallback.
 */
package com.bramenia.tutor.module.webview.exampic;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.common.dialog.LoadingDialogHelper;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.tutor.infra.api.helper.ImageUploadHelper;
import com.bramenia.tutor.infra.avatar.BitmapUtils;
import com.bramenia.tutor.infra.cache.CacheManager;
import com.bramenia.tutor.infra.cache.TempFileHelper;
import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.infra.permission.PermissionHelper;
import com.bramenia.tutor.module.imageviewer.support.proxy.MediatorImageViewerFactory;
import com.bramenia.tutor.module.webview.jsinterface.bean.ChooseImageBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.PreviewImageBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.UploadImageBean;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class WebViewImageActionHelper {

    private static final String TAG = WebViewImageActionHelper.class.getSimpleName();
    /**
     * Shared by all instances and incremented on each takePhoto, so each capture gets its own temp
     * name: 0.webview.camera.temp.jpg, then 1.webview.camera.temp.jpg.
     */
    private static int fileCounter;
    /**
     * Static, so it is shared across helpers; the 301 branch of processActivityResultImpl reads
     * it, which means the path from the most recent takePhoto is the one reported.
     */
    private static String cameraImagePath;

    /**
     * Static join point descriptions are created once in initJoinPoints; each wrapper method pairs
     * one with its runtime arguments.
     */
    private static JoinPoint.StaticPart previewImagesJoinPoint = null;
    private static JoinPoint.StaticPart chooseImageJoinPoint = null;
    private static JoinPoint.StaticPart takePhotoJoinPoint = null;
    private static JoinPoint.StaticPart uploadImageJoinPoint = null;
    private static JoinPoint.StaticPart compressAndUploadImageJoinPoint = null;
    private static JoinPoint.StaticPart uploadImageFileJoinPoint = null;
    private static JoinPoint.StaticPart processActivityResultJoinPoint = null;
    private static JoinPoint.StaticPart setChooseImageListenerJoinPoint = null;
    private static JoinPoint.StaticPart setCameraListenerJoinPoint = null;
    private static JoinPoint.StaticPart setUploadImageListenerJoinPoint = null;

    /**
     * Package-private, like uploadImageListener, tempFileHelper and progressDialog, so
     * ImageUploadCallback can read these fields directly.
     */
    BaseFragment fragment;
    private ChooseImageListener chooseImageListener;
    private CameraListener cameraListener;
    UploadImageListener uploadImageListener;
    TempFileHelper tempFileHelper;
    /**
     * Assigned only when an upload asks for progress and never reset here, so the callback
     * dismisses whichever dialog was assigned last.
     */
    Dialog progressDialog;
    /**
     * Holds the local paths returned by the picker or camera. uploadImageImpl refuses any path not
     * in this set, so only files this helper received can be uploaded. Entries are never removed,
     * and a repeated path is stored once.
     */
    private final Set<String> providedImagePaths = new HashSet<>();

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WebViewImageActionHelper.java", WebViewImageActionHelper.class);
        previewImagesJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "previewImages",
                "com.bramenia.tutor.module.webview.helper.WebViewImageActionHelper",
                "com.bramenia.tutor.module.webview.jsinterface.bean.PreviewImageBean", "previewImageBean", "", "void"),
                56);
        chooseImageJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "chooseImage",
                "com.bramenia.tutor.module.webview.helper.WebViewImageActionHelper",
                "com.bramenia.tutor.module.webview.jsinterface.bean.ChooseImageBean", "chooseImageBean", "", "void"),
                62);
        takePhotoJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "takePhoto",
                "com.bramenia.tutor.module.webview.helper.WebViewImageActionHelper", "", "", "", "void"), 73);
        uploadImageJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "uploadImage",
                "com.bramenia.tutor.module.webview.helper.WebViewImageActionHelper",
                "com.bramenia.tutor.module.webview.jsinterface.bean.UploadImageBean", "uploadImageBean", "", "void"),
                91);
        compressAndUploadImageJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "compressAndUploadImage",
                "com.bramenia.tutor.module.webview.helper.WebViewImageActionHelper", "java.io.File:boolean",
                "photo:showProgress", "", "void"), 108);
        uploadImageFileJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "uploadImage",
                "com.bramenia.tutor.module.webview.helper.WebViewImageActionHelper",
                "java.io.File:java.io.File:boolean", "originFile:compressedFile:showProgress", "", "void"), 131);
        processActivityResultJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "processActivityResult",
                "com.bramenia.tutor.module.webview.helper.WebViewImageActionHelper", "int:int:android.content.Intent",
                "requestCode:resultCode:data", "", "void"), 171);
        setChooseImageListenerJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setChooseImageListener",
                "com.bramenia.tutor.module.webview.helper.WebViewImageActionHelper",
                "com.bramenia.tutor.module.webview.helper.WebViewImageActionHelper$ChooseImageListener",
                "chooseImageListener", "", "void"), 198);
        setCameraListenerJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setCameraListener",
                "com.bramenia.tutor.module.webview.helper.WebViewImageActionHelper",
                "com.bramenia.tutor.module.webview.helper.WebViewImageActionHelper$CameraListener", "cameraListener",
                "", "void"), 203);
        setUploadImageListenerJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setUploadImageListener",
                "com.bramenia.tutor.module.webview.helper.WebViewImageActionHelper",
                "com.bramenia.tutor.module.webview.helper.WebViewImageActionHelper$UploadImageListener",
                "uploadImageListener", "", "void"), 208);
    }

    public WebViewImageActionHelper(BaseFragment fragment) {
        this.fragment = fragment;
        // The TempFileHelper is built once per helper, and ImageUploadCallback later uses it to
        // delete compressed copies.
        tempFileHelper = new TempFileHelper(fragment);
    }

    // Each public method hands its body to TutorAspect's around advice through a closure.
    public void previewImages(PreviewImageBean previewImageBean) throws Throwable {
        // The join point records this and the bean, and the state array carries the same values in
        // the order PreviewImagesClosure unpacks them, so the two must change together.
        JoinPoint joinPoint = Factory.makeJP(previewImagesJoinPoint, this, this, previewImageBean);
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] state = {this, previewImageBean, joinPoint};
        aspect.aroundExecution(new PreviewImagesClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final void previewImagesImpl(WebViewImageActionHelper helper, PreviewImageBean previewImageBean,
            JoinPoint joinPoint) throws Throwable {
        // Opens the image viewer on the bean's URLs starting at its active entry, using the bean's
        // download flag; the other literal arguments are the same for every preview.
        MediatorImageViewerFactory.ImagePreviewLauncher.launchPreview(helper.fragment,
                MediatorImageViewerFactory.ImagePreviewLauncher.createPreviewArguments(previewImageBean.getUrls(),
                        previewImageBean.isNeedDownload(),
                        false,
                        previewImageBean.getActive(),
                        0,
                        0));
    }

    public void chooseImage(ChooseImageBean chooseImageBean) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(chooseImageJoinPoint, this, this, chooseImageBean);
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] state = {this, chooseImageBean, joinPoint};
        aspect.aroundExecution(new ChooseImageClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final void chooseImageImpl(WebViewImageActionHelper helper, ChooseImageBean chooseImageBean,
            JoinPoint joinPoint) throws Throwable {
        // Starts the picker for a result with request code 300, which processActivityResultImpl
        // matches; the bean's count goes into the picker arguments.
        helper.fragment.launch(
                MediatorImageViewerFactory.ImagePreviewLauncher.getImagePickerClass(),
                MediatorImageViewerFactory.ImagePreviewLauncher.createPickerArguments(chooseImageBean.getCount(), true),
                300);
    }

    public void takePhoto() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(takePhotoJoinPoint, this, this);
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] state = {this, joinPoint};
        aspect.aroundExecution(new TakePhotoClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final void takePhotoImpl(WebViewImageActionHelper helper, JoinPoint joinPoint) {
        try {
            // The name comes from the static counter, so the third capture in a process uses
            // 2.webview.camera.temp.jpg. The path is stored before the camera starts so the later
            // result can report it.
            File file = CacheManager.getTempFile(String.format("%s.webview.camera.temp.jpg", fileCounter++));
            cameraImagePath = file.getAbsolutePath();
            Intent intent = PermissionHelper.createImageCaptureIntent(helper.fragment.getActivity(), file);
            // Request code 301 sends the result to the camera branch of processActivityResultImpl.
            helper.fragment.startActivityForResult(intent, 301);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(helper.fragment, "没有可用的相机");
            if (helper.cameraListener != null) {
                helper.cameraListener.onCancel();
            }
        } catch (Exception e) {
            if (helper.cameraListener != null) {
                helper.cameraListener.onCancel();
            }
        }
    }

    public void uploadImage(UploadImageBean uploadImageBean) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(uploadImageJoinPoint, this, this, uploadImageBean);
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] state = {this, uploadImageBean, joinPoint};
        aspect.aroundExecution(new UploadImageClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final void uploadImageImpl(WebViewImageActionHelper helper, UploadImageBean uploadImageBean,
            JoinPoint joinPoint) throws Throwable {
        // An empty path, or one never returned through this helper's picker or camera, is rejected
        // with onFailure and never read from disk.
        if (TextUtils.isEmpty(uploadImageBean.getLocalPath())
                || !helper.providedImagePaths.contains(uploadImageBean.getLocalPath())) {
            if (helper.uploadImageListener != null) {
                helper.uploadImageListener.onFailure();
            }
            return;
        }

        File photo = new File(uploadImageBean.getLocalPath());
        // A path can be recorded while its file no longer exists; that also reports failure and
        // never reaches compression.
        if (!photo.exists()) {
            if (helper.uploadImageListener != null) {
                helper.uploadImageListener.onFailure();
            }
            return;
        }
        // Goes through the private wrapper, so compression also runs under the around advice.
        helper.compressAndUploadImage(photo, uploadImageBean.isShowProgressTips());
    }

    private void compressAndUploadImage(File photo, boolean showProgress) throws Throwable {
        // showProgress is boxed because the join point arguments and the state array hold only
        // Objects.
        JoinPoint joinPoint = Factory.makeJP(compressAndUploadImageJoinPoint, this, this, photo,
                Conversions.booleanObject(showProgress));
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] state = {this, photo, Conversions.booleanObject(showProgress), joinPoint};
        aspect.aroundExecution(new CompressAndUploadImageClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final void compressAndUploadImageImpl(WebViewImageActionHelper helper, File photo, boolean showProgress,
            JoinPoint joinPoint) throws Throwable {
        Uri uri = Uri.fromFile(photo);
        Bitmap bitmap = null;
        try {
            // The photo is decoded, written to a fresh temp file in a format guessed from the
            // original file name, and the copy is uploaded while the original stays the reported
            // file.
            File newPhoto = TempFileHelper.createTempFile();
            bitmap = BitmapUtils.loadBitmapFromUri(uri, 1024);
            BitmapUtils.saveBitmap(newPhoto.getAbsolutePath(),
                    bitmap, BitmapUtils.guessCompressFormat(photo.getAbsolutePath()));
            helper.uploadImage(photo, newPhoto, showProgress);
        } catch (Exception e) {
            Log.e(TAG, "Compress image failure: ", e);
            helper.uploadImage(photo, photo, showProgress);
        } finally {
            // Recycles the decoded bitmap whether or not saving succeeded, then requests a garbage
            // collection to free its memory sooner.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                System.gc();
            }
        }
    }

    private void uploadImage(File originFile, File compressedFile, boolean showProgress) throws Throwable {
        // The three arguments go to makeJP as one array, with showProgress boxed.
        JoinPoint joinPoint = Factory.makeJP(uploadImageFileJoinPoint, this, this,
                new Object[]{originFile, compressedFile, Conversions.booleanObject(showProgress)});
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] state = {this, originFile, compressedFile, Conversions.booleanObject(showProgress), joinPoint};
        aspect.aroundExecution(new UploadFileClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final void uploadImageImpl(WebViewImageActionHelper helper, File originFile, File compressedFile,
            boolean showProgress, JoinPoint joinPoint) {
        if (showProgress) {
            // The dialog is created before the upload starts and stored on the helper so
            // ImageUploadCallback can dismiss it on either outcome.
            helper.progressDialog = LoadingDialogHelper.showLoadingDialog(helper.fragment.getActivity(), null);
        }

        // Only the compressed file is sent. The callback keeps both files so it can report the
        // original path and delete only a compressed copy that differs from it.
        ImageUploadHelper.uploadTutorImage(compressedFile.getAbsolutePath(),
                new ImageUploadCallback(helper, originFile, compressedFile));
    }

    public void processActivityResult(int requestCode, int resultCode, Intent data) throws Throwable {
        // The ints are boxed for the join point and state array, and ProcessActivityResultClosure
        // unboxes state[1] and state[2].
        JoinPoint joinPoint = Factory.makeJP(processActivityResultJoinPoint, this, this,
                new Object[]{Conversions.intObject(requestCode), Conversions.intObject(resultCode), data});
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] state = {this, Conversions.intObject(requestCode), Conversions.intObject(resultCode), data, joinPoint};
        aspect.aroundExecution(new ProcessActivityResultClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final void processActivityResultImpl(WebViewImageActionHelper helper, int requestCode, int resultCode,
            Intent data, JoinPoint joinPoint) {
        // Result of chooseImage. A non-OK result or a missing intent counts as a cancel:
        // resultCode RESULT_CANCELED with null data calls only onCancel.
        if (requestCode == 300) {
            if (resultCode != Activity.RESULT_OK || data == null) {
                if (helper.chooseImageListener != null) {
                    helper.chooseImageListener.onCancel();
                }
            } else {
                String[] images = data.getStringArrayExtra("com.bramenia.mediator.imageviewer.PICKED_IMAGES");
                // Returned paths are recorded before the listener sees them, so the page can
                // upload them at once. A null array records nothing, but onChoose still receives
                // null.
                if (images != null) {
                    Collections.addAll(helper.providedImagePaths, images);
                }
                if (helper.chooseImageListener != null) {
                    helper.chooseImageListener.onChoose(images);
                }
            }
        }

        // Result of takePhoto. On RESULT_OK the static cameraImagePath is recorded and reported
        // without checking that the file exists; uploadImageImpl checks that later.
        if (requestCode == 301) {
            if (resultCode == Activity.RESULT_OK) {
                if (cameraImagePath != null) {
                    helper.providedImagePaths.add(cameraImagePath);
                }
                if (helper.cameraListener != null) {
                    helper.cameraListener.onCapture(cameraImagePath);
                }
            } else {
                // Any non-OK result reports onCancel and leaves the camera path unrecorded, so it
                // cannot be uploaded.
                if (helper.cameraListener != null) {
                    helper.cameraListener.onCancel();
                }
            }
        }
    }

    public void setChooseImageListener(ChooseImageListener chooseImageListener) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(setChooseImageListenerJoinPoint, this, this, chooseImageListener);
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] state = {this, chooseImageListener, joinPoint};
        aspect.aroundExecution(new SetChooseImageListenerClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final void setChooseImageListenerImpl(WebViewImageActionHelper helper,
            ChooseImageListener chooseImageListener, JoinPoint joinPoint) {
        // The setters only store the reference. Passing null turns off those notifications,
        // because every call site checks for null first.
        helper.chooseImageListener = chooseImageListener;
    }

    public void setCameraListener(CameraListener cameraListener) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(setCameraListenerJoinPoint, this, this, cameraListener);
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] state = {this, cameraListener, joinPoint};
        aspect.aroundExecution(new SetCameraListenerClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final void setCameraListenerImpl(WebViewImageActionHelper helper, CameraListener cameraListener,
            JoinPoint joinPoint) {
        helper.cameraListener = cameraListener;
    }

    public void setUploadImageListener(UploadImageListener uploadImageListener) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(setUploadImageListenerJoinPoint, this, this, uploadImageListener);
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] state = {this, uploadImageListener, joinPoint};
        aspect.aroundExecution(new SetUploadImageListenerClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final void setUploadImageListenerImpl(WebViewImageActionHelper helper,
            UploadImageListener uploadImageListener, JoinPoint joinPoint) {
        helper.uploadImageListener = uploadImageListener;
    }

    /**
     * onChoose can receive null when the picker returned no path array; onCancel covers a non-OK
     * result or a missing intent.
     */
    public interface ChooseImageListener {
        void onChoose(String[] images);
        void onCancel();
    }

    /**
     * onCapture receives the absolute path of the temp file given to the camera; onCancel covers
     * both a non-OK result and a failure to start the camera.
     */
    public interface CameraListener {
        void onCapture(String imagePath);
        void onCancel();
    }

    /**
     * onFailure carries no details. It fires for rejected paths and missing files before any
     * upload, and for upload errors reported through ImageUploadCallback.
     */
    public interface UploadImageListener {
        void onSuccess(ImageUploadHelper.ImageMeta imageMeta);
        void onFailure();
    }


}
