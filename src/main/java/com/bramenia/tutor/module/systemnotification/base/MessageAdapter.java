/*
 * Binds chat messages to list rows with two layouts: messages sent by the current user use the
 * send layout with that user's avatar, and the rest use the receive layout with avatarUrl or, in
 * system mode, a fixed system icon. getView picks the layout, fills in the time, text or image and
 * the sending and failure marks, then attaches tap and long-press handlers; image taps go through
 * ImageClickListener, which needs setFragment to have been called.
 */
package com.bramenia.tutor.module.systemnotification.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.tutor.helper.RichTextHelper;
import com.bramenia.android.common.helper2.AndroidUtilsKt;
import com.bramenia.android.common.util.ScreenUtils;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.avatar.AvatarUtils;
import com.bramenia.tutor.infra.avatar.ImageLoader;
import com.bramenia.tutor.infra.frog.FrogLoggers;
import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.infra.legacy.view.ViewHolder;
import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter;
import com.bramenia.tutor.infra.model.user.User;
import com.bramenia.tutor.module.systemnotification.R;
import com.bramenia.tutor.module.systemnotification.base.helper.MessageCache;
import com.bramenia.tutor.module.xmppchat.base.data.ImageAttachment;
import com.bramenia.tutor.module.xmppchat.base.data.MessageData;
import com.bramenia.tutor.module.systemnotification.base.time.MessageTimeFormatter;
import com.zensazo.android.common.app.env.Logger2;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MessageAdapter extends ListDataAdapter {
    /**
     * Placeholder compared by identity in getView; a row holding this exact object shows neither
     * time nor content.
     */
    private MessageData emptyMessage = MessageCache.createMessage(0, 0, 0);
    /**
     * Package-visible so ImageClickListener can open the viewer from it; null until setFragment is
     * called.
     */
    BaseFragment fragment;
    private LayoutInflater inflater;
    private User user;
    private boolean systemMode;
    private String avatarUrl;

    /**
     * Shows the given messages, oldest first, in place of the ones shown before.
     */
    public void setMessages(List<MessageData> messages) {
        setItems(messages);
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public MessageAdapter(User currentUser, String avatarUrl, LayoutInflater inflater, boolean systemMode) {
        this.user = currentUser;
        this.inflater = inflater;
        this.avatarUrl = avatarUrl;
        this.systemMode = systemMode;
    }

    @Override
    public View getView(int position, final View convertView, ViewGroup parent) {
        View view = convertView;

        // A recycled view is reused as is; the list passes back only a view of the same item type,
        // since getViewTypeCount returns 2 and getItemViewType separates send from receive.
        if (convertView == null) {
            view = inflater.inflate(getItemViewType(position) == 1 ? R.layout.tutor_adapter_message_receive : R.layout.tutor_adapter_message_send, parent, false);
        }

        bindAvatar(view, getItemViewType(position));

        ViewHolder holder = ViewHolder.of(view);
        // The previous message decides whether this row shows a timestamp; the first row has none,
        // so it always shows one.
        final MessageData prev = position > 0 ? (MessageData) getItem(position - 1) : null;
        final MessageData message = (MessageData) getItem(position);

        if (message == emptyMessage) {
            // 填充元素不可见
            holder
                    .setVisibility(R.id.tutor_time, View.GONE)
                    .setVisibility(R.id.tutor_content, View.GONE);
            return view;
        }

        // Content is made visible again because a recycled view may have been hidden by the
        // placeholder branch.
        holder.setVisibility(R.id.tutor_content, View.VISIBLE);
        // A timestamp shows only when more than five minutes separate this message from the
        // previous one, in either direction: 10:00 then 10:04 hides it, and 10:00 then 10:06 shows
        // it.
        boolean showTime = prev == null || Math.abs(prev.createdTime - message.createdTime) > TimeUnit.MINUTES.toMillis(5);

        // messageType 1 shows the image block and 0 the text; status 0 shows the sending spinner
        // and 1 the failure mark, and any other status shows neither.
        holder.setVisibility(R.id.tutor_time, showTime ? View.VISIBLE : View.GONE)
                .setText(R.id.tutor_text, message.body)
                .setText(R.id.tutor_time, MessageTimeFormatter.formatTime(message.createdTime))
                .setVisibility(R.id.tutor_image_block, message.messageType == 1 ? View.VISIBLE : View.GONE)
                .setVisibility(R.id.tutor_text, message.messageType == 0 ? View.VISIBLE : View.GONE)
                .setVisibility(R.id.tutor_sending_progressbar, message.status == 0 ? View.VISIBLE : View.GONE)
                .setVisibility(R.id.tutor_send_failed, message.status == 1 ? View.VISIBLE : View.GONE);
        TextView textView = (TextView) view.findViewById(R.id.tutor_text);
        if (textView != null) {
            // In system mode the body is set again as rich text, which replaces the plain text set
            // in the chain above.
            if (systemMode) {
                RichTextHelper.setRichText(fragment, textView, message.body, true, true);
            } else {
                textView.setText(message.body);
            }
        }

        // 文字或图片
        if (message.messageType == 1) {
            final ImageAttachment attachment = (ImageAttachment) message.attachment;

            if (attachment != null) {
                // The requested size is the larger side, 300 when the attachment has no
                // dimensions, and capped at 300: 1200x800 gives 300, and 200x150 gives 200.
                int size = Math.max(attachment.width, attachment.height);
                if (size <= 0) {
                    size = 300;
                }
                size = Math.min(size, 300);
                StringBuilder imageUrl = new StringBuilder();
                imageUrl.append(attachment.getLoadableUrl());
                // 如果已经上传过的, 则拼接 width 参数
                if (attachment.hasUpload()) {
                    imageUrl.append("?width=");
                    imageUrl.append(size);
                }

                holder.loadImage(R.id.tutor_image, imageUrl.toString(), size);

                View imageBlock = view.findViewById(R.id.tutor_image_block);
                if (imageBlock != null && imageBlock.getLayoutParams() != null) {
                    // The block width is the smaller of 38.2% of the screen width and the image
                    // width, cut to 80% for portrait images, or 100 if that comes out zero or
                    // less; the height keeps the aspect ratio. On a 1080-wide screen a 600x900
                    // image gives 412, then 329, and a height of 329*900/600=493.
                    int maxSize = (int) Math.min(ScreenUtils.getScreenWidth() * 0.382f, attachment.width);
                    if (attachment.width < attachment.height) {
                        // 宽小于高的图片按 0.8 的比例缩小
                        maxSize *= 0.8;
                    }
                    if (maxSize <= 0) {
                        maxSize = 100;
                    }
                    if (attachment.width > 0) {
                        imageBlock.getLayoutParams().height = maxSize * attachment.height / attachment.width;
                    } else {
                        imageBlock.getLayoutParams().height = maxSize;
                    }
                    imageBlock.getLayoutParams().width = maxSize;
                    imageBlock.setLayoutParams(imageBlock.getLayoutParams());

                    holder.setOnClickListener(R.id.tutor_image, new ImageClickListener(this, attachment));
                }
            } else {
                // Clearing the listener stops a recycled row from keeping the image tap of the
                // message it showed before.
                holder.setOnClickListener(R.id.tutor_image, null);
                Logger2.error(this, "Image attachment lost " + message);
            }
        } else { // text
            holder.setOnClickListener(R.id.tutor_image, null);
            // A long press copies the body and logs and shows a toast only if the copy worked;
            // returning false leaves the event unconsumed.
            textView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    boolean hasCopy = AndroidUtilsKt.copyToClipboard(v.getContext(), message.body);
                    if (hasCopy) {
                        FrogLoggers.create("chat").click("copy");
                        ToastUtils.show(v.getContext(), "消息已经复制到剪贴板");
                    }
                    return false;
                }
            });
        }

        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // Gives 0 (send layout) when the sender id equals the current user's id and 1 (receive
        // layout) otherwise; getView and bindAvatar rely on these two values.
        return ((MessageData) getItem(position)).from == user.getId() ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    private void bindAvatar(View contentView, int itemViewType) {
        if (contentView == null) {
            return;
        }

        // Receive rows get the system icon in system mode, or otherwise avatarUrl resolved through
        // ApiUrls with a round default; send rows show the current user's avatar.
        if (itemViewType == 1) {
            ImageView viewOther = (ImageView) contentView.findViewById(R.id.tutor_avatar_other);
            if (systemMode) {
                ImageLoader.loadDrawable(R.drawable.tutor_system_message_icon, viewOther);
                return;
            }
            ImageLoader.loadImage(ApiUrls.getImageUrl(this.avatarUrl), viewOther, R.drawable.tutor_my_avatar_default_round, true);
        } else {
            ImageView imageView = (ImageView) contentView.findViewById(R.id.tutor_my_avatar);
            AvatarUtils.displayAvatarDefault(this.user.getAvatar(), imageView);
        }
    }
}
