package com.bramenia.android.common.model.emoji;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface EmojiPack {
    /**
     * 获取表情包名字
     * @return 表情包名字
     */
    String getName();

    /**
     * Number of emojis in this pack; valid indexes for getEmojiByIndex run from zero to this count
     * minus one.
     */
    int getCount();

    /**
     * 根据位置获取表情。
     * @param index 表情位置
     * @return 位置上的表情
     */
    @NonNull
    Emoji getEmojiByIndex(int index);

    /**
     * 根据名字获取表情。
     * @param nativeName 表情名字
     * @return 指定名字的表情，如果不存在返回 null.
     */
    @Nullable
    Emoji getEmojiByName(String nativeName);

    /**
     * Never returns null, so callers can use it when a lookup by index or name finds nothing.
     */
    @NonNull
    Emoji getFallbackEmoji(int index);

    /**
     * 获取表情包对应的缩略图
     * @return 缩略图
     */
    Bitmap getIcon();

    /**
     * 获取该表情包的页数
     * @return 页数
     */
    int getPageCount();
}
