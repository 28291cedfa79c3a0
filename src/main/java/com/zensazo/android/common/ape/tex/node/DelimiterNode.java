/*
 * A delimiter token node whose symbol is child 1. It is deleted whole on backspace.
 */
package com.zensazo.android.common.ape.tex.node;

public class DelimiterNode extends IndependentClusterNode {

    public boolean isLeftBraceDelimiter() {
        return getType() == 106
                && (getChild(1).toLatex().equals("\\{")
                || getChild(1).toLatex().equals("\\lbrace"));
    }

    /**
     * A "." symbol is LaTeX's invisible delimiter, as in \right. toBeEmpty sets it and needs child
     * 1 to be a TerminalNode.
     */
    public boolean isRightEmptyDelimiter() {
        return getType() == 107
                && getChild(1).toLatex().equals(".");
    }

    public void toBeEmpty() {
        ((TerminalNode) this.getChild(1)).setSymbol(".");
    }
}
