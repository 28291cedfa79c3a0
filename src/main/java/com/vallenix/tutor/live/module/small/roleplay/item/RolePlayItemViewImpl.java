/*
 * Builds and lays out the views of one circular role-play video slot inside a root ViewGroup.
 * setup inflates the slot, adds it to the root hidden and finds its parts, so it must run before
 * any other method. showStatus switches between the loading view, the camera-off view and the
 * video with its bottom overlay. updateZone sizes and places everything from the zone's ratios and
 * the root's measured height. getVideoView creates the renderer on first use.
 */
package com.vallenix.tutor.live.module.small.roleplay.item;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vallenix.engine.sdk.api.VideoRenderConfig;
import com.vallenix.engine.sdk.api.VideoRenderViewFactory;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.engine.small.userdata.RolePlayZone;
import com.bramenia.android.common.util.ScreenUtils;

public class RolePlayItemViewImpl implements RolePlayItemContract.RolePlayItemView {

    /**
     * Border thickness in pixels, converted once from 3 dp; the inner views are inset by it on
     * each side.
     */
    private static final int borderWidth = ScreenUtils.dpToPx(3.0F);
    private View rootView;
    private View playBottomView;
    private ViewGroup containerView;
    private View statusView;
    private View cameraStatusView;
    private View borderView;
    private ViewGroup videoContainer;
    private ImageView soundView;

    @Override
    public void setup(View root) {
        rootView = root;
        LayoutInflater inflater = LayoutInflater.from(rootView.getContext());
        // Inflated with the root as parent but not attached, so it gets the root's layout params;
        // it is then added explicitly and stays GONE until the presenter shows it.
        containerView = (ViewGroup) inflater.inflate(LiveResources.Layout2.live_view_roleplay_item, (ViewGroup) rootView, false);
        ((ViewGroup)rootView).addView(containerView);
        containerView.setVisibility(View.GONE);

        playBottomView = containerView.findViewById(LiveResources.IdRes.live_video_play_bottom);
        statusView = containerView.findViewById(LiveResources.IdRes.live_roleplay_status);
        videoContainer = (ViewGroup) containerView.findViewById(LiveResources.IdRes.live_roleplay_video_container);
        borderView = containerView.findViewById(LiveResources.IdRes.live_video_play_border);
        soundView = (ImageView) containerView.findViewById(LiveResources.IdRes.live_roleplay_sound);
        cameraStatusView = containerView.findViewById(LiveResources.IdRes.live_roleplay_camera_status);
    }

    @Override
    public void showStatus(BaseRolePlayItemPresenter.RolePlayItemStatus status) {
        // Each status shows exactly one of these: the loading view, the camera-off view, or the
        // video plus bottom overlay. The border is shown in all three.
        switch (status) {
            case LOADING:
                playBottomView.setVisibility(View.GONE);
                videoContainer.setVisibility(View.GONE);
                cameraStatusView.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
                break;
            case NO_CAMERA:
                playBottomView.setVisibility(View.GONE);
                videoContainer.setVisibility(View.GONE);
                statusView.setVisibility(View.GONE);
                cameraStatusView.setVisibility(View.VISIBLE);
                break;
            case PLAYING:
                playBottomView.setVisibility(View.VISIBLE);
                videoContainer.setVisibility(View.VISIBLE);
                statusView.setVisibility(View.GONE);
                cameraStatusView.setVisibility(View.GONE);
                break;
        }
        borderView.setVisibility(View.VISIBLE);
    }

    @Override
    public View getVideoView() {
        // The renderer is created only once; later calls return the first child, so video is drawn
        // into that same view.
        if (videoContainer.getChildCount() == 0) {
            View view = VideoRenderViewFactory.CreateRenderer(videoContainer.getContext(), new VideoRenderConfig.Build().createCircleRender(0.5f, 0.5f, 0.5f));
            // A non-opaque TextureView lets transparent pixels of the frame show the views behind
            // it.
            if (view instanceof TextureView) {
                ((TextureView)view).setOpaque(false);
            }
            videoContainer.addView(view);
            return view;
        } else {
            return videoContainer.getChildAt(0);
        }
    }

