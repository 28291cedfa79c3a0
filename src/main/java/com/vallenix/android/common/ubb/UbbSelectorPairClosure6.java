/*
 * Click handler that sets selectState to HIDE, hides the popup, and deletes the current highlight
 * area from highlightAreas. It then reports the remaining areas through onColorChanged. Unlike the
 * color handlers, it writes nothing to the preference store.
 */
package com.vallenix.android.common.ubb;

import android.view.View;

class UbbSelectorPairClosure6 implements View.OnClickListener
{
    final UbbSelectorPair selectorPair;

    UbbSelectorPairClosure6(UbbSelectorPair selectorPair)
    {
        this.selectorPair = selectorPair;
    }

    @Override
    public void onClick(View v)
    {
        selectorPair.log("删除颜色");

        selectorPair.selectState = UbbSelectorPair.SelectState.HIDE;

        selectorPair.hidePopupViewIfIsShowing();

        selectorPair.highlightAreas.delete(selectorPair.highlightArea);

        selectorPair.popupViewClickListener.onColorChanged(selectorPair.highlightAreas);
    }
}
