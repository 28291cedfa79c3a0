/*
 * Appends every clickable element a paragraph reports while drawing to that paragraph view's
 * clickableElements list.
 */
package com.vallenix.android.tutorcommon.ubb.view;

/**
 * Collects clickable regions reported during render into the view's list.
 */
class ViewRenderDelegate implements FUbbParagraphView.RenderDelegate {

    final FUbbParagraphView paragraphView;

    ViewRenderDelegate(FUbbParagraphView view) {
        paragraphView = view;
    }

    @Override
    public void registerClickableElement(ClickableElement clickableElement) {
        // No duplicate check; each call adds one entry.
        paragraphView.clickableElements.add(clickableElement);
    }

}
