/*
 * A cluster that always renders the LaTeX command \root and is deleted whole on backspace.
 */
package com.zensazo.android.common.ape.tex.node;

import android.support.annotation.NonNull;

public class SqrtSymbolNode extends IndependentClusterNode {

    @Override
    @NonNull
    public String toLatex() {
        return "\\root";
    }
}
