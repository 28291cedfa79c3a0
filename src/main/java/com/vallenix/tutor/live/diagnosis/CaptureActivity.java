/*
 * Fragment that takes an answer photo with the camera, shrinks it and uploads it for the episode
 * named in its arguments. The flow runs from requestCameraPermission to PhotoFileHelper.takePhoto,
 * then onActivityResult, cropAndUpload and uploadImage. The upload callbacks dismiss the loading
 * dialog and delete the uploaded file. When the "from" argument is 100, permission is requested in
 * onCreate and the layout is hidden. In that mode the host activity also finishes after any upload
 * outcome or an empty capture. Clicks pass through LiveAspect.aroundClick inside a
 * CaptureAnswerClosure, which calls handleClick.
 */
package com.vallenix.tutor.live.diagnosis;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.audio.PermissionRequester;
import com.vallenix.tutor.live.common.base.BaseFragment;
import com.vallenix.tutor.live.common.helper.ClickBinder;
import com.vallenix.tutor.live.common.helper.DialogHelper;
import com.vallenix.tutor.live.common.helper.PhotoFileHelper;
import com.vallenix.tutor.live.common.util.BitmapUtils;
import com.vallenix.tutor.live.common.util.PermissionRationaleHandler;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.helper.PermissionDialogHelper;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.network.RetryCallback;
import com.vallenix.tutor.live.network.api.TutorialExerciseApi;
import com.vallenix.tutor.varys.aspect.LiveAspect;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ToastUtils;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.Call;

public class CaptureActivity extends BaseFragment implements View.OnClickListener {

