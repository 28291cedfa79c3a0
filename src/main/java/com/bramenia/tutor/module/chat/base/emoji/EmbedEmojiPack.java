/*
 * Serves a fixed built-in emoji set through static fields shared by every instance. A static
 * initializer maps each name to its raw index and builds displayEntries, the paged list that
 * getCount and getEmojiAt walk by position, leaving out hidden names and adding filler entries.
 * Name and raw-index lookups still use emojiNames, so getCount and getRawCount differ.
 */
package com.bramenia.tutor.module.chat.base.emoji;

import android.graphics.Bitmap;

import androidx.core.util.Pair;

import com.bramenia.android.common.text.emoji.EmojiItem;
import com.bramenia.android.common.text.emoji.EmojiPack;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.common.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class EmbedEmojiPack implements EmojiPack {
    private static HashMap<String, Integer> emojiIndexByName = new HashMap(60);
    private static String[] emojiNames = new String[]{"[微笑]", "[哈哈]", "[嘻嘻]", "[笑着流泪]", "[可爱]", "[酷]", "[色]", "[爱你]", "[得意]", "[害羞]", "[调皮]", "[机智]", "[尴尬]", "[痛苦]", "[无语]", "[晕]", "[惊呆了]", "[难过]", "[大哭]", "[瞌睡]", "[思考]", "[感冒]", "[不开心]", "[生气]", "[愤怒]", "[祈祷]", "[握手]", "[耶]", "[OK]", "[鼓掌]", "[赞]", "[加油]", "[小红花]", "[奖牌]", "[100]", "[举手]", "[头晕]", "[摊手]", "[女孩]", "[男孩]", "[小猿]"};
    /**
     * Each pair is a name and the raw index whose SVG it shows. Filler pairs carry an empty name
     * and an index past the end of emojiNames, so only getEmojiAt can reach them.
     */
    private static List<Pair<String, Integer>> displayEntries = new ArrayList();

    // Names that can be looked up but are kept out of the displayed list.
    private static final List<String> hiddenNames = Arrays.asList(new String[]{"[女孩]", "[男孩]"});

    static {
        // The block relies on hiddenNames and the other static fields being declared above it,
        // since Java runs static initializers in textual order.
        for (int i = 0; i < emojiNames.length; i++) {
            String emojiName = emojiNames[i];
            emojiIndexByName.put(emojiName, i);
            if (!hiddenNames.contains(emojiName)) {
                displayEntries.add(Pair.create(emojiName, i));
            }
        }
        padDisplayEntries();
    }

    // Splits the displayed list into pages of 21 slots: each page ends with entry 41,
    // and the last page is filled up with entry 42.
    private static void padDisplayEntries() {
        // Worked example: 41 names minus 2 hidden leaves 39 entries, so columnCount is 39 / 21 + 1
        // = 2.
        int columnCount = ((displayEntries.size() / 21) + 1);
        int i = 1;
        while (i < columnCount) {
            // Insertions go in increasing order, so each slot already counts earlier inserts. With
            // 39 entries, one marker lands at position 20, making 40.
            displayEntries.add((i * 21) - 1, Pair.create("", 41));
            i++;
        }
        // Continuing the example, i runs from 40 while below 41 and adds one filler. The final add
        // then gives 42 entries, two full pages of 21.
        for (i = displayEntries.size(); i < (columnCount * 21) - 1; i++) {
            displayEntries.add(Pair.create("", 42));
        }
        displayEntries.add(Pair.create("", 41));
    }

    @Override
    public String getName() {
        return "Embed";
    }

    public int getRawCount() {
        return emojiNames.length;
    }

    /**
     * Uses the raw index, not the display position. The asset path is emojis/<index>.svg.
     */
    public EmojiItem getEmojiByIndex(int index) {
        if (index < 0 || index >= getRawCount()) {
            throw new IndexOutOfBoundsException("Emoji index out of bounds. index = " + index + " count = " + getRawCount());
        }
        return new EmojiItem(String.format(Locale.getDefault(), "emojis/%d.svg", Integer.valueOf(index)), index, emojiNames[index]);
    }

    @Override
    public EmojiItem getEmojiByName(String name) {
        Integer num = emojiIndexByName.get(name);
        // Hidden names still resolve here, because only displayEntries leaves them out.
        return (num == null || num.intValue() < 0 || num.intValue() >= emojiNames.length) ? null : getEmojiByIndex(num.intValue());
    }

    @Override
    public Bitmap getIcon() {
        return getEmojiByIndex(0).loadBitmap(ApplicationHelper.getContext().getApplicationContext(), ScreenUtils.dpToPx(20.0f), ScreenUtils.dpToPx(20.0f));
    }

    @Override
    public int getCount() {
        return displayEntries.size();
    }

    @Override
    public EmojiItem getEmojiAt(int position) {
        if (position < 0 || position >= displayEntries.size()) {
            throw new IndexOutOfBoundsException("Displayed emoji index out of bounds. index = " + position + " count = " + getRawCount());
        }
        // The item's index is the display position, while its asset path uses the stored raw
        // index, so position 20 loads emojis/41.svg with an empty name.
        Pair entry = displayEntries.get(position);
        return new EmojiItem(String.format(Locale.getDefault(), "emojis/%d.svg", new Object[]{entry.second}), position, (String) entry.first);
    }
}
