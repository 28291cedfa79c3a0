/*
 * Click handler that hides the popup, removes the current highlight area from the collection of
 * areas, and reports the remaining areas to the listener.
 */
package com.vallenix.android.tutorcommon.ubb;

import android.view.View;

class UbbSelectorPairClosure6 implements View.OnClickListener {

    final UbbSelectorPair selectorPair;

    UbbSelectorPairClosure6(UbbSelectorPair pair) {
        selectorPair = pair;
    }

    @Override
    public void onClick(View view) {
        selectorPair.log("\u5220\u9664\u989C\u8272");
        selectorPair.selectState = UbbSelectorPair.SelectState.HIDE;
        selectorPair.hidePopupViewIfIsShowing();
        selectorPair.highlightAreas.delete(selectorPair.highlightArea);
        selectorPair.popupViewClickListener.onColorChanged(selectorPair.highlightAreas);
    }
}
