/*
 * Renders child 0, then " \of ", then child 1, so children "\root 3" and "x" give "\root 3 \of x".
 */
package com.zensazo.android.common.ape.tex.node;

import android.support.annotation.NonNull;

public class SqrtRootNode extends IndependentClusterNode {

    @Override
    @NonNull
    public String toLatex() {
        return getChild(0).toLatex() + " \\of " + getChild(1).toLatex();
    }
}
