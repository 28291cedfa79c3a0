/*
 * Resolves the encourage message's child views on demand from the container view given by
 * getContainerView() on the superclass, which is built with a ViewStub. Each getter looks its view
 * up once by its LiveResources id and keeps the result in a field, so later calls skip
 * findViewById; nothing here clears those fields, so they stay bound to the views first found.
 */
package com.vallenix.tutor.live.module.encourage;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveResources;

public final class EncourageViewHolder_Impl extends EncourageViewHolder {

    /**
     * Cached result of the first lookup; null until the getter runs, and if the id is absent it
     * stays null and each call searches again.
     */
    private ImageView messageIconImage;

    private View messageContentContainer;

    private ImageView teacherAvatarCircleImage;

    private TextView encourageContentText;

    private LinearLayout emojiListView;

    private ImageView replyEmojiImage;

    /**
     * Only passes the stub up; no child view is looked up here, so construction costs no view
     * searches.
     */
    public EncourageViewHolder_Impl(ViewStub containerViewStub) {
        super(containerViewStub);
    }

    @Override
    public ImageView getMessageIconImage() {
        if (messageIconImage == null) {
            // The cast throws ClassCastException if the layout holds a view of another type under
            // this id.
            messageIconImage =
                (ImageView) getContainerView().findViewById(LiveResources.IdRes.live_encourage_message_icon);
        }
        return messageIconImage;
    }

    @Override
    public View getMessageContentContainer() {
        if (messageContentContainer == null) {
            messageContentContainer =
                getContainerView().findViewById(LiveResources.IdRes.live_encourage_content_container);
        }
        return messageContentContainer;
    }

    @Override
    public ImageView getTeacherAvatarCircleImage() {
        if (teacherAvatarCircleImage == null) {
            teacherAvatarCircleImage =
                (ImageView) getContainerView().findViewById(LiveResources.IdRes.live_encourage_teacher_avatar);
        }
        return teacherAvatarCircleImage;
    }

    @Override
    public TextView getEncourageContentText() {
        if (encourageContentText == null) {
            encourageContentText =
                (TextView) getContainerView().findViewById(LiveResources.IdRes.live_encourage_message_content);
        }
        return encourageContentText;
    }

    @Override
    public LinearLayout getEmojiListView() {
        if (emojiListView == null) {
            emojiListView =
                (LinearLayout) getContainerView().findViewById(LiveResources.IdRes.live_encourage_emoji_list);
        }
        return emojiListView;
    }

    @Override
    public ImageView getReplyEmojiImage() {
        if (replyEmojiImage == null) {
            replyEmojiImage =
                (ImageView) getContainerView().findViewById(LiveResources.IdRes.live_encourage_reply_emoji);
        }
        return replyEmojiImage;
    }
}
