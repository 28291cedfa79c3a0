/*
 * A delimiter pair with nothing between them, in which child 1 is the right delimiter.
 */
package com.zensazo.android.common.ape.tex.node;

import android.support.annotation.Nullable;

public class DelimiterPairNode extends RuleNode {

    /**
     * The first backspace blanks the right delimiter to "." and the next one removes the pair.
     */
    @Override
    @Nullable
    public GrammarTreeNode backspace() {
        if (((DelimiterNode) getChild(1)).isRightEmptyDelimiter()) {
            return null;
        }
        ((DelimiterNode) getChild(1)).toBeEmpty();
        return this;
    }
}
