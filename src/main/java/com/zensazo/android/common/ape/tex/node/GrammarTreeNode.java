/*
 * Abstract base for nodes of a formula's grammar tree: each node carries an int type, renders
 * itself to LaTeX, and handles deletion of its last symbol by handing back the node that should
 * replace it.
 */
package com.zensazo.android.common.ape.tex.node;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

/**
 * Node of the TeX formula's grammar tree; the type is the number of the grammar rule (or token)
 * that made it, e.g. 106 and 107 for the left and right delimiter.
 */
public abstract class GrammarTreeNode {

    /**
     * Zero until setType is called; nothing here checks the value against the known rules.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @NonNull
    public abstract String toLatex();

    /**
     * Deletes the last symbol. Returns the node that takes this one's place, or null when nothing
     * of it is left.
     */
    @Nullable
    public abstract GrammarTreeNode backspace();

    /**
     * The formulas that stand side by side in this node (the rows of an alignment); null for a
     * node that holds one formula.
     */
    @Nullable
    public List<GrammarTreeNode> extractParallelFormulas() {
        // Default for single-formula nodes; subclasses that hold rows override this to return
        // them.
        return null;
    }
}
