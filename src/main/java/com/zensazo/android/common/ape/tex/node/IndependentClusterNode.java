/*
 * The base for nodes deleted as one unit, since backspace here always returns null.
 */
package com.zensazo.android.common.ape.tex.node;

import android.support.annotation.Nullable;

public class IndependentClusterNode extends RuleNode {

    @Override
    @Nullable
    public GrammarTreeNode backspace() {
        return null;
    }
}
