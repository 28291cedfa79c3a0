/*
 * Fills EmojiPanel pages of 21 slots from im_emoji_page, binding each ImageView to one emoji by
 * index. Images come from BitmapCacheUtils when they are already cached at itemSize. Otherwise
 * Emoji.BitmapLoadTask loads them on the shared thread pool, and EmojiImageCallback receives the
 * result.
 */
package com.vallenix.tutor.im.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.vallenix.tutor.im.R;
import com.vallenix.tutor.im.model.emoji.DefaultEmojiPack;
import com.bramenia.android.common.model.emoji.Emoji;
import com.bramenia.android.common.util.BitmapCacheUtils;
import com.zensazo.android.common.util.StringUtils;

public class EmbededEmojiPanel extends EmojiPanel {
    /**
     * Square slot size, used both as the cache key size and as the load size.
     */
    private final int itemSize = getResources().getDimensionPixelSize(R.dimen.im_emoji_panel_item_size);

    public EmbededEmojiPanel(Context context) {
        super(context);
    }

    public EmbededEmojiPanel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected int getEmojiPageLayoutId() {
        return R.layout.im_emoji_page;
    }

    @Override
    protected int getEmojiCountPerPage() {
        return 21;
    }

    @Override
    protected final boolean bindEmojiView(View view, int i) {
        // Returning false makes bindPage skip this view without using up an index.
        if (!(view instanceof ImageView)) {
            return false;
        }
        final Emoji fallbackEmoji = this.emojiPack.getFallbackEmoji(i);
        ImageView imageView = (ImageView) view;
        // The tag keeps the emoji index on the view so it can be read back later.
        imageView.setTag(Integer.valueOf(i));
        // In the default pack the last slot of each page is the delete key, and empty slots are not clickable
        imageView.setOnClickListener(this.emojiPack instanceof DefaultEmojiPack ? i % getEmojiCountPerPage() != getEmojiCountPerPage() + -1 ? !StringUtils.isBlank(this.emojiPack.getFallbackEmoji(i).text) ? this.emojiClickListener : null : this.deleteClickListener : this.emojiClickListener);
        Context context = getContext();
        Emoji.BitmapCallback callback = new EmojiImageCallback(this, imageView);
        Bitmap bitmap = BitmapCacheUtils.get(fallbackEmoji.path, this.itemSize, this.itemSize);
        if (bitmap == null) {
            new Emoji.BitmapLoadTask(fallbackEmoji, context, this.itemSize, this.itemSize, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            // A cache hit delivers the image at once, on this thread.
            callback.onBitmapLoaded(bitmap, fallbackEmoji.label);
        }
        return true;
    }
}
