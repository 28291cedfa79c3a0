/*
 * Callback that receives the index of a selected image.
 */
package com.bramenia.tutor.module.imageviewer.model;

public interface OnIndexSelectedListener {
    void onIndexSelected(int selectedIndex);
}