    /**
     * Built once by the static initializer and reused by every onClick call.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    private PhotoFileHelper imageHelper;
    /**
     * Loading dialog opened by cropAndUpload and dismissed in both upload callbacks.
     */
    private Dialog progressDialog;
    private int episodeId;
    // 从哪进入的拍摄模块
    private int source = 101;
    /**
     * Views bound to this fragment in initView; handleClick dispatches on these same ids.
     */
    private int[] actionViewIds = new int[]{
            R.id.live_help,
            R.id.live_image,
            R.id.live_to_moblie,
            R.id.live_navbar_left
    };

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CaptureAnswerFragment.java", CaptureActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.vallenix.tutor.live.fragment.CaptureAnswerFragment", "android.view.View", "", "", "void"), 86);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so imageHelper, episodeId and source
        // survive while the camera activity is in front.
        setRetainInstance(true);
        imageHelper = new PhotoFileHelper(this);

        // Arguments must be present; a missing key reads as 0, so the default 101 for source is
        // always replaced here.
        episodeId = getArguments().getInt("episodeId");
        source = getArguments().getInt("from");
        // In this mode the camera is requested at once, without waiting for a click on the image
        // button.
        if (source == 100) {
            requestCameraPermission();
        }
    }

    @Override
    protected void initView(LayoutInflater inflater, View container, Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        ((TextView) findViewById(R.id.live_navbar_title)).setText("");
        if (source == 100) {
            // INVISIBLE without animation hides the whole layout but keeps its size; its views are
            // still bound below.
            ClickBinder.makeInvisible(container, false);
        }
        ClickBinder.setOnClickListenerByIds(container, actionViewIds, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_fragment_capture_answer;
    }

    /**
     * Ids outside actionViewIds fall through and do nothing; the join point argument is not used.
     */
    static final void handleClick(CaptureActivity thiz, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (id == R.id.live_help) {
            LiveAndroid.getSupports().showHelp(thiz.getActivity());
        } else if( id == R.id.live_to_moblie ) {
            // Hands result code 2049 with no data to the calling activity, then closes it.
            thiz.getActivity().setResult(2049, (Intent) null);
            thiz.getActivity().finish();
        } else if (id == R.id.live_image) {
            thiz.requestCameraPermission();
        } else if (id == R.id.live_navbar_left) {
            thiz.getActivity().onBackPressed();
        }
    }

    // 点击先交给切面处理, 再由闭包回调 handleClick
    @Override
    public void onClick(View v) {
        try {
            // Describes this execution: the static part, this fragment as both this and target,
            // and the clicked view as the argument.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            LiveAspect aspect = LiveAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            // The closure carries the state array, and its run method passes these same three
            // values to handleClick.
            aspect.aroundClick(new CaptureAnswerClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect threw, checked or not, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * On grant the camera opens through imageHelper; on denial a dialog shows the camera tip and
     * offers the settings screen. PermissionRationaleHandler supplies the rationale step.
     */
    private void requestCameraPermission() {
        PermissionRequester.from(this)
            .setPermissions(Manifest.permission.CAMERA)
            .setRationaleAction(new PermissionRationaleHandler(getActivity()))
            .setGrantedCallback(new Function1<List<String>, Unit>() {
                @Override
                public Unit invoke(List<String> permissions) {
                    imageHelper.takePhoto();
                    return Unit.INSTANCE;
                }
            })
            .setDeniedCallback(new Function1<List<String>, Unit>() {
                @Override
                public Unit invoke(List<String> permissions) {
                    String content = ResourceUtils.getString(R.string.live_permission_tutorial_tip_camera);
                    PermissionDialogHelper.showGoToSettingsDialog(getActivity(), null, content);
                    return Unit.INSTANCE;
                }
            })
            .start();
    }

    /**
     * Both callbacks delete the file that was sent, which is the original capture when
     * cropAndUpload fell back to it, and both close the host activity when source is 100.
     */
    private void uploadImage(final File file) {
        new TutorialExerciseApi().uploadImage2(episodeId, file).enqueue(
                new RetryCallback<ResponseBody>() {
                    @Override
                    public void onSuccess(Call<ResponseBody> call,
                                          ResponseBody response) {
                        DialogHelper.dismissSafely(progressDialog);
                        ToastUtils.show(CaptureActivity.this.getActivity(), "上传图片成功");
                        imageHelper.deleteTempFile(file);
                        if (source == 100) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onError(Call<ResponseBody> call, ApiError error) {
                        TagLogger.error("UploadError");
                        imageHelper.deleteTempFile(file);
                        DialogHelper.dismissSafely(progressDialog);

                        // A null error gets the cannot-connect toast; any ApiError gets the
                        // upload-failed toast.
                        if (error == null) {
                            ToastUtils.show(CaptureActivity.this.getActivity(), "无法连接至网络");
                        } else {
                            ToastUtils.show(CaptureActivity.this.getActivity(), "上传图片失败");
                        }
                        if (source == 100) {
                            getActivity().finish();
                        }
                    }
                }
        );
    }

    private void cropAndUpload(final File file) {
        progressDialog = DialogHelper.showLoadingDialog(getActivity(), null, "", 0);

        Bitmap dstBitmap = null;
        Uri mImageCaptureUri = Uri.fromFile(file);

        try {
            // The capture is re-encoded into a new temp file through BitmapUtils; any exception in
            // this block sends the untouched original file instead.
            File tempFile = PhotoFileHelper.createTempFile();
            dstBitmap = BitmapUtils.loadBitmap(mImageCaptureUri, 1024);
            BitmapUtils.saveBitmap(tempFile.getAbsolutePath(), dstBitmap);

            uploadImage(tempFile);
        } catch (Exception e) {
            TagLogger.logError("cropAndUploadImageFail:", e);
            uploadImage(file);
        } finally {
            // The bitmap is recycled even on success, since the upload reads the saved file and no
            // longer needs it.
            if (dstBitmap != null && !dstBitmap.isRecycled()) {
                dstBitmap.recycle();
                System.gc();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        File file = imageHelper.onActivityResult(requestCode, resultCode, data);
        // A null or missing file ends direct-capture mode and leaves the result to the base class.
        if (file != null && file.exists()) {
            cropAndUpload(file);
        } else {
            if (source == 100) {
                getActivity().finish();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The generic cast lets any Throwable escape without a throws clause; the RuntimeException
     * return type lets callers write throw before the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
