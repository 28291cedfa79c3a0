/*
 * A cluster node removed whole on backspace that still exposes the parallel formulas of its child
 * 1.
 */
package com.zensazo.android.common.ape.tex.node;

import android.support.annotation.Nullable;

import java.util.List;

public class ArrangementNode extends IndependentClusterNode {

    @Override
    @Nullable
    public List<GrammarTreeNode> extractParallelFormulas() {
        return getChild(1).extractParallelFormulas();
    }
}
