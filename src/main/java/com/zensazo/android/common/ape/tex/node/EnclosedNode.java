/*
 * A rule node that passes both parallel-formula extraction and backspace to child 1. It is removed
 * once that child reports it is gone.
 */
package com.zensazo.android.common.ape.tex.node;

import android.support.annotation.Nullable;

import java.util.List;

public class EnclosedNode extends RuleNode {

    @Override
    @Nullable
    public List<GrammarTreeNode> extractParallelFormulas() {
        return getChild(1).extractParallelFormulas();
    }

    @Override
    @Nullable
    public GrammarTreeNode backspace() {
        if (getChild(1).backspace() == null) {
            return null;
        }
        return this;
    }
}
