/*
 * Click handler that sets selectState to HIDE and hides the popup. It then colors the current
 * highlight area pink and records pink as the last-used highlight color in the pair's preference
 * store. Finally it hands all highlight areas to the popup listener's onColorChanged.
 */
package com.vallenix.android.common.ubb;

import android.view.View;

class UbbSelectorPairClosure5 implements View.OnClickListener
{
    final UbbSelectorPair selectorPair;

    UbbSelectorPairClosure5(UbbSelectorPair selectorPair)
    {
        this.selectorPair = selectorPair;
    }

    @Override
    public void onClick(View v)
    {
        selectorPair.log("粉色");

        selectorPair.selectState = UbbSelectorPair.SelectState.HIDE;
        selectorPair.hidePopupViewIfIsShowing();
        selectorPair.highlightArea.setColor(UbbSelectorPair.HighlightColor.PINK.value());
        selectorPair.getFbPreStore().setLastTimeHighlightColorEnumIntValue(UbbSelectorPair.HighlightColor.PINK.value());
        selectorPair.popupViewClickListener.onColorChanged(selectorPair.highlightAreas);
    }
}
