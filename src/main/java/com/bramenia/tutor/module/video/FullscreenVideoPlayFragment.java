/*
 * Plays a video fullscreen from arguments packed by createBundle, returns the current position and
 * playing state to the caller on back press, and can save the video file through the system
 * DownloadManager. setupView reads the bundle, attaches the player to the controller view, and
 * shows the download button only when a file name was supplied. checkAndDownload checks free
 * storage and the network, then either asks for confirmation on mobile data or moves on to a
 * storage-permission request. The download-complete receiver is kept in a field so that onPause
 * can unregister it and onResume can register it again.
 */
package com.bramenia.tutor.module.video;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bramenia.android.common.dialog.ConfirmDialog;
import com.bramenia.android.common.helper.NetworkHelper2;
import com.bramenia.android.common.util.AssertHelper;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.debug.LogEvent;
import com.bramenia.tutor.infra.legacy.view.ViewUtils;
import com.bramenia.tutor.infra.permission.PermissionHelper;
import com.bramenia.tutor.infra.storage.StorageSizeUtils;
import com.bramenia.tutor.module.video.ui.MediaControllerView;

/**
 * Implements the controller's listener so the controller reports control-bar visibility and
 * fullscreen-toggle requests back to this fragment.
 */
public class FullscreenVideoPlayFragment extends BaseVideoFragment implements MediaControllerView.VideoPlayListener {

    private static final String TAG = FullscreenVideoPlayFragment.class.getSimpleName();

    /**
     * Passes a null file name and a size of 0, so setupView hides the download button.
     */
    public static Bundle createBundle(String videoUrl, int progress, String title, boolean isPlaying) {
        return createBundle(videoUrl, progress, title, isPlaying, null, 0L);
    }

