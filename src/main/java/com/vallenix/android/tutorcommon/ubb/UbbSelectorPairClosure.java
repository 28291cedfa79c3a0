/*
 * Click handler that copies the current selection: it logs the action, shows a short toast, puts
 * the selected string builders joined into one string on the clipboard, and then resets the
 * selection pair.
 */
package com.vallenix.android.tutorcommon.ubb;

import android.view.View;

import com.vallenix.android.tutorcommon.ui.FbToast;

class UbbSelectorPairClosure implements View.OnClickListener {

    final UbbSelectorPair selectorPair;

    UbbSelectorPairClosure(UbbSelectorPair pair) {
        selectorPair = pair;
    }

    @Override
    public void onClick(View view) {
        selectorPair.log("\u590D\u5236");
        FbToast.makeText(selectorPair.context, "\u5DF2\u590D\u5236\u5230\u526A\u5207\u677F", 1500).show();
        selectorPair.clipboardManager.setText(selectorPair.stringBuilderArray2String(selectorPair.selectedStringBuilders));
        selectorPair.reset();
    }
}
