/*
 * Click handler whose effect depends on the selection pair's mode. For a solution, the selected
 * text is handed to onRightClick. Otherwise the highlight is removed or added, depending on
 * whether the selection lies wholly inside a highlighted area, and the updated highlight areas are
 * handed over instead.
 */
package com.vallenix.android.tutorcommon.ubb;

import android.view.View;

class UbbSelectorPairClosure2 implements View.OnClickListener {

    final UbbSelectorPair selectorPair;

    UbbSelectorPairClosure2(UbbSelectorPair pair) {
        selectorPair = pair;
    }

    @Override
    public void onClick(View view) {
        if (selectorPair.isSolution) {
            selectorPair.log("\u590D\u5236\u5230\u7B14\u8BB0");
            selectorPair.popupViewClickListener.onRightClick(selectorPair.stringBuilderArray2String(selectorPair.selectedStringBuilders), null);
            selectorPair.reset();
        } else {
            // In both branches the selection pair is reset only after the listener has been
            // called.
            if (selectorPair.isSelectorPairTotallyInHighLightArea) {
                selectorPair.log("\u53D6\u6D88\u9AD8\u4EAE");
                selectorPair.dealRightClickWhenSelectorPairTotallyInHighLightArea();
            } else {
                selectorPair.log("\u9AD8\u4EAE");
                selectorPair.dealRightClickWhenSelectorPairNotTotallyInHighLightArea();
            }
            selectorPair.popupViewClickListener.onRightClick(null, selectorPair.highlightAreas);
            selectorPair.reset();
        }
    }
}
