/*
 * Finds the mentor-video screen's child views under the container view on demand and keeps them
 * for reuse. Each getter looks its view up by id on the first call and caches it in a field, so
 * later calls skip the search. If the id matches nothing, findViewById returns null. The field
 * then stays null, and the next call searches again.
 */
package com.vallenix.tutor.live.module.mentorvideo;

import android.view.View;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.module.mentorvideo.view.MentorVideoViewContainer;
import com.vallenix.tutor.live.module.mentorvideo.view.StudentVideoViewContainer;
import com.vallenix.tutor.live.module.mentorvideo.view.VolumeContainer;

public final class MentorVideoViewHolder_Impl extends MentorVideoViewHolder {
  private View closingIndicator;

  private View displayArea;

  private TextView headTip;

  private VolumeContainer leftVolumeContainer;

  private MentorVideoViewContainer mentorVideoViewContainer;

  private VolumeContainer rightVolumeContainer;

  private StudentVideoViewContainer studentVideoViewContainer;

  /**
   * Nothing is looked up here; each view is resolved lazily by its getter.
   */
  public MentorVideoViewHolder_Impl(View containerView) {
    super(containerView);
  }

  @Override
  public TextView getHeadTip() {
    if(headTip == null) {
      // The cast throws ClassCastException if the view with this id is not a TextView. The other
      // typed getters below cast the same way.
      headTip = (TextView)getContainerView().findViewById(LiveResources.IdRes.live_mentor_video_head_tip);
    }
    return headTip;
  }

  @Override
  public View getDisplayArea() {
    if(displayArea == null) {
      displayArea = getContainerView().findViewById(LiveResources.IdRes.live_mentor_video_display_area);
    }
    return displayArea;
  }

  @Override
  public MentorVideoViewContainer getMentorVideoViewContainer() {
    if(mentorVideoViewContainer == null) {
      mentorVideoViewContainer = (MentorVideoViewContainer)getContainerView().findViewById(LiveResources.IdRes.live_mentor_video_mentor_video_container);
    }
    return mentorVideoViewContainer;
  }

  @Override
  public StudentVideoViewContainer getStudentVideoViewContainer() {
    if(studentVideoViewContainer == null) {
      studentVideoViewContainer = (StudentVideoViewContainer)getContainerView().findViewById(LiveResources.IdRes.live_mentor_video_student_video_container);
    }
    return studentVideoViewContainer;
  }

  @Override
  public VolumeContainer getLeftVolumeContainer() {
    if(leftVolumeContainer == null) {
      leftVolumeContainer = (VolumeContainer)getContainerView().findViewById(LiveResources.IdRes.live_mentor_video_left_volume_container);
    }
    return leftVolumeContainer;
  }

  @Override
  public VolumeContainer getRightVolumeContainer() {
    if(rightVolumeContainer == null) {
      rightVolumeContainer = (VolumeContainer)getContainerView().findViewById(LiveResources.IdRes.live_mentor_video_right_volume_container);
    }
    return rightVolumeContainer;
  }

  @Override
  public View getClosingIndicator() {
    // Returned as a plain View, so no cast is needed and any view type with this id is accepted.
    if(closingIndicator == null) {
      closingIndicator = getContainerView().findViewById(LiveResources.IdRes.live_mentor_video_closing_indicator);
    }
    return closingIndicator;
  }
}
