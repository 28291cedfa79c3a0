/*
 * Content at child 1 framed by delimiter nodes at child 0 and child 2.
 */
package com.zensazo.android.common.ape.tex.node;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class DelimiterSurroundedNode extends RuleNode {

    /**
     * Only a left brace paired with an empty right delimiter, as in \left\{ ... \right., counts as
     * parallel formulas. Any other framing yields null.
     */
    @Override
    @Nullable
    public List<GrammarTreeNode> extractParallelFormulas() {
        if (((DelimiterNode) getChild(0)).isLeftBraceDelimiter() &&
                ((DelimiterNode) getChild(2)).isRightEmptyDelimiter()) {
            return getChild(1).extractParallelFormulas();
        }
        return null;
    }

    /**
     * Backspace first blanks a visible right delimiter. Once that delimiter is empty, backspace
     * goes into the content. When the content vanishes, this node is replaced by a
     * DelimiterPairNode of type 101 holding both delimiters, and the next backspace removes that
     * pair.
     */
    @Override
    @Nullable
    public GrammarTreeNode backspace() {
        if (((DelimiterNode) getChild(2)).isRightEmptyDelimiter()) {
            GrammarTreeNode newSon = getChild(1).backspace();
            setChild(newSon, 1);
            if (newSon == null) {
                DelimiterPairNode newNode = new DelimiterPairNode();
                List<GrammarTreeNode> sonList = new ArrayList<GrammarTreeNode>();
                sonList.add(getChild(0));
                sonList.add(getChild(2));
                newNode.setChildren(sonList);
                newNode.setType(101);
                return newNode;
            }
        } else {
            ((DelimiterNode) getChild(2)).toBeEmpty();
        }
        return this;
    }
}
