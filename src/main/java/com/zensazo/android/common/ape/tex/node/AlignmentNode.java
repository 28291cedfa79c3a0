/*
 * A rule node whose formula content sits at child 1.
 */
package com.zensazo.android.common.ape.tex.node;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class AlignmentNode extends RuleNode {

    /**
     * Always returns a mutable one-element list holding child 1, never null. ConcatNode appends to
     * such lists.
     */
    @Override
    @Nullable
    public List<GrammarTreeNode> extractParallelFormulas() {
        List<GrammarTreeNode> parallelFormulaList = new ArrayList<GrammarTreeNode>();
        parallelFormulaList.add(getChild(1));
        return parallelFormulaList;
    }

    /**
     * If child 1 reports it is gone, the alignment goes with it. Otherwise the node stays.
     */
    @Override
    @Nullable
    public GrammarTreeNode backspace() {
        if (getChild(1).backspace() == null) {
            return null;
        }
        return this;
    }
}
