/*
 * Click handler that logs the action, shows a toast, copies the joined text of the pair's selected
 * string builders to its clipboard manager, and then resets the pair.
 */
package com.vallenix.android.common.ubb;

import android.view.View;

import com.vallenix.android.common.ui.FbToast;

class UbbSelectorPairClosure implements View.OnClickListener
{
    final UbbSelectorPair selectorPair;

    UbbSelectorPairClosure(UbbSelectorPair selectorPair)
    {
        this.selectorPair = selectorPair;
    }

    @Override
    public void onClick(View v)
    {
        selectorPair.log("复制");

        FbToast.makeText(selectorPair.context, "已复制到剪切板", 1500).show();

        selectorPair.clipboardManager.setText(selectorPair.stringBuilderArray2String(selectorPair.selectedStringBuilders));
        selectorPair.reset();
    }
}