    /**
     * These keys must match, character for character, the ones read in setupView and
     * checkAndDownload, or the reads silently fall back to their defaults.
     */
    public static Bundle createBundle(String videoUrl, int progress, String title,
            boolean isPlaying, String downloadFileName, long downloadFileSize){
        Bundle bundle = new Bundle();
        bundle.putString("FullscreenVideoPlayFragment.videoUrl", videoUrl);
        bundle.putInt("FullscreenVideoPlayFragment.playProgress", progress);
        bundle.putString("FullscreenVideoPlayFragment.title", title);
        bundle.putBoolean("FullscreenVideoPlayFragment,autoPlay", isPlaying);
        bundle.putString("FullscreenVideoPlayFragment.downloadFileName", downloadFileName);
        bundle.putLong("FullscreenVideoPlayFragment.downloadFileSize", downloadFileSize);
        return bundle;
    }
    private MediaControllerView mediaController;
    private View titleBar;
    private String videoUrl;
    private String downloadFileName;
    View downloadButton;
    /**
     * Stays null until downloadVideo runs, which is how onResume tells whether there is a receiver
     * to register again.
     */
    BroadcastReceiver downloadReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.tutor_fragment_fullscreen_play_video;
    }

    @Override
    protected void setupView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.setupView(inflater, view, savedInstanceState);
        // With no arguments there is no URL to play, so the fragment closes before any view is
        // touched.
        if (getArguments() == null) {
            finishWithAnimation();
            return;
        }
        videoUrl = getArguments().getString("FullscreenVideoPlayFragment.videoUrl");
        if (TextUtils.isEmpty(videoUrl)) {
            AssertHelper.assertTrue(false, "FullscreenVideoPlayFragment: video url cannot be null");
            finishWithAnimation();
            return;
        }
        titleBar = view.findViewById(R.id.title_bar);
        downloadButton = view.findViewById(R.id.tutor_download);
        // Bundle.getString returns the default for an explicitly stored null too, so the null from
        // the short createBundle overload becomes "" and the button is hidden.
        downloadFileName = getArguments().getString("FullscreenVideoPlayFragment.downloadFileName", "");
        if (downloadFileName.isEmpty()) {
            downloadButton.setVisibility(View.GONE);
        } else {
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.setOnClickListener(new FullscreenFirstClickListener(this));
        }
        mediaController = (MediaControllerView) view.findViewById(R.id.media_controller_view);
        TextView textView = (TextView) view.findViewById(R.id.title);
        textView.setText(getArguments().getString("FullscreenVideoPlayFragment.title", ""));
        textView.setOnClickListener(new FullscreenSecondClickListener(this));
        mediaController.setIsFullscreen(true);
        mediaController.setVideoPlayListener(this);
        VideoPlayerHelper.attachPlayer(getActivity(), mediaController, videoUrl);
        // 播放进度
        if (savedInstanceState == null) {
            int progress = getArguments().getInt("FullscreenVideoPlayFragment.playProgress", 0);
            // A progress of 0, which is also the default, means playback starts at the beginning
            // and no initial seek is set.
            if (progress > 0) {
                mediaController.setInitialPosition(progress);
            }
            mediaController.setResumePlay(getArguments().getBoolean("FullscreenVideoPlayFragment,autoPlay", false));
        }
        // The title bar starts disabled and transparent to taps, and is enabled only when the
        // control bar reports that it is visible.
        ViewUtils.setEnabledRecursive(titleBar, false);
    }

    /**
     * Checks run in a fixed order: free space first, then any connection, then Wi-Fi. Only the
     * Wi-Fi case goes straight to the permission step; mobile data first asks the user.
     */
    final void checkAndDownload(){
        if (!hasEnoughStorage(getArguments().getLong("FullscreenVideoPlayFragment.downloadFileSize", 0L))) {
            ToastUtils.show(this, ResourceUtils.getString3(R.string.tutor_storage_full));
        } else if (!NetworkHelper2.isNetworkAvailable(getActivity())) {
            ToastUtils.show(this, ResourceUtils.getString3(R.string.tutor_api_net_error));
        } else if (!NetworkHelper2.isWifi(getActivity())) {
            showMobileNetworkConfirmDialog();
        } else {
            downloadVideoWithPermissionCheck();
        }
    }

    final void downloadVideoWithPermissionCheck() {
        FullscreenOuterRefreshAction refreshAction = new FullscreenOuterRefreshAction(this);
        PermissionHelper.PermissionType permission = PermissionHelper.PermissionType.EXTERNAL_STORAGE_PERMISSION;
        PermissionHelper.ensurePermission(getContext(), permission, refreshAction);
    }

    private boolean hasEnoughStorage(long downloadFileSize){
        // Converts bytes to whole mebibytes, rounding up with +1. For example, 5,000,000 bytes
        // gives 4 + 1 = 5, and an exact 2,097,152 gives 3. An unknown size of 0 still asks for 1.
        return StorageSizeUtils.hasEnoughSpace((int)((downloadFileSize / (1024 * 1024)) + 1));
    }

    private void showMobileNetworkConfirmDialog(){
        // Only the positive button carries an action, which continues the download; the negative
        // button is given only its label.
        new ConfirmDialog(getActivity())
                .setTitle(ResourceUtils.getString3(R.string.tutor_warn_downloading_with_mobile_network))
                .setPositiveButton(new FullscreenDialogDismissAction(this), ResourceUtils.getString3(R.string.tutor_continue_download))
                .setNegativeButton(ResourceUtils.getString3(R.string.tutor_stop_download_for_now))
                .show();
    }

    protected void downloadVideo() {
        ToastUtils.show(this, "开始下载到手机");
        // Disabling the button keeps a second tap from enqueueing another download and replacing
        // downloadReceiver, which would lose the reference to the first registered receiver.
        downloadButton.setEnabled(false);

        DownloadManager downloadManager = (DownloadManager) getActivity()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(videoUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.allowScanningByMediaScanner();
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadFileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The enqueue id is handed to the receiver so that it can match completion broadcasts to
        // this download and pass the id on for a status check.
        final long id = downloadManager.enqueue(request);
        downloadReceiver = new DownloadCompleteReceiver(this, id);
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        getActivity().registerReceiver(downloadReceiver, intentFilter);

        LogEvent.create("/downloadManager/using").send();
    }

    /**
     * Looks up the single row for this id and shows a toast only for success or failure; pending,
     * running and paused states show nothing. A null cursor skips the lookup, and a returned
     * cursor is always closed.
     */
    final void checkDownloadStatus(long id){
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(id);
        DownloadManager downloadManager = (DownloadManager) getActivity()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = downloadManager.query(query);
        if (cursor == null) {
            return;
        }
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_SUCCESSFUL:
                    ToastUtils.show("下载完成");
                    break;
                case DownloadManager.STATUS_FAILED:
                    ToastUtils.show("下载失败，请重试");
                    break;
                default:
                    break;
            }
        }
        cursor.close();
    }

    @Override
    public void onPause() {
        super.onPause();
        mediaController.pause();
        // The receiver is dropped while the fragment is paused, so a completion that arrives in
        // the background produces no toast.
        unregisterReceiverSafely();
    }

    @Override
    public void onResume() {
        super.onResume();
        mediaController.resume();
        if (downloadReceiver != null) {
            // A download that has been started gets its receiver back on resume, even if that
            // download already finished while the fragment was paused.
            getActivity().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    @Override
    public void onRequestToggleFullScreen() {
        return;
    }

    @Override
    public void onControlBarVisibilityChange(boolean visibility) {
        // Fades the title bar and also switches its touch handling, so that invisible title
        // controls cannot be tapped.
        if (visibility) {
            titleBar.animate().alpha(1.0f).start();
            ViewUtils.setEnabledRecursive(titleBar, true);
        } else {
            titleBar.animate().alpha(0.0f).start();
            ViewUtils.setEnabledRecursive(titleBar, false);
        }
    }

    final void unregisterReceiverSafely() {
        try {
            if (downloadReceiver != null) {
                getActivity().unregisterReceiver(downloadReceiver);
            }
        } catch (IllegalArgumentException e){
            // the receiver was not registered
        }
    }

    final void finishWithState() {
        Intent data = new Intent();
        // The playing state is read before pause() is called, since pausing would make isPlaying
        // report false.
        data.putExtra("FullscreenVideoPlayFragment.isPlaying", mediaController.isPlaying());
        data.putExtra("FullscreenVideoPlayFragment.playProgress", mediaController.getCurrentPosition());
        mediaController.pause();
        setResultAndFinish(Activity.RESULT_OK, data);
    }

    @Override
    public boolean interceptBackPress() {
        finishWithState();
        // Returning true consumes the back press, so the fragment closes only through
        // setResultAndFinish with its state attached.
        return true;
    }

    @Override
    protected void onActivePhoneCall() {
        mediaController.pause();
    }

    @Override
    protected void onNetworkNotWifi() {
        // The warning appears only while playing, so a paused video switching to mobile data shows
        // no toast.
        if (mediaController.isPlaying()) {
            ToastUtils.show(this, "当前处于移动数据网络");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results are routed through StoragePermissionHelper, which receives this
        // fragment along with the request code.
        StoragePermissionHelper.onStoragePermissionResult(this, requestCode, grantResults);
    }

    public void onExternalStoragePermissionNeverAskAgain() {
        // Hands the never-ask-again case to the shared storage-permission service, passing null
        // for both of the last two arguments.
        ServiceLocator.getExternalStoragePermission().onExternalStoragePermissionNeverAskAgain(getContext(), null, null);
    }
}
