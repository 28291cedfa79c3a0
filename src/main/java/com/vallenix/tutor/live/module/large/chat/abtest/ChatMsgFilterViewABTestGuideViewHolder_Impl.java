package com.vallenix.tutor.live.module.large.chat.abtest;

import android.view.View;
import android.view.ViewStub;

import com.vallenix.tutor.live.LiveResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChatMsgFilterViewABTestGuideViewHolder_Impl extends ChatMsgFilterViewABTestGuideViewHolder {
  private View iKnowButton;

  public ChatMsgFilterViewABTestGuideViewHolder_Impl(ViewStub container,
      Function1<? super ChatMsgFilterViewABTestGuideViewHolder, Unit> onCreate) {
      super(container, onCreate);
  }

  /**
   * Looks the button up in the container view on the first call and caches it. If the lookup finds
   * nothing, the cache stays null and the next call searches again.
   */
  @Override
  public View getIKnowButton() {
    View res = iKnowButton;
    if (res != null) {
      return res;
    }

    iKnowButton = getContainerView().findViewById(LiveResources.IdRes.live_chat_msg_filter_view_ab_test_guide_i_know_button);
    return iKnowButton;
  }
}
