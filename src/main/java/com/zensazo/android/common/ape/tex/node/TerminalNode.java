/*
 * Leaf node holding one token string, which it emits unchanged as its LaTeX.
 */
package com.zensazo.android.common.ape.tex.node;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Leaf of the grammar tree: one token of the formula, e.g. a delimiter's symbol.
 */
public class TerminalNode extends GrammarTreeNode {

    private String symbol;

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    @NonNull
    public String toLatex() {
        return symbol;
    }

    /**
     * A token is deleted whole.
     */
    @Override
    @Nullable
    public GrammarTreeNode backspace() {
        // Returning null tells the caller to remove this leaf from the tree.
        return null;
    }
}
