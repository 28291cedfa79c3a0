/*
 * Plays a sample class through the replay flow of ReplayActivity. It swaps in its own layout and
 * its own service connection, and turns on the download manager's trial mode for the activity's
 * lifetime. Only a back button is wired, and back closes the screen directly. attachVideoRenderer
 * puts a fresh video surface into the remote video container and hands it to the engine.
 */
package com.vallenix.tutor.activity;

import android.content.Intent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vallenix.tutor.common.data.course.Episode;
import com.vallenix.tutor.engine.ReplayDownloadManager;
import com.vallenix.tutor.engine.ReplayService;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zensazo.tutor.R;

import org.webrtc.videoengine.ViERenderer;

import unnamed.SampleServiceConnection;
import unnamed.ToggleVideoClickListener;
import unnamed.HostFragment;
import unnamed.ViewUtils;
import unnamed.ResourceHelper;
import unnamed.ReplayController;

public class SampleReplayActivity extends ReplayActivity
{

    /**
     * Same launch contract as startReplay: request code 129 and the episode keyed by its class
     * name.
     */
    public static void startSampleReplay(HostFragment hostFragment, Episode episode)
    {
        Intent intent = new Intent(hostFragment.getActivity(), SampleReplayActivity.class);
        intent.putExtra(Episode.class.getName(), episode);
        hostFragment.startActivityForResult(intent, 129);
    }

    @Override
    protected final void setupViews()
    {
        // Runs the full replay setup, then sets the course description to the sample-video text.
        super.setupViews();
        ViewUtils.setText(containerView, R.id.course_desc, ResourceHelper.getString(R.string.sample_video));
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.activity_sample_replay;
    }

    @Override
    protected final void toggleVideo()
    {
        // The sample connection must be in place before pauseVideo binds the service, and
        // onDestroy unbinds this same instance.
        serviceConnection2 = new SampleServiceConnection(this);
        ReplayDownloadManager.setTrialMode(true); // 样例课
        pauseVideo();
        // The toggle-video button is wired to the sample's own listener instead of being left
        // hidden.
        findViewById(R.id.toggle_video).setOnClickListener(new ToggleVideoClickListener(this));
    }

    @Override
    @OnClick({R.id.back })
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy()
    {
        // Trial mode is switched off before the parent teardown runs. Release errors are logged so
        // that super.onDestroy still runs.
        ReplayDownloadManager.setTrialMode(false);
        try
        {
            replayController.release();
            replayController.removeListener(this);
        }
        catch (Exception e)
        {
            TutorLogger.error(e.getMessage());
        }
        super.onDestroy();
    }

    @Override
    public final void toggleWebcam(View view)
    {
        // Flips the button's selected state and shows or hides the video container to match.
        // Margins are reset to zero before the camera status is updated.
        if (remoteVideoContainer != null)
        {
            if (!view.isSelected())
            {
                view.setSelected(true);
                ViewUtils.show(remoteVideoContainer, false);

            }
            else
            {
                view.setSelected(false);
                ViewUtils.hide(remoteVideoContainer, false);
            }
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)remoteVideoContainer.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            remoteVideoContainer.setLayoutParams(params);
            updateCameraStatus();
        }
    }

    @Override
    public void onBackPressed()
    {
        // Finishes directly instead of calling super.onBackPressed.
        finish();
    }

    public static void attachVideoRenderer(SampleReplayActivity activity)
    {
        // Removes the first SurfaceView left in the inner container before adding a new renderer
        // surface. The loading view is brought back on top of the new surface.
        if (activity.remoteVideoContainer != null)
        {
            ViewUtils.show(activity.remoteVideoContainer, false);
            FrameLayout frameLayout = (FrameLayout) activity.remoteVideoContainer.findViewById(R.id.inner_video_container);
            for (int i = 0; i < frameLayout.getChildCount(); ++ i)
            {
                View child = frameLayout.getChildAt(i);
                if (child instanceof SurfaceView)
                {
                    frameLayout.removeView(child);
                    break;
                }
            }
            ViewUtils.show(frameLayout, false);

            SurfaceView videoSurface = ViERenderer.CreateRenderer(activity, true);
            frameLayout.addView(videoSurface);
            frameLayout.findViewById(R.id.loading_video).bringToFront();
            if (activity.replayController != null)
            {
                ReplayController controller = activity.replayController;
                if (ReplayService.getEngine(controller.service) != null)
                {
                    // The surface reaches the engine only when both the controller and its engine
                    // exist.
                    ReplayService.getEngine(controller.service).setVideoRenderWindow(null, videoSurface);
                }
            }

            // The container was just shown, so this call toggles visibility from the button's
            // current selected state. An unselected button keeps the video shown and marks the
            // button selected.
            activity.toggleWebcam(activity.findViewById(R.id.toggle_video));
        }
    }

}
