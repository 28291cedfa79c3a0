/*
 * Takes one exam photo and uploads it. takePhoto queues a runnable on the TaskRunner, and that
 * runnable opens PhotoTakeFragment with request code 210. processActivityResult then reads the
 * returned file path and starts the upload, whose outcome reaches the caller's UploadCallback.
 * Every public step, and log itself, is wrapped as a join point and passed to TutorAspect's around
 * advice, with closures calling the static bodies here. The fragment and callback fields are read
 * by LaunchPhotoRunnable and ExamPicUploadCallback, so they must be set before a photo is launched
 * or an upload finishes.
 */
package com.bramenia.tutor.module.webview.exampic;

import android.app.Activity;
import android.content.Intent;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.common.util.FileUtils;
import com.bramenia.tutor.infra.debug.LogEvent;
import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.infra.upload.ImageUploader;
import com.bramenia.tutor.module.photo.PhotoTakeFragment;
import com.bramenia.tutor.module.photo.TaskRunner;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ExamPicUploadHelper {
    /**
     * Receives the upload outcome: onUploaded with the uploader's resourceId and the local path,
     * or onFailed with a reason that may be empty.
     */
    public interface UploadCallback {
        void onUploaded(String resourceId, String filePath);
        void onFailed(String reason);
    }

    /**
     * The same code is used when launching PhotoTakeFragment and when filtering results, so both
     * places must keep using this constant.
     */
    static final int REQUEST_CODE_PHOTO = 210;

    private static JoinPoint.StaticPart logStaticPart = null;
    private static JoinPoint.StaticPart takePhotoStaticPart = null;
    private static JoinPoint.StaticPart processActivityResultStaticPart = null;
    BaseFragment fragment;
    UploadCallback callback;
    private TaskRunner photoLauncher;
    /**
     * One runnable is made per helper and reused on every takePhoto call.
     */
    private Runnable launchPhotoRunnable = new LaunchPhotoRunnable(this);

    static {
        // Runs once at class load, before any method builds a join point from these static parts.
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("ExamPicUploadHelper.java", ExamPicUploadHelper.class);
        logStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "log", "com.bramenia.tutor.module.webview.helper.ExamPicUploadHelper",
                "java.lang.String", "path", "", "com.bramenia.tutor.infra.debug.LogEvent"), 44);
        takePhotoStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "takePhoto", "com.bramenia.tutor.module.webview.helper.ExamPicUploadHelper",
                "", "", "", "void"), 48);
        processActivityResultStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "processActivityResult",
                "com.bramenia.tutor.module.webview.helper.ExamPicUploadHelper", "int:int:android.content.Intent",
                "requestCode:resultCode:data", "", "void"), 62);
    }

    public ExamPicUploadHelper(BaseFragment fragment, UploadCallback callback, TaskRunner photoLauncher) {
        this.fragment = fragment;
        this.callback = callback;
        this.photoLauncher = photoLauncher;
    }

    // Body of takePhoto(), run by the aspect's around advice through TakePhotoClosure.
    static final void afterTakePhoto(ExamPicUploadHelper helper, JoinPoint joinPoint) throws Throwable {
        helper.log("takePhoto").send();
        // Launching is delegated to the TaskRunner, which decides when run happens; this body does
        // not open the fragment itself.
        helper.photoLauncher.execute(helper.launchPhotoRunnable);
    }

    /**
     * 入口
     *
     * 需求要打开照相机了
     */
    public void takePhoto() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(takePhotoStaticPart, this, this);
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] args = {this, joinPoint};
        // afterTakePhoto runs only when the aspect's around advice proceeds through this closure.
        aspect.aroundMethodExecution(new TakePhotoClosure(args).linkClosureAndJoinPoint(69648));
    }

    // Body of processActivityResult(), run by the aspect's around advice through ActivityResultClosure.
    static final void afterProcessActivityResult(ExamPicUploadHelper helper, int requestCode, int resultCode,
            Intent data, JoinPoint joinPoint) throws Throwable {
        helper.log("processActivityResult").put("requestCode", requestCode).put("resultCode", resultCode).send();
        // Results for other request codes, and captures that did not return RESULT_OK, are logged
        // and then ignored. For example, requestCode 210 with RESULT_CANCELED stops here with no
        // upload and no callback.
        if (requestCode != REQUEST_CODE_PHOTO || resultCode != Activity.RESULT_OK) {
            return;
        }
        // Once past the check, data must be non-null and must carry the file path under
        // PhotoTakeFragment.KEY_FILE_PATH.
        String filePath = data.getStringExtra(PhotoTakeFragment.KEY_FILE_PATH);
        long fileLength = FileUtils.getFileLength(new File(filePath));
        helper.log("processActivityResult").put("filePath", filePath).put("fileLength", fileLength).send();
        // A new ExamPicUploadCallback per upload carries this path and length, so the outcome is
        // reported against this file.
        ImageUploader.uploadFile(filePath, new ExamPicUploadCallback(helper, filePath, fileLength));
    }

    public void processActivityResult(int requestCode, int resultCode, Intent data) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(processActivityResultStaticPart, this, this,
                new Object[]{Conversions.intObject(requestCode), Conversions.intObject(resultCode), data});
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] args = {this, Conversions.intObject(requestCode), Conversions.intObject(resultCode), data, joinPoint};
        aspect.aroundMethodExecution(new ActivityResultClosure(args).linkClosureAndJoinPoint(69648));
    }

    // Body of log(), run by the aspect's around advice through LogClosure.
    static final LogEvent createLogInfra(ExamPicUploadHelper model, String path, JoinPoint joinPoint) {
        // For example, the path takePhoto yields the event path /ExamPicUploadHelper/takePhoto.
        return LogEvent.create("/ExamPicUploadHelper/"  + path);
    }

    final LogEvent log(String path) throws Throwable {
        // log is itself advised, so every log call creates its own join point before the LogEvent
        // exists.
        JoinPoint joinPoint = Factory.makeJP(logStaticPart, this, this, path);
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] args = {this, path, joinPoint};
        // The aspect's return value is the LogEvent built by createLogInfra, so callers can chain
        // put and send.
        return (LogEvent) aspect.aroundMethodExecution(new LogClosure(args).linkClosureAndJoinPoint(69648));
    }

}
