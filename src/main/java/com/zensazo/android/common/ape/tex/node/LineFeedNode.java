/*
 * A line break after child 0. Both operations are delegated to that child.
 */
package com.zensazo.android.common.ape.tex.node;

import android.support.annotation.Nullable;

import java.util.List;

public class LineFeedNode extends RuleNode {

    @Override
    @Nullable
    public List<GrammarTreeNode> extractParallelFormulas() {
        return getChild(0).extractParallelFormulas();
    }

    /**
     * Returns child 0's result directly, so one backspace also drops the line feed itself.
     */
    @Override
    @Nullable
    public GrammarTreeNode backspace() {
        return getChild(0).backspace();
    }
}
