/*
 * Exercises EmbedEmojiPack directly, with no backend: keyboard cells through getEmojiAt, and
 * lookup of a message's code through getEmojiByName.
 */
package com.bramenia.tutor.module.chat.base.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Chat: the emoji keyboard's built-in pack (EmbedEmojiPack): pages of 21 cells, the last of each
// a key without emoji (delete), and a message's "[name]" codes read back to their emoji, those
// kept off the keyboard included.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmbedEmojiPackTest {

    private final EmbedEmojiPack pack = new EmbedEmojiPack();

    @Test
    public void theKeyboardShowsPagesOf21EachEndingInTheDeleteKey() {
        // 39 emoji shown, a delete key per page and blanks: two full pages.
        assertEquals(42, pack.getCount());
        assertEquals("[微笑]", pack.getEmojiAt(0).getAssetPath());
        assertEquals("[瞌睡]", pack.getEmojiAt(19).getAssetPath());
        // Cell 20 is the first page's last cell, the delete key, and carries no emoji code.
        assertEquals("", pack.getEmojiAt(20).getAssetPath());
        // The page break moves the next emoji to the second page's first cell.
        assertEquals("[思考]", pack.getEmojiAt(21).getAssetPath());
        // An emoji's index is not always its cell: cell 21 reports 21, yet [女孩], which is not on
        // the keyboard, reports 38, the cell that holds [摊手].
        assertEquals(21, pack.getEmojiAt(21).getIndex());
        // "[女孩]" and "[男孩]" are not on the keyboard: "[小猿]" follows "[摊手]".
        assertEquals("[摊手]", pack.getEmojiAt(38).getAssetPath());
        assertEquals("[小猿]", pack.getEmojiAt(39).getAssetPath());
        // Cells 40 and 41 are a blank and the second page's delete key, and neither carries an
        // emoji code.
        assertEquals("", pack.getEmojiAt(40).getAssetPath());
        assertEquals("", pack.getEmojiAt(41).getAssetPath());
    }

    @Test
    public void codesInAMessageReadBackToTheirEmojiEvenWhenNotOnTheKeyboard() {
        assertEquals(30, pack.getEmojiByName("[赞]").getIndex());
        assertEquals("[赞]", pack.getEmojiByName("[赞]").getAssetPath());
        assertEquals(38, pack.getEmojiByName("[女孩]").getIndex());
        // An unknown code gives null rather than a placeholder emoji.
        assertNull(pack.getEmojiByName("[不存在]"));
        assertNull(pack.getEmojiByName(""));
    }
}
