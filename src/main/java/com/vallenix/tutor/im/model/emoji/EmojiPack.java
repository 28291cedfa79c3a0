/*
 * An indexed collection of emoji. getEmoji by position is declared non-null, while findEmoji by id
 * may return null.
 */
package com.vallenix.tutor.im.model.emoji;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface EmojiPack
{
    int size();

    @NonNull
    Emoji getEmoji(int index);

    @Nullable
    Emoji findEmoji(String id);

}