    @Override
    public void updateZone(RolePlayZone zone) {
        // A null zone leaves the current layout unchanged.
        if (zone == null) {
            return;
        }

        FrameLayout.LayoutParams statusParams;
        FrameLayout.LayoutParams cameraParams;
        FrameLayout.LayoutParams playParams;
        FrameLayout.LayoutParams borderParams;
        FrameLayout.LayoutParams containerParams;

        double centerXRatioToWidth = zone.getCenterXRatioToWidth();
        double centerYRatioToHight = zone.getCenterYRatioToHight();
        double radiusRatioToWidth = zone.getRadiusRatioToWidth();
        // The root must already be measured; before that the height is 0 and every size below is
        // based on 0.
        int canvasHeight = rootView.getMeasuredHeight();
        // the canvas is assumed to have a 4:3 aspect ratio
        double canvasWidth = canvasHeight * (4.0f / 3.0f);
        // Both use the radius ratio, so the radius in pixels is the same on both axes.
        double width = radiusRatioToWidth * canvasWidth;
        double height = radiusRatioToWidth * canvasWidth;
        double centerX = canvasWidth * centerXRatioToWidth;
        double centerY = canvasHeight * centerYRatioToHight;

        containerParams = (FrameLayout.LayoutParams) containerView.getLayoutParams();
        // Example: height 600 gives canvas width 800. Radius ratio 0.1 gives 80, and centre ratios
        // 0.5 and 0.5 give 400 and 300. The container is 160 high and (int) 213.3 = 213 wide. Its
        // margins are 400 - 213/2 = 294 with integer halving, and 300 - 80 = 220.
        containerParams.height = (int) (height * 2);
        containerParams.width = (int) (height * 2 * (4.0f / 3.0f));

        containerParams.leftMargin = (int) (centerX - containerParams.width / 2);
        containerParams.topMargin = (int) (centerY - containerParams.height / 2);
        containerView.setLayoutParams(containerParams);

        borderParams = (FrameLayout.LayoutParams)borderView.getLayoutParams();
        borderParams.height = containerParams.height;
        // The border is a square as tall as the container, 160 by 160 in the example.
        borderParams.width = borderParams.height;
        borderView.setLayoutParams(borderParams);

        statusParams = (FrameLayout.LayoutParams) statusView.getLayoutParams();
        // Inset by the border on each side: with a 6 px border, (80 - 6) * 2 = 148 square.
        statusParams.height = (int) ((height - borderWidth) * 2);
        statusParams.width = statusParams.height;
        statusView.setLayoutParams(statusParams);

        cameraParams = (FrameLayout.LayoutParams)cameraStatusView.getLayoutParams();
        cameraParams.height = (int) ((height - borderWidth) * 2);
        cameraParams.width = cameraParams.height;
        cameraStatusView.setLayoutParams(cameraParams);

        playParams = (FrameLayout.LayoutParams) playBottomView.getLayoutParams();
        playParams.width = (int) ((width - borderWidth) * 2);
        playParams.height = playParams.width;
        playBottomView.setLayoutParams(playParams);

        final FrameLayout.LayoutParams finalStatusParams = statusParams;
        final FrameLayout.LayoutParams finalCameraParams = cameraParams;
        final FrameLayout.LayoutParams finalPlayParams = playParams;
        final FrameLayout.LayoutParams finalBorderParams = borderParams;
        final FrameLayout.LayoutParams finalContainerParams = containerParams;
        // Sets the same params objects again on a later pass of the main loop, after the calls
        // above.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                containerView.setLayoutParams(finalContainerParams);
                borderView.setLayoutParams(finalBorderParams);
                statusView.setLayoutParams(finalStatusParams);
                cameraStatusView.setLayoutParams(finalCameraParams);
                playBottomView.setLayoutParams(finalPlayParams);
            }
        });
    }

    @Override
    public void setContainerVisible(boolean visible) {
        if (visible) {
            containerView.setVisibility(View.VISIBLE);
        } else {
            containerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSoundVisible(boolean visible) {
        if (visible) {
            soundView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift as
            // speaking toggles.
            soundView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void removeViews() {
        // Empties the slot and takes it off the root, undoing what setup added.
        containerView.removeAllViews();
        ((ViewGroup)rootView).removeView(containerView);
    }

    @Override
    public void release() {

    }
}
