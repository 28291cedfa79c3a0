/*
 * Click handler that branches on the pair's isSolution flag. When it is set, the selected text
 * goes to the popup listener's onRightClick with null areas. Otherwise, one of two highlight
 * handlers runs, and highlightAreas is passed with null text. Both paths reset the pair last.
 */
package com.vallenix.android.common.ubb;

import android.view.View;

class UbbSelectorPairClosure2 implements View.OnClickListener
{
    final UbbSelectorPair selectorPair;

    UbbSelectorPairClosure2(UbbSelectorPair selectorPair)
    {
        this.selectorPair = selectorPair;
    }

    @Override
    public void onClick(View v)
    {
        if (selectorPair.isSolution)
        {
            selectorPair.log("复制到笔记");

            selectorPair.popupViewClickListener.onRightClick(selectorPair.stringBuilderArray2String(selectorPair.selectedStringBuilders), null);
            selectorPair.reset();
        }
        else
        {
            // The highlight handler is chosen by whether the selector pair lies wholly inside a
            // highlight area.
            if (selectorPair.isSelectorPairTotallyInHighLightArea)
            {
                selectorPair.log("取消高亮");

                selectorPair.dealRightClickWhenSelectorPairTotallyInHighLightArea();
            }
            else
            {
                selectorPair.log("高亮");

                selectorPair.dealRightClickWhenSelectorPairNotTotallyInHighLightArea();
            }

            selectorPair.popupViewClickListener.onRightClick(null, selectorPair.highlightAreas);

            selectorPair.reset();
        }
    }
}
