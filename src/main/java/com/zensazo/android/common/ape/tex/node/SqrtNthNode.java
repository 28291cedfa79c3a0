/*
 * Renders its two children separated by a space and is deleted whole on backspace.
 */
package com.zensazo.android.common.ape.tex.node;

import android.support.annotation.NonNull;

public class SqrtNthNode extends IndependentClusterNode {

    @Override
    @NonNull
    public String toLatex() {
        return getChild(0).toLatex() + " " + getChild(1).toLatex();
    }
}
