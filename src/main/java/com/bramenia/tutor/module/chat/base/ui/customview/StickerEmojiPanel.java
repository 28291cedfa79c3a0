/*
 * Shows a pack's emoji as sticker cells, each an icon with a text caption, on the paging that
 * EmojiPanel provides. The overrides supply the sticker page layout, eight emoji per page and the
 * binding of one cell: the icon is found by building a drawable name from the pack name and emoji
 * index, and the caption is decoded from the item's asset path bytes.
 */
package com.bramenia.tutor.module.chat.base.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramenia.android.common.text.emoji.EmojiItem;
import com.bramenia.tutor.module.chat.base.R;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * 贴纸表情面板，每个表情显示图标和描述
 *
 */
public class StickerEmojiPanel extends EmojiPanel {

    public StickerEmojiPanel(Context context) {
        super(context);
    }

    public StickerEmojiPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getEmojiPageLayoutId() {
        return R.layout.im_emoji_page_sticker;
    }

    @Override
    protected boolean bindEmojiView(View target, int position) {
        // Only LinearLayout cells are bound; any other view returns false and is left untouched.
        if (target instanceof LinearLayout) {
            EmojiItem emojiItem = pack.getEmojiAt(position);
            ImageView stickerIcon = target.findViewById(R.id.im_emoji_image);
            TextView stickerDesc = target.findViewById(R.id.im_emoji_name);
            // The position tag lets the shared click listener tell which emoji was tapped.
            target.setTag(position);
            target.setOnClickListener(emojiClickListener);
            // 表情图标
            int drawableId = getEmojiDrawableId(emojiItem.getIndex());
            stickerIcon.setImageResource(drawableId);

            // 表情描述
            byte[] emojiText = emojiItem.getAssetPathBytes();
            // The caption text is the item's asset path bytes decoded as UTF-8.
            String emojiStr = new String(emojiText, Charset.forName("UTF-8"));
            stickerDesc.setText(emojiStr);
            return true;
        }
        return false;
    }

    private int getEmojiDrawableId(int index) {
        // For a pack named "cat" and index 3 this looks up drawable "im_emoji_cat_3"; Locale.US
        // keeps the digits ASCII. getIdentifier returns 0 when no such drawable exists.
        String name = String.format(Locale.US, "im_emoji_%s_%d", pack.getName(), index);
        return getResources().getIdentifier(name, "drawable", getContext().getPackageName());
    }

    @Override
    protected int getEmojiCountPerPage() {
        return 8;
    }

}
