/*
 * Gives the quick-chat item view holder its six emotion buttons, each found by resource id under
 * getContainerView(). Each getter looks its ImageView up on the first call and keeps it in a
 * field, so later calls skip the view-tree search. The constructor only forwards the container
 * view and the click callback to the superclass, so the lookups wait until a getter is first
 * called. If an id is absent from the tree, the field stays null, the getter returns null, and the
 * next call searches again.
 */
package com.vallenix.tutor.live.module.group.chat.quickchat;

import android.view.View;
import android.widget.ImageView;

import com.vallenix.tutor.live.LiveResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class QuickChatV1ViewHolder_Impl extends QuickChatV1ViewHolder {
  /**
   * Stays null until getEmotion666Button() first finds the view; the other five button fields work
   * the same way.
   */
  private ImageView emotion666Button;

  private ImageView emotionFunnyButton;

  private ImageView emotionCheerButton;

  private ImageView emotionHiButton;

  private ImageView emotionNoButton;

  private ImageView emotionNodButton;

  public QuickChatV1ViewHolder_Impl(View containerView,
      Function1<? super QuickChatV1ViewHolder, Unit> onItemClick) {
    super(containerView, onItemClick);
  }

  @Override
  public ImageView getEmotion666Button() {
    if (emotion666Button == null) {
      // The cast throws ClassCastException if the view with this id is not an ImageView.
      emotion666Button = (ImageView) getContainerView().findViewById(LiveResources.IdRes.live_group_quick_chat_button_666);
    }
    return emotion666Button;
  }

  @Override
  public ImageView getEmotionFunnyButton() {
    if (emotionFunnyButton == null) {
      emotionFunnyButton = (ImageView) getContainerView().findViewById(LiveResources.IdRes.live_group_quick_chat_button_funny);
    }
    return emotionFunnyButton;
  }

  @Override
  public ImageView getEmotionCheerButton() {
    if (emotionCheerButton == null) {
      emotionCheerButton = (ImageView) getContainerView().findViewById(LiveResources.IdRes.live_group_quick_chat_button_cheer);
    }
    return emotionCheerButton;
  }

  @Override
  public ImageView getEmotionHiButton() {
    if (emotionHiButton == null) {
      emotionHiButton = (ImageView) getContainerView().findViewById(LiveResources.IdRes.live_group_quick_chat_button_hi);
    }
    return emotionHiButton;
  }

  @Override
  public ImageView getEmotionNoButton() {
    if (emotionNoButton == null) {
      emotionNoButton = (ImageView) getContainerView().findViewById(LiveResources.IdRes.live_group_quick_chat_button_no);
    }
    return emotionNoButton;
  }

  @Override
  public ImageView getEmotionNodButton() {
    if (emotionNodButton == null) {
      emotionNodButton = (ImageView) getContainerView().findViewById(LiveResources.IdRes.live_group_quick_chat_button_nod);
    }
    return emotionNodButton;
  }
}
