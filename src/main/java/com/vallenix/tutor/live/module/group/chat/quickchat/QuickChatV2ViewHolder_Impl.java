/*
 * Gives the quick-input view holder its close button and keyboard hint, each looked up by id under
 * getContainerView() on first use and then kept in a field. A lookup that finds nothing leaves the
 * field null, so the next call searches again.
 */
package com.vallenix.tutor.live.module.group.chat.quickchat;

import android.view.View;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class QuickChatV2ViewHolder_Impl extends QuickChatV2ViewHolder {
  private View closeButton;

  private TextView keyboardHint;

  public QuickChatV2ViewHolder_Impl(View containerView,
      Function1<? super QuickChatV2ViewHolder, Unit> onItemClick) {
    super(containerView, onItemClick);
  }

  @Override
  public View getCloseButton() {
    if (closeButton == null) {
      // Kept as a plain View with no cast, so any widget type with this id is accepted.
      closeButton = getContainerView().findViewById(LiveResources.IdRes.live_group_quick_input_v2_close);
    }
    return closeButton;
  }

  @Override
  public TextView getKeyboardHint() {
    if (keyboardHint == null) {
      // Throws ClassCastException if the view with this id is not a TextView.
      keyboardHint = (TextView) getContainerView().findViewById(LiveResources.IdRes.live_group_quick_input_v2_keyboard_hint);
    }
    return keyboardHint;
  }
}
