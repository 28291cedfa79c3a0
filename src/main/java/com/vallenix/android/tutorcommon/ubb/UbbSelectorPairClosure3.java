/*
 * Click handler that recolours the current highlight area blue: it hides the popup, sets the
 * colour, stores it in the preference store as the last-used highlight colour, and reports the
 * changed areas to the listener.
 */
package com.vallenix.android.tutorcommon.ubb;

import android.view.View;

class UbbSelectorPairClosure3 implements View.OnClickListener {

    final UbbSelectorPair selectorPair;

    UbbSelectorPairClosure3(UbbSelectorPair pair) {
        selectorPair = pair;
    }

    @Override
    public void onClick(View view) {
        selectorPair.log("\u84DD\u8272");
        selectorPair.selectState = UbbSelectorPair.SelectState.HIDE;
        selectorPair.hidePopupViewIfIsShowing();
        selectorPair.highlightArea.setColor(UbbSelectorPair.HighlightColor.BLUE.value());
        selectorPair.getFbPreStore().setLastTimeHighlightColorEnumIntValue(UbbSelectorPair.HighlightColor.BLUE.value());
        selectorPair.popupViewClickListener.onColorChanged(selectorPair.highlightAreas);
    }
}
