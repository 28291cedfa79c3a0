/*
 * Joins two sub-formulas, with the left one at child 0 and the right one at child 1.
 */
package com.zensazo.android.common.ape.tex.node;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

public class ConcatNode extends RuleNode {

    /**
     * A null left result means no parallel formulas and ends the search. A null right result is
     * skipped. The left list is extended in place.
     */
    @Override
    @Nullable
    public List<GrammarTreeNode> extractParallelFormulas() {
        List<GrammarTreeNode> children = getChild(0).extractParallelFormulas();
        if (children != null) {
            List<GrammarTreeNode> rightChildren = getChild(1).extractParallelFormulas();
            if (rightChildren != null) {
                children.addAll(rightChildren);
            }
        }
        return children;
    }

    /**
     * Backspace acts on the right side only. If that side vanishes, the left child replaces this
     * node, so "a b" with b removed becomes "a". Child 0 must be a RuleNode.
     */
    @Override
    @Nullable
    public GrammarTreeNode backspace() {
        GrammarTreeNode newSon = getChild(1).backspace();
        setChild(newSon, 1);
        return newSon == null ? (RuleNode) getChild(0) : this;
    }

    @Override
    @NonNull
    public String toLatex() {
        return getChild(0).toLatex() + " " + getChild(1).toLatex();
    }
}
