/*
 * Serves one named emoji pack whose items are GIF assets in a folder named after the pack. Name
 * lookups go through emojiIndexByName to a raw index, and every lookup ends in getEmojiByIndex,
 * which range-checks against emojiNames. getCount and getEmojiAt expose those same raw indices,
 * with no hiding or padding.
 */
package com.bramenia.tutor.module.chat.base.emoji;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bramenia.android.common.text.emoji.EmojiItem;
import com.bramenia.android.common.text.emoji.EmojiPack;
import com.bramenia.android.common.util.ResourceUtils;

import java.util.HashMap;
import java.util.Locale;

public class ChatEmojiPack implements EmojiPack {
    private String name;
    private String[] emojiNames;
    private HashMap<String, Integer> emojiIndexByName;

    @Override
    public String getName() {
        return this.name;
    }

    public int getRawCount() {
        return this.emojiNames.length;
    }

    public EmojiItem getEmojiByIndex(int index) {
        if (index < 0 || index >= getRawCount()) {
            throw new IndexOutOfBoundsException("Emoji index out of bounds. index = " + index + " count = " + getRawCount());
        }
        // For a pack named "cat" and index 3, the path is emojis/cat/3.gif.
        String assetPath = String.format(Locale.getDefault(), "emojis/%s/%d.gif", new Object[]{getName(), Integer.valueOf(index)});
        EmojiItem emojiItem = new EmojiItem(assetPath, index, this.emojiNames[index]);
        emojiItem.setAlias(getName());
        return emojiItem;
    }

    @Override
    public EmojiItem getEmojiByName(String name) {
        Integer num = this.emojiIndexByName.get(name);
        // An unknown name, or a mapped index outside emojiNames, yields null instead of an
        // exception.
        return (num == null || num.intValue() < 0 || num.intValue() >= this.emojiNames.length) ? null : getEmojiByIndex(num.intValue());
    }

    @Override
    public Bitmap getIcon() {
        // The cover is found by the resource name im_emoji_<name>_cover, and the cast throws
        // ClassCastException if that drawable is not a BitmapDrawable.
        return ((BitmapDrawable) ResourceUtils.getDrawable2(ResourceUtils.getResourceId(String.format(Locale.getDefault(), "im_emoji_%s_cover", new Object[]{getName()}), "drawable"))).getBitmap();
    }

    @Override
    public int getCount() {
        return getRawCount();
    }

    @Override
    public EmojiItem getEmojiAt(int position) {
        return getEmojiByIndex(position);
    }
}
