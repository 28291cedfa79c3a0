/*
 * Click handler that recolours the current highlight area pink: it hides the popup, sets the
 * colour, stores it in the preference store as the last-used highlight colour, and reports the
 * changed areas to the listener.
 */
package com.vallenix.android.tutorcommon.ubb;

import android.view.View;

class UbbSelectorPairClosure5 implements View.OnClickListener {

    final UbbSelectorPair selectorPair;

    UbbSelectorPairClosure5(UbbSelectorPair pair) {
        selectorPair = pair;
    }

    @Override
    public void onClick(View view) {
        selectorPair.log("\u7C89\u8272");
        selectorPair.selectState = UbbSelectorPair.SelectState.HIDE;
        selectorPair.hidePopupViewIfIsShowing();
        selectorPair.highlightArea.setColor(UbbSelectorPair.HighlightColor.PINK.value());
        selectorPair.getFbPreStore().setLastTimeHighlightColorEnumIntValue(UbbSelectorPair.HighlightColor.PINK.value());
        selectorPair.popupViewClickListener.onColorChanged(selectorPair.highlightAreas);
    }
}
