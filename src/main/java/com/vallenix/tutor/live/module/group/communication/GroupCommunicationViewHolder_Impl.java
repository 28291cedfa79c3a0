/*
 * Gives the teammate communication holder its mic background, mic button and tip views. Each
 * getter looks its view up under getContainerView() on the first call and keeps it in a field. A
 * lookup that finds nothing leaves the field null and is tried again on the next call.
 */
package com.vallenix.tutor.live.module.group.communication;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.vallenix.tutor.live.LiveResources;

public final class GroupCommunicationViewHolder_Impl extends GroupCommunicationViewHolder {
  private View micBg;

  private ImageView micBtn;

  private View tip;

  public GroupCommunicationViewHolder_Impl(ViewStub mViewStub) {
    super(mViewStub);
  }

  @Override
  public View getMicBg() {
    if (micBg == null) {
      micBg = getContainerView().findViewById(LiveResources.IdRes.group_room_teammate_communication_mic_bg);
    }
    return micBg;
  }

  @Override
  public ImageView getMicBtn() {
    if (micBtn == null) {
      // The only cast in this class; it throws ClassCastException if the view with this id is not
      // an ImageView.
      micBtn = (ImageView) getContainerView().findViewById(LiveResources.IdRes.group_room_teammate_communication_mic);
    }
    return micBtn;
  }

  @Override
  public View getTip() {
    if (tip == null) {
      tip = getContainerView().findViewById(LiveResources.IdRes.group_room_teammate_communication_tip);
    }
    return tip;
  }
}
