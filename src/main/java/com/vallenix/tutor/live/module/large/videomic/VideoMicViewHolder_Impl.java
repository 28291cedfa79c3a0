/*
 * Caches child views of a ViewStub-backed holder's container. Each getter looks its view up by
 * resource id on first use and returns the stored reference after that. Lookups go through
 * getContainerView(), so the container must be reachable when a getter first runs. A lookup that
 * finds nothing leaves the field null, and the next call searches again.
 */
package com.vallenix.tutor.live.module.large.videomic;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.vallenix.tutor.live.LiveResources;

public final class VideoMicViewHolder_Impl extends VideoMicViewHolder {
  private View expandButton;

  private LinearLayout videoMicLayout;

  private LinearLayout onMicUserContainer;

  private LiveOnVideoMicUserView defaultOnMicUserView;

  public VideoMicViewHolder_Impl(ViewStub stub) {
    super(stub);
  }

  @Override
  public View getExpandButton() {
    if (expandButton == null) {
      expandButton = getContainerView().findViewById(LiveResources.IdRes.live_video_mic_collapse_expand_button);
    }
    return expandButton;
  }

  @Override
  public LinearLayout getVideoMicLayout() {
    if (videoMicLayout == null) {
      videoMicLayout = getContainerView().findViewById(LiveResources.IdRes.live_video_mic_layout);
    }
    return videoMicLayout;
  }

  @Override
  public LinearLayout getOnMicUserContainer() {
    if (onMicUserContainer == null) {
      onMicUserContainer = getContainerView().findViewById(LiveResources.IdRes.live_on_video_user_container);
    }
    return onMicUserContainer;
  }

  @Override
  public LiveOnVideoMicUserView getDefaultOnMicUserView() {
    if (defaultOnMicUserView == null) {
      // findViewById's generic return is assigned here, so the element at this id must be a
      // LiveOnVideoMicUserView or the assignment fails with a cast error.
      defaultOnMicUserView = getContainerView().findViewById(LiveResources.IdRes.live_on_video_mic_default);
    }
    return defaultOnMicUserView;
  }
}
