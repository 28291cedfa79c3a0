/*
 * Click handler that sets selectState to HIDE and hides the popup. It then colors the current
 * highlight area blue and stores blue as the last-used highlight color in the pair's preference
 * store. Finally it reports all highlight areas to the popup listener through onColorChanged.
 */
package com.vallenix.android.common.ubb;

import android.view.View;

class UbbSelectorPairClosure3 implements View.OnClickListener
{
    final UbbSelectorPair selectorPair;

    UbbSelectorPairClosure3(UbbSelectorPair selectorPair)
    {
        this.selectorPair = selectorPair;
    }

    @Override
    public void onClick(View v)
    {
        selectorPair.log("蓝色");

        selectorPair.selectState = UbbSelectorPair.SelectState.HIDE;
        selectorPair.hidePopupViewIfIsShowing();
        selectorPair.highlightArea.setColor(UbbSelectorPair.HighlightColor.BLUE.value());
        selectorPair.getFbPreStore().setLastTimeHighlightColorEnumIntValue(UbbSelectorPair.HighlightColor.BLUE.value());

        selectorPair.popupViewClickListener.onColorChanged(selectorPair.highlightAreas);
    }
}
