/*
 * Click handler that recolours the current highlight area green: it hides the popup, sets the
 * colour, stores it in the preference store as the last-used highlight colour, and reports the
 * changed areas to the listener.
 */
package com.vallenix.android.tutorcommon.ubb;

import android.view.View;

class UbbSelectorPairClosure4 implements View.OnClickListener {

    final UbbSelectorPair selectorPair;

    UbbSelectorPairClosure4(UbbSelectorPair pair) {
        selectorPair = pair;
    }

    @Override
    public void onClick(View view) {
        selectorPair.log("\u7EFF\u8272");
        selectorPair.selectState = UbbSelectorPair.SelectState.HIDE;
        selectorPair.hidePopupViewIfIsShowing();
        selectorPair.highlightArea.setColor(UbbSelectorPair.HighlightColor.GREEN.value());
        selectorPair.getFbPreStore().setLastTimeHighlightColorEnumIntValue(UbbSelectorPair.HighlightColor.GREEN.value());
        selectorPair.popupViewClickListener.onColorChanged(selectorPair.highlightAreas);
    }
}
