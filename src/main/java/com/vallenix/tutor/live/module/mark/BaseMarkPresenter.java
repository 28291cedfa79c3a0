/*
 * Records a mark in the current class and attaches a screenshot to it. addMark captures a screen
 * area and sends an add-mark request that a subclass builds. On success, a background task scales
 * the capture, uploads it and stores the returned image id on the mark. Keynote page events decide
 * whether the mark panel is shown, but the view is only changed once class has started, which room
 * status messages reveal; earlier requests wait in lastVisible and are applied at start. init must
 * run before addMark, since it creates markApi and the executor that runs uploads.
 */
package com.vallenix.tutor.live.module.mark;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Message;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.data.mark.UserReplayMarkInfo;
import com.vallenix.tutor.live.engine.interfaces.IRoomInfo;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.module.capture.CaptureCallback;
import com.vallenix.tutor.live.module.capture.CaptureProviderRegistry;
import com.vallenix.tutor.live.module.keynote.mvp.BeforeShowPageEvent;
import com.vallenix.tutor.live.module.keynote.mvp.KeynoteContract;
import com.vallenix.tutor.live.module.keynote.mvp.KeynotePageController;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.network.RetryCallback;
import com.vallenix.tutor.live.network.api.MarkApi;
import com.vallenix.tutor.live.room.roominterface.RoomState2;
import com.vallenix.tutor.live.util.ValueObserver;
import com.bramenia.android.common.util.StringUtils;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.android.oss.OSSFailedException;
import com.bramenia.android.oss.TutorImageOSS;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseMarkPresenter<T extends MarkContract.MarkPanelView> extends RoomP<T>
        implements MarkContract.MarkHostContract {

    private static final String TAG = "BaseMarkPresenter";

    /**
     * Minimum gap in milliseconds between marks, checked by subclasses in addMarkAvailable; with
     * 5000, a second mark within five seconds is refused.
     */
    protected static final long MIN_MARK_DURATION = 5000;

    /**
     * The retry loops run from 0 to this value inclusive, so 5 allows up to six attempts.
     */
    private static final int UPLOAD_BITMAP_RETRY_COUNT = 5;
    private static final int UPDATE_MARK_IMAGE_RETRY_COUNT = 5;

    protected MarkApi markApi;
    private ExecutorService executor;

    private IDebugLog debugLog = FrogLog.createLog(TAG);

    /**
     * Set when a capture starts and cleared by both the success and failure handlers; while it is
     * set, addMark refuses new marks.
     */
    private boolean isMarkAdding = false;
    private boolean startClass = false;
    /**
     * Boxed so that null can mean no visibility request has arrived yet, which onStartClass treats
     * differently from a request to hide.
     */
    private Boolean lastVisible = null;

    /**
     * View ids handed to the capture service as exceptions; this stays null when the no-argument
     * init is used.
     */
    private int[] captureExceptionViewIds;

    /**
     * Pairs the captured bitmap with the mark record returned by the server, so the upload task
     * knows which mark to update with the image id.
     */
    public static class MarkImageData {
        public Bitmap bitmap;

        public UserReplayMarkInfo info;

        public MarkImageData(Bitmap bitmap, UserReplayMarkInfo info) {
            this.bitmap = bitmap;
            this.info = info;
        }
    }

    @Override
    protected Class getViewClass() {
        return MarkContract.MarkPanelView.class;
    }

    private KeynotePageController getKeynoteService() {
        return service(KeynotePageController.class);
    }

    private CaptureProviderRegistry getScreenCaptureService() {
        return service(CaptureProviderRegistry.class);
    }

    /**
     * The executor is single-threaded, so mark image uploads run one at a time in the order they
     * are submitted.
     */
    protected void init(int[] exceptionViewIds) {
        markApi = new MarkApi();
        executor = Executors.newSingleThreadExecutor();
        captureExceptionViewIds = exceptionViewIds;
    }

    public void init() {
        init(null);
    }

    @Override
    public void onServiceReady() {
        super.onServiceReady();
        subscribeKeynoteService();
    }

    /**
     * A degraded page hides the mark panel and any other page shows it; null events are ignored.
     */
    private void subscribeKeynoteService() {
        this.getKeynoteService().getBeforeShowPageEvent().addObserver(new ValueObserver() {

            @Override
            public void onChanged(Object data) {
                handleBeforeShowPage((BeforeShowPageEvent) data);
            }

            public void handleBeforeShowPage(BeforeShowPageEvent event) {
                if (event != null) {
                    setVisibility(!event.isDegrade());
                }
            }
        });
    }

    @Override
    public int getEpisodeId() {
        return this.getRoomInterface().getRoomData().getEpisodeId();
    }

    /**
     * Returns -1 when the room delegate is not a keynote page control.
     */
    protected int getCurrentPageId() {
        RoomState2 state = this.getRoomInterface().getRoomDelegate();
        return state instanceof KeynoteContract.KeynotePageControl ?
                ((KeynoteContract.KeynotePageControl) state).getCurrentPageId() : -1;
    }

    /**
     * The request is always recorded, but it reaches the view only after class start; before that,
     * onStartClass replays it later.
     */
    public void setVisibility(boolean visible) {
        this.lastVisible = visible;
        if (startClass) {
            ((MarkContract.MarkPanelView) getV()).setMarkShown(visible);
        }
    }

    /**
     * The guard makes onStartClass run once, even when several status updates carry a start time.
     */
    protected void setStartClass() {
        if (!startClass) {
            startClass = true;
            onStartClass();
        }
    }

    /**
     * Applies the last visibility request received before class start; if none came, the panel is
     * left as it is.
     */
    protected void onStartClass() {
        if (this.lastVisible != null) {
            setVisibility(lastVisible.booleanValue());
        }
    }

    /**
     * A mark is refused when one is already in flight or the subclass says it is too soon; that
     * path logs the event, shows a too-frequent toast and does not log a click. Otherwise the mark
     * area is captured, and the bitmap triggers the add-mark request, whose reply goes to
     * onAddMarkSuccess or onAddMarkFailure.
     */
    @Override
    public void addMark() {
        if (this.isMarkAdding || !this.addMarkAvailable()) {
            this.getFrogLogger().extra("episodeId", this.getEpisodeId()).logEvent("frequentMark");
            ToastUtils.show("不要过度频繁标记哟～");
            return;
        }

        this.isMarkAdding = true;
        this.getScreenCaptureService().captureWithViewId(
                LiveResources.IdRes.live_keynote_mark_capture_area,
                captureExceptionViewIds,
                new CaptureCallback() {

                    @Override
                    public void onBitmapCaptured(final Bitmap bitmap) {
                        getAddMarkCall().enqueue(new RetryCallback<UserReplayMarkInfo>() {
                            @Override
                            public void onSuccess(Call<UserReplayMarkInfo> call, UserReplayMarkInfo markInfo) {
                                BaseMarkPresenter.this.onAddMarkSuccess(markInfo, bitmap);
                            }

                            @Override
                            public void onError(Call<UserReplayMarkInfo> call, ApiError apiError) {
                                BaseMarkPresenter.this.onAddMarkFailure();
                            }
                        });
                    }

                    // Only the bitmap callback sends a request; a file capture does nothing here.
                    @Override public void onFileCaptured(String fileName) { }
                }
        );

        this.getFrogLogger().extra("episodeId", this.getEpisodeId()).logClick("mark");
    }

    protected abstract Call<UserReplayMarkInfo> getAddMarkCall();

    protected abstract boolean addMarkAvailable();

    protected abstract String addMarkSuccessToastMessage();

    /**
     * Subclasses that override this must call super, because isMarkAdding is cleared here. The
     * image upload runs on the single-thread executor only when a bitmap was captured.
     */
    protected void onAddMarkSuccess(UserReplayMarkInfo markInfo, Bitmap bitmap) {
        this.isMarkAdding = false;
        ToastUtils.show(addMarkSuccessToastMessage());

        ((MarkContract.MarkPanelView) getV()).pauseMarks();
        if (bitmap != null) {
            MarkImageData data = new MarkImageData(bitmap, markInfo);
            this.getAsyncScope().register(new UploadMarkImageTask())
                    .executeOnExecutor(executor, data);
        }
    }

    private void onAddMarkFailure() {
        this.isMarkAdding = false;
        ToastUtils.show("标记失败，请稍后重试");
        ((MarkContract.MarkPanelView) getV()).pauseMarks();
    }

    /**
     * Hook that runs on the main thread after the image is uploaded and the mark is updated with
     * it; by default it does nothing.
     */
    protected void onUpdateMarkImageSuccess(MarkImageData data) {

    }

    @SuppressLint("StaticFieldLeak")
    private class UploadMarkImageTask extends AsyncTask<MarkImageData, Object, MarkImageData> {
        @Override
        protected MarkImageData doInBackground(MarkImageData... params) {
            return prepareMarkImage(params);
        }

        @Override
        protected void onPostExecute(MarkImageData data) {
            this.onMarkImageUpdated(data);
        }

        /**
         * Only the first element is used. The capture is scaled to 800x600, and that scaled copy
         * is recycled whether or not the upload worked. The data is returned only when both the
         * upload and the mark update succeed; otherwise the result is null.
         */
        protected MarkImageData prepareMarkImage(MarkImageData... markImageDataArray) {
            MarkImageData markImageData = markImageDataArray[0];
            if (markImageData != null && markImageData.bitmap != null) {
                Bitmap bitmap = Bitmap.createScaledBitmap(markImageData.bitmap, 800, 600, false);

                String imageId = uploadBitmap(bitmap);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                if (imageId != null && updateMarkImage(markImageData, imageId)) {
                    return markImageData;
                }
            }
            return null;
        }

        protected void onMarkImageUpdated(MarkImageData data) {
            super.onPostExecute(data);
            if (data != null) {
                onUpdateMarkImageSuccess(data);
            }
        }

        /**
         * A blank id and an OSSFailedException each count as a failed attempt; after six failures
         * the method returns null.
         */
        private String uploadBitmap(Bitmap bitmap) {
            for (int retry = 0; retry <= UPLOAD_BITMAP_RETRY_COUNT; ++retry) {
                try {
                    String imageId = TutorImageOSS.uploadBitmap(bitmap);
                    if (StringUtils.isNotBlank(imageId)) {
                        return imageId;
                    }
                    debugLog.putField("imageId", imageId)
                            .info("updateMarkImageTask/syncUploadBitmapFails");
                } catch (OSSFailedException e) {
                    debugLog.putThrowable("exception", e)
                            .putField("retriedCount", retry)
                            .info("updateMarkImageTask/syncUploadBitmapFails");
                }
            }
            return null;
        }

        /**
         * The image id is set on the mark info before any attempt, so the info holds it even if
         * every update fails. Each attempt sends the room id, npt and image id; a response that is
         * not successful or an IOException leads to another try, and after six the method returns
         * false.
         */
        private boolean updateMarkImage(MarkImageData markImageData, String imageId) {

            markImageData.info.setImageId(imageId);

            for (int retry = 0; retry <= UPDATE_MARK_IMAGE_RETRY_COUNT; ++retry) {
                try {
                    final int roomId = markImageData.info.getRoomId();
                    final long createTime = markImageData.info.getNpt();
                    debugLog.putField("imageId", imageId)
                            .putField("roomId", roomId)
                            .putField("npt", createTime)
                            .putField("retriedCount", retry)
                            .warn("updateMarkImageTask/updateMarkImage");

                    MarkApi markApi = new MarkApi();
                    Response<?> response = markApi.updateMarkImage2(roomId, createTime, imageId).execute();
                    if (response.isSuccessful()) {
                        return true;
                    }
                } catch (IOException e) {
                    debugLog.putThrowable("exception", e)
                            .putField("retriedCount", retry)
                            .info("updateMarkImageTask/updateMarkImageFails");
                }
            }
            return false;
        }
    }

    /**
     * Only this message code, with an IRoomInfo payload, is handled here; every message is still
     * passed on to super.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 36:
                if (msg.obj instanceof IRoomInfo) {
                    onRoomStatusUpdate((IRoomInfo) msg.obj);
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }

    /**
     * A start time above zero counts as class having started.
     */
    private void onRoomStatusUpdate(IRoomInfo roomInfo) {
        if (roomInfo.getStartTime() > 0) {
            setStartClass();
        }
    }
}
