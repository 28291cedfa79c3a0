/*
 * Base for a mark button: a tap is accepted only when no mark is pending and the subclass's
 * canMark agrees. It then captures a screenshot, sends the subclass's mark request and logs the
 * click. On success it shows the subclass's toast. If a screenshot exists, it scales it to
 * 800x600, uploads it as JPEG on a single background thread and records the returned image id on
 * the server. The marking flag serializes requests: it is set before the call and cleared in both
 * the success and failure paths.
 */
package com.vallenix.tutor.live.module.mark;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.vallenix.pdfrender.AsyncTask;
import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.data.mark.MarkImage;
import com.vallenix.tutor.live.data.mark.ReplayMarkInfo;
import com.vallenix.tutor.live.frog.EventLogger;
import com.vallenix.tutor.live.helper.OssImageHelper;
import com.vallenix.tutor.live.helper.ScreenshotHelper;
import com.vallenix.tutor.live.network.ApiCallback;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.network.api.MarkApi;
import com.vallenix.tutor.live.ui.ControlBarManager;
import com.bramenia.android.common.exception.ExceptionUtils;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.android.common.view.ViewUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;

public abstract class MarkModule {
    private static final String TAG = "MarkModule";

    protected View decorView;
    protected View markButton;
    public EventLogger frog;
    public ControlBarManager liveRoom;
    public MarkApi markApi;
    /**
     * Held weakly so the module does not keep the activity alive; getActivity can therefore return
     * null once the activity is gone.
     */
    private WeakReference<Activity> activityRef; // 被mark的Activity
    private Callback callback;
    private ExecutorService executor;
    /**
     * True while a mark request is pending; it blocks further requests until onMarkSuccess or
     * onMarkFailed resets it.
     */
    private boolean marking = false;

    /**
     * Calls initViews before returning, so the activity's window must already hold the live_mark
     * view.
     */
    protected MarkModule(@NonNull Activity activity, @NonNull ControlBarManager liveRoom,
                         @NonNull EventLogger frog, @NonNull Callback callback) {
        activityRef = new WeakReference<>(activity);
        this.callback = callback;
        this.liveRoom = liveRoom;
        this.frog = frog;
        initViews();
    }

    /**
     * 初始化View
     */
    public void initViews() {
        decorView = getActivity().getWindow().getDecorView();
        markButton = decorView.findViewById(R.id.live_mark);
        markButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestMark();
            }
        });
        markApi = new MarkApi();
        // One executor per module, so uploads from successive marks run one at a time in
        // submission order.
        executor = Executors.newSingleThreadExecutor();
    }

    public Callback getCallback() {
        return callback;
    }

    public abstract boolean canMark();

    /**
     * A tap while a request is pending, or when canMark is false, only logs frequentMark and shows
     * a throttling toast.
     */
    public void requestMark() {
        if (!marking && canMark()) {
            marking = true;
            // Captured before the request is sent so the image reflects the screen at the moment
            // of the tap; the area comes from the callback and is null by default.
            final Bitmap bitmap = ScreenshotHelper.capture(getActivity(), R.id.live_keynote_mark_capture_area,
                    callback.getCaptureArea());
            createMarkCall().enqueue(new ApiCallback<ReplayMarkInfo>() {

                @Override
                public void onFailure(@NonNull ApiError error) {
                    onMarkFailed();
                }

                @Override
                public void onSuccess(Call<ReplayMarkInfo> call, @NonNull ReplayMarkInfo t) {
                    onMarkSuccess(t, bitmap);
                }
            });

            frog.extra("episodeId", getCallback().getEpisodeId()).logClick("mark");
        } else {
            frog.extra("episodeId", getCallback().getEpisodeId()).logEvent("frequentMark");
            getActivity();
            ToastUtils.show("不要过度频繁标记哟～");
        }
    }

    /**
     * 标记请求
     */
    public abstract Call<ReplayMarkInfo> createMarkCall();

    /**
     * Clears the flag first so a new mark is allowed while the image upload is still running;
     * scheduleHide lets the control bar auto-hide again.
     */
    public void onMarkSuccess(ReplayMarkInfo t, Bitmap bitmap) {
        marking = false;
        Activity activity = activityRef.get();
        ToastUtils.show(getSuccessToast());
        liveRoom.scheduleHide();
        if (bitmap != null) {
            new UploadMarkTask().executeOnExecutor(executor, new UploadMarkData(bitmap, t));
        }
    }

    /**
     * 获取标记成功的提示文本
     */
    public abstract String getSuccessToast();

    protected final void onMarkFailed() {
        marking = false;
        Activity activity = activityRef.get();
        ToastUtils.show("标记失败，请稍后重试");
        liveRoom.scheduleHide();
    }

    /**
     * Attaching hands the button to the control bar so it shows and hides with the bar; its
     * initial visibility copies the bar's current state.
     */
    public final void setMarkVisible(boolean visible) {
        if (visible) {
            liveRoom.attach(markButton);
            ViewUtils.setVisible(markButton, liveRoom.isShowing());
        } else {
            liveRoom.detach(markButton);
            ViewUtils.setVisible(markButton, false);
        }
    }

    public final Activity getActivity() {
        return activityRef.get();
    }

    private final class UploadMarkTask extends AsyncTask<UploadMarkData, Void, UploadMarkData> {

        @Override
        protected final UploadMarkData doInBackground(UploadMarkData... params) {
            return uploadMarkImage(params);
        }

        @Override
        protected final void onPostExecute(UploadMarkData result) {
            super.onPostExecute(result);
            if (result != null) {
                onImageUploaded(result);
            }
        }
    }

    /**
     * Runs on the executor thread. Returns null, which skips onImageUploaded, when the input is
     * missing or the upload or update throws IOException. If the upload yields no id, the data is
     * still returned without an image id. The scaled copy is recycled in finally whether or not
     * the upload succeeds.
     */
    private static UploadMarkData uploadMarkImage(UploadMarkData... params) {
        UploadMarkData data = params[0];
        if (data == null || data.bitmap == null) {
            return null;
        }
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(data.bitmap, 800, 600, false);
        try {
            String imageId = OssImageHelper.upload(scaledBitmap, Bitmap.CompressFormat.JPEG);
            if (imageId != null) {
                data.replayMarkInfo.setImageId(imageId);
                // A synchronous execute is acceptable here because this runs on the executor
                // thread; the response itself is not inspected.
                new MarkApi().service.updateMarkImage(data.replayMarkInfo.getRoomId(), data.replayMarkInfo.getNpt(), new MarkImage
                        (imageId)).execute();
            }
        } catch (IOException e) {
            Log.e(TAG, "update mark image failure: " + ExceptionUtils.format(e));
            return null;
        } finally {
            if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
                scaledBitmap.recycle();
            }
        }
        return data;
    }

    /**
     * Hook called after a successful upload with the data now carrying the image id; it does
     * nothing by default.
     */
    public void onImageUploaded(UploadMarkData data) {

    }

    public static class UploadMarkData extends BaseData {
        public Bitmap bitmap;
        public ReplayMarkInfo replayMarkInfo;

        public UploadMarkData(Bitmap bitmap, ReplayMarkInfo replayMarkInfo) {
            this.bitmap = bitmap;
            this.replayMarkInfo = replayMarkInfo;
        }
    }

    /**
     * Supplies the episode id used for logging; getCaptureArea can be overridden to pass a region
     * to ScreenshotHelper.
     */
    public abstract static class Callback {
        public abstract int getEpisodeId();

        public int[] getCaptureArea() {
            return null;
        }
    }
}
