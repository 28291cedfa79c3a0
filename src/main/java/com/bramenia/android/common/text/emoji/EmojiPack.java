package com.bramenia.android.common.text.emoji;

import android.graphics.Bitmap;

/**
 * 一个表情包有若干个表情
 */
public interface EmojiPack {
    /*
     * 表情包的图标
     */
    Bitmap getIcon();

    /*
     * 表情包的表情个数
     */
    int getCount();

    /*
     * 根据表情位置获取表情
     *
     * @param position 表情位置
     */
    EmojiItem getEmojiAt(int position);

    /*
     * 根据名字获取表情
     * @param name 表情名字
     */
    EmojiItem getEmojiByName(String name);

    /*
     * 获取表情包的名字
     */
    String getName();
}
