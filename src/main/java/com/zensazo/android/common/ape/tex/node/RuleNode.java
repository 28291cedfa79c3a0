/*
 * An inner grammar-tree node holding an ordered list of children addressed by index.
 */
package com.zensazo.android.common.ape.tex.node;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

public abstract class RuleNode extends GrammarTreeNode {

    /**
     * The list is stored by reference and stays unset until setChildren runs. getChild and
     * setChild follow List index rules and throw when the index is out of range.
     */
    private List<GrammarTreeNode> children;

    @NonNull
    public List<GrammarTreeNode> getChildren() {
        return children;
    }

    public void setChildren(@NonNull List<GrammarTreeNode> children) {
        this.children = children;
    }

    @Nullable
    public GrammarTreeNode getChild(int index) {
        return children.get(index);
    }

    public void setChild(@Nullable GrammarTreeNode node, int index) {
        children.set(index, node);
    }

    /**
     * Joins the children's LaTeX with no separator. Every child must be non-null here.
     */
    @Override
    @NonNull
    public String toLatex() {
        String str = "";
        for (GrammarTreeNode node : getChildren()) {
            str += node.toLatex();
        }
        return str;
    }
}
