/*
 * Concrete emoji panel whose pages hold 21 slots. Each ImageView slot shows an emoji bitmap that
 * is loaded asynchronously as a square, with a side length read from a dimension resource. When
 * the pack is an EmbedEmojiPack, the last slot of each page becomes the delete key, and emojis
 * with a blank asset path get no click handler. For any other pack, every bound slot sends emoji
 * clicks.
 */
package com.bramenia.tutor.module.chat.base.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bramenia.android.common.text.emoji.EmojiItem;
import com.bramenia.tutor.module.chat.base.AppR;
import com.bramenia.tutor.module.chat.base.emoji.EmbedEmojiPack;
import com.zensazo.android.common.util.StringUtils;

public class EmbededEmojiPanel extends EmojiPanel {
    private final int itemSize;

    public EmbededEmojiPanel(Context context) {
        super(context);
        itemSize = getResources().getDimensionPixelSize(AppR.DimenRes.im_emoji_panel_item_size);
    }

    public EmbededEmojiPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemSize = getResources().getDimensionPixelSize(AppR.DimenRes.im_emoji_panel_item_size);
    }

    @Override
    protected int getEmojiPageLayoutId() {
        return AppR.LayoutRes.im_emoji_page;
    }

    @Override
    protected boolean bindEmojiView(View view, int pos) {
        // Only ImageView children count as slots; returning false makes the base class try the
        // same position on the next child.
        if (view instanceof ImageView) {
            EmojiItem emojiItem = pack.getEmojiAt(pos);
            final ImageView img = (ImageView) view;
            // The position tag is what the async callback checks, so a bitmap is dropped unless
            // the view's tag still equals the position it was loaded for.
            img.setTag(pos);
            img.setOnClickListener(createClickListener(pos));
            emojiItem.loadBitmapAsync(itemSize, itemSize, new EmojiItem.Callback2() {
                @Override
                public void onLoaded(Bitmap bitmap, int pos) {
                    if (bitmap == null || !(img.getTag() instanceof Integer) || (Integer) img.getTag() != pos) {
                        return;
                    }
                    img.setImageBitmap(bitmap);
                }
            });
            return true;
        }
        return false;
    }

    private View.OnClickListener createClickListener(int pos) {
        if (pack instanceof EmbedEmojiPack) {
            EmojiItem emojiItem = pack.getEmojiAt(pos);
            // With 21 per page, positions where pos % 21 == 20 (20, 41, 62, and so on) are delete
            // slots, checked before the asset path test.
            if (pos % getEmojiCountPerPage() == getEmojiCountPerPage() - 1) {
                return deleteClickListener;
            }
            if (StringUtils.isBlank(emojiItem.getAssetPath())) {
                return null;
            }
        }
        return emojiClickListener;
    }

    @Override
    protected int getEmojiCountPerPage() {
        return 21;
    }
}
