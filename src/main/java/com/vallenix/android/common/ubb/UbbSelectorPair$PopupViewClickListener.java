package com.vallenix.android.common.ubb;

import com.vallenix.android.common.data.UbbView.HighlightAreas;

/**
 * Exactly one of contentToNote and highlightAreas is non-null in the calls shown.
 */
public interface UbbSelectorPair$PopupViewClickListener
{
    public void onColorChanged(HighlightAreas highlightAreas);

    public void onRightClick(String contentToNote, HighlightAreas highlightAreas);
}
