/*
 * Click handler that sets selectState to HIDE and hides the popup. It then colors the current
 * highlight area green and saves green as the last-used highlight color in the pair's preference
 * store. Finally it passes all highlight areas to the popup listener's onColorChanged.
 */
package com.vallenix.android.common.ubb;

import android.view.View;

class UbbSelectorPairClosure4 implements View.OnClickListener
{
    final UbbSelectorPair selectorPair;

    UbbSelectorPairClosure4(UbbSelectorPair selectorPair)
    {
        this.selectorPair = selectorPair;
    }

    @Override
    public void onClick(View v)
    {
        selectorPair.log("绿色");

        selectorPair.selectState = UbbSelectorPair.SelectState.HIDE;
        selectorPair.hidePopupViewIfIsShowing();
        selectorPair.highlightArea.setColor(UbbSelectorPair.HighlightColor.GREEN.value());
        selectorPair.getFbPreStore().setLastTimeHighlightColorEnumIntValue(UbbSelectorPair.HighlightColor.GREEN.value());
        selectorPair.popupViewClickListener.onColorChanged(selectorPair.highlightAreas);
    }
}
